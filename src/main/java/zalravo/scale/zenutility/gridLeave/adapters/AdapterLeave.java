/*
 * Lists selectable entries as single-line rows and reports each tap back to dialog_details. The
 * constructor's one list argument is held under two element types, and the from key picks which is
 * read: edSelectRemarks means model_select_rmks items that show their remarks, and any other key
 * means plain strings shown as they are.
 */
package zalravo.scale.zenutility.gridLeave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLeave.dialogs.dialog_details;
import zalravo.scale.zenutility.modelAndResponses.ResponseSelectRemarks;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterLeave extends RecyclerView.Adapter<AdapterLeave.Holder> {

    private static final String TAG = "AdapterLeave";
    utils u = new utils();
    Context context;
    dialog_details dialogDetails;
    ArrayList<String> listData;
    ArrayList<ResponseSelectRemarks.model_select_rmks> listmodelSelectRmks;
    /**
     * from must be non-null, because equals is called on it at every bind and tap.
     */
    String from;

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv1;
        public Holder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

    public AdapterLeave(Context context, dialog_details dialogDetails, Object listData, String from) {
        this.context = context;
        this.dialogDetails = dialogDetails;
        // Both casts are unchecked and, under erasure, leave the two fields pointing at the same
        // list. Only the field that matches from is read, so the element type must agree with
        // from.
        this.listData = (ArrayList<String>) listData;
        this.listmodelSelectRmks = (ArrayList<ResponseSelectRemarks.model_select_rmks>) listData;
        this.from = from;
    }

    @Override public int getItemCount() {
        // The count comes from listData, which is the same list object as listmodelSelectRmks, so
        // it holds for both modes.
        return listData.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_leave, parent, false);
        final Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Taps are ignored when no dialog_details was given. The position is read at
                    // tap time, and the item passed is the model for edSelectRemarks or the string
                    // otherwise.
                    if (dialogDetails != null) {
                        if(from.equals("edSelectRemarks")){
                            dialogDetails.onItemClick(from, view, holder.getAdapterPosition(),listmodelSelectRmks.get(holder.getAdapterPosition()));
                        }else {
                            dialogDetails.onItemClick(from, view, holder.getAdapterPosition(),listData.get(holder.getAdapterPosition()));
                        }
                    }
                }
            });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int p) {
        if(from.equals("edSelectRemarks")){
            ResponseSelectRemarks.model_select_rmks msr = listmodelSelectRmks.get(p);
            holder.tv1.setText(msr.getRemarks());
        }else {
            holder.tv1.setText(listData.get(p));
        }
    }
}
