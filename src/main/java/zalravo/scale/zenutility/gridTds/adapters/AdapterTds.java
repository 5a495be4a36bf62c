/*
 * Backs the selection lists of dialog_tds_list, showing one of four lists chosen by the from key.
 * The constructor casts the same obj into all four list fields, and only the field matching from
 * is read for counting, binding and clicks. A row click passes the from key, the row position and
 * that row's model back to dialog_tds_list.onItemClick.
 */
package zalravo.scale.zenutility.gridTds.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridTds.dialogs.dialog_tds_list;
import zalravo.scale.zenutility.modelAndResponses.model_tds_savinglist;
import zalravo.scale.zenutility.modelAndResponses.model_tds_type;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterTds extends RecyclerView.Adapter<AdapterTds.Holder> {
    private static final String TAG = "AdapterLeaveReport";
    utils u = new utils();
    Context context;
    dialog_tds_list dialogTdsList;
    ArrayList<model_tds_savinglist> listmodelTdsSavinglists;
    ArrayList<model_tds_type> listmodelTdsTypes;
    ArrayList<model_tds_type> listmodelTdsYears;
    ArrayList<model_tds_type> listmodelTdsReim;
    /**
     * Selects the list and row layout: "edSelectSaving", "edSelectReimbursement", "edType" or
     * "edYear"; any other value gives zero rows.
     */
    String from;

    public AdapterTds(Context context, dialog_tds_list dialogTdsList, Object obj, String from) {
        this.context = context;
        this.dialogTdsList = dialogTdsList;
        // These casts are unchecked and always succeed, because generic types are erased at run
        // time; an element of the wrong type fails only when it is read during bind or click.
        this.listmodelTdsSavinglists = (ArrayList<model_tds_savinglist>) obj;
        this.listmodelTdsTypes = (ArrayList<model_tds_type>) obj;
        this.listmodelTdsYears = (ArrayList<model_tds_type>) obj;
        this.listmodelTdsReim = (ArrayList<model_tds_type>) obj;
        this.from = from;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_tds, parent, false);
        final Holder holder = new Holder(v);
        // The click listener is set once per created view and reads getAdapterPosition at click
        // time, so a recycled holder reports its current row.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (from) {
                    case "edSelectSaving":
                        // Without a dialog the click does nothing.
                        if (dialogTdsList != null) {
                            dialogTdsList.onItemClick(from, view, holder.getAdapterPosition(), listmodelTdsSavinglists.get(holder.getAdapterPosition()));
                        }
                        break;
                    case "edSelectReimbursement":
                        if (dialogTdsList != null) {
                            dialogTdsList.onItemClick(from, view, holder.getAdapterPosition(), listmodelTdsReim.get(holder.getAdapterPosition()));
                        }
                        break;
                    case "edType":
                        if (dialogTdsList != null) {
                            dialogTdsList.onItemClick(from, view, holder.getAdapterPosition(), listmodelTdsTypes.get(holder.getAdapterPosition()));
                        }
                        break;
                    case "edYear":
                        if (dialogTdsList != null) {
                            dialogTdsList.onItemClick(from, view, holder.getAdapterPosition(), listmodelTdsYears.get(holder.getAdapterPosition()));
                        }
                        break;
                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        switch (from) {

            case "edSelectSaving":
                model_tds_savinglist mst = listmodelTdsSavinglists.get(position);
                holder.tv1.setText(mst.getType());
                // Only saving rows show tv2 with the amount; the other keys leave tv2 as the
                // layout inflated it.
                holder.tv2.setVisibility(View.VISIBLE);
                holder.tv2.setText(mst.getAmount());
                break;
            case "edSelectReimbursement":
                model_tds_type msr = listmodelTdsReim.get(position);
                holder.tv1.setText(msr.getValue());
                break;
            case "edType":
                model_tds_type mstp = listmodelTdsTypes.get(position);
                holder.tv1.setText(mstp.getValue());
                break;
            case "edYear":
                model_tds_type msy = listmodelTdsYears.get(position);
                holder.tv1.setText(msy.getValue());
                break;
        }

    }

    @Override
    public int getItemCount() {

        // Stays 0 for an unknown from key, so onBindViewHolder is then never called.
        int size = 0;
        switch (from) {
            case "edSelectSaving":
                size = listmodelTdsSavinglists.size();
                break;
            case "edSelectReimbursement":
                size = listmodelTdsReim.size();
                break;
            case "edType":
                size = listmodelTdsTypes.size();
                break;

            case "edYear":
                size = listmodelTdsYears.size();
                break;
        }

        return size;
    }


    public class Holder extends RecyclerView.ViewHolder {

        TextView tv1, tv2;


        public Holder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);

        }
    }

}
