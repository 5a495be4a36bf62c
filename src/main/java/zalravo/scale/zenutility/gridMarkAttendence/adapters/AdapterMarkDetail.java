/*
 * Lists strings for the mark-attendance detail dialog, one text row per entry. The mode string
 * from sets the behaviour. "punches" and "type" both keep the passed list, but only "type" rows
 * report clicks back to the owning dialog with the row position and its string. Any other mode
 * keeps no list and shows zero rows.
 */
package zalravo.scale.zenutility.gridMarkAttendence.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridMarkAttendence.dialogs.dialog_ma_detail;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterMarkDetail extends RecyclerView.Adapter<AdapterMarkDetail.Holder> {
    private static final String TAG = "AdapterMarkDetail";
    Context context;
    dialog_ma_detail dialogMaDetail;
    utils utilities = new utils();
    String from;
    ArrayList<String> listType;

    /**
     * The list arrives as Object and is cast unchecked to ArrayList<String>; an unknown from
     * leaves listType null, which getItemCount covers by returning 0.
     */
    public AdapterMarkDetail(Context context,  dialog_ma_detail dialogMaDetail, Object list, String from) {
        this.context = context;
        this.dialogMaDetail = dialogMaDetail;
        this.from = from;
        switch (from) {
            case "punches":
                this.listType = (ArrayList<String>) list;
                break;
            case "type":
                this.listType = (ArrayList<String>) list;
                break;
            default:
                break;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_ma_detail, parent, false);
        Holder holder = new Holder(view);
        // One listener per created view reads the holder's adapter position at click time, so it
        // matches the row currently bound rather than the position at creation.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (from) {
                    case "type":
                        // With no owning dialog the click is ignored.
                        if (dialogMaDetail != null) {
                            dialogMaDetail.onItemClick(from, view, holder.getAdapterPosition(), listType.get(holder.getAdapterPosition()));
                        }
                        break;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (from) {
            case "punches":
                holder.tv1.setText(listType.get(position));
                break;
            case "type":
                holder.tv1.setText(listType.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        switch (from) {
            case "punches":
                return listType.size();
            case "type":
                return listType.size();
        }
        // Reached only for modes other than "punches" and "type", where no list was kept.
        return 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv1;

        public Holder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }
}
