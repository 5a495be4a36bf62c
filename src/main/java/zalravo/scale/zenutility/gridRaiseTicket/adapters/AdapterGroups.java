/*
 * Shows the group choices in a dialog, one row per item, each showing its desc. A tap passes the
 * row's model_type_data to raiseTicketActivity.getCategoryObject with the key "group" and then
 * closes dialogGroupList. The list is the caller's own, read directly.
 */
package zalravo.scale.zenutility.gridRaiseTicket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.RaiseTicketActivity;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_group_list;
import zalravo.scale.zenutility.modelAndResponses.model_type_data;

public class AdapterGroups extends RecyclerView.Adapter<AdapterGroups.Holder> {

    Context c;
    private ArrayList<model_type_data> listDefaultUsernameGroup;
    dialog_group_list dialogGroupList;
    RaiseTicketActivity raiseTicketActivity;
    private static final String tag = "AdapterGroups";

    public AdapterGroups(Context c, dialog_group_list dialogGroupList, ArrayList<model_type_data> listDefaultUsernameGroup, RaiseTicketActivity raiseTicketActivity) {
        this.c = c;
        this.dialogGroupList = dialogGroupList;
        this.listDefaultUsernameGroup = listDefaultUsernameGroup;
        this.raiseTicketActivity=raiseTicketActivity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_groups,parent,false);
        final Holder holder = new Holder(view);
        // The listener is set once per holder and reads the position at tap time, so recycled rows
        // report the item they show now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice goes to the activity before the dialog is dismissed, so the selection
                // is delivered even though the dialog closes right after.
                raiseTicketActivity.getCategoryObject("group",listDefaultUsernameGroup.get(holder.getAdapterPosition()));
                dialogGroupList.dismiss();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final model_type_data item = listDefaultUsernameGroup.get(position);
        holder.txtGroupName.setText(item.getDesc());
    }

    @Override
    public int getItemCount() {
        // The caller's list must be non-null; its size is read on each call.
        return listDefaultUsernameGroup.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView txtGroupName;
        LinearLayout ll_main;
        public Holder(@NonNull View itemView) {
            super(itemView);
            txtGroupName = itemView.findViewById(R.id.txtGroupName);
            ll_main = itemView.findViewById(R.id.ll_main);
        }
    }
}
