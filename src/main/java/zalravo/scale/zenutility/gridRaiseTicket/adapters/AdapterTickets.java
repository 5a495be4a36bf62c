/*
 * Renders ticket cards for both the ongoing and the closed lists. The two constructors differ only
 * in which activity they store, and binding reads neither activity, so both tabs draw cards the
 * same way. Each optional field sets both its visibility and its text in every branch, because
 * holders are recycled and would otherwise show the last ticket's value. Tapping the attachment
 * count opens dialog_show_attachments for that ticket's id.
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
import zalravo.scale.zenutility.gridRaiseTicket.ClosedListActivity;
import zalravo.scale.zenutility.gridRaiseTicket.OngoingListActivity;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_show_attachments;
import zalravo.scale.zenutility.modelAndResponses.model_tickets_ongoing;

public class AdapterTickets extends RecyclerView.Adapter<AdapterTickets.Holder> {

    Context c;
    private static final String TAG = "AdapterTickets";
    /**
     * Only one of these two activity fields is set, by whichever constructor was used; the other
     * stays null.
     */
    OngoingListActivity ongoingListActivity;
    ClosedListActivity closedListActivity;

    ArrayList<model_tickets_ongoing> listOngoing;
    String category;

    // ongoing tab
    public AdapterTickets(Context c, OngoingListActivity ongoingListActivity, ArrayList<model_tickets_ongoing> listOngoing, String category) {
        this.c = c;
        this.ongoingListActivity = ongoingListActivity;
        this.listOngoing = listOngoing;
        this.category = category;
    }

    // closed tab
    public AdapterTickets(Context c, ClosedListActivity closedListActivity, ArrayList<model_tickets_ongoing> listOngoing, String category) {
        this.c = c;
        this.closedListActivity = closedListActivity;
        this.listOngoing = listOngoing;
        this.category = category;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_tickets, parent, false);
        final Holder holder = new Holder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final model_tickets_ongoing item = listOngoing.get(position);
        // Title and desc1 are trimmed with no null check, so, unlike the fields below, they must
        // be non-null.
        holder.tvTitle.setText(item.getTitle().trim());
        holder.tvId.setText("Ticket id - " + item.getId());
        holder.tvDesc.setText(item.getDesc1().trim());

        // "0000-00-00" counts as no date, the same as null or empty, so the date line is hidden. A
        // value such as "2024-05-01" is shown as it is.
        if (item.getDelivery_date() == null || item.getDelivery_date().length() <= 0 || item.getDelivery_date().equals("0000-00-00")) {
            holder.tvDeliDate.setVisibility(View.GONE);
            holder.tvDeliDate.setText("");
        } else {
            holder.tvDeliDate.setVisibility(View.VISIBLE);
            holder.tvDeliDate.setText(item.getDelivery_date());
        }

        // An empty priority hides the whole llPriority row, label and all, not just its text.
        if (item.getPriority_desc() == null || item.getPriority_desc().length() <= 0) {
            holder.llPriority.setVisibility(View.GONE);
            holder.tvPriority.setText("");
        } else {
            holder.llPriority.setVisibility(View.VISIBLE);
            holder.tvPriority.setText(item.getPriority_desc());
        }

        // cat_des fills the llList row, and sub_cat_des, below, fills llClassification.
        if (item.getCat_des() == null || item.getCat_des().length() <= 0) {
            holder.llList.setVisibility(View.GONE);
            holder.tvList.setText("");
        } else {
            holder.llList.setVisibility(View.VISIBLE);
            holder.tvList.setText(item.getCat_des());
        }

        if (item.getSub_cat_des() == null || item.getSub_cat_des().length() <= 0) {
            holder.llClassification.setVisibility(View.GONE);
            holder.tvClassification.setText("");
        } else {
            holder.llClassification.setVisibility(View.VISIBLE);
            holder.tvClassification.setText(item.getSub_cat_des());
        }


        // The main assignee and the sub assignee are shown or hidden separately, so a ticket can
        // show either, both or neither.
        if (item.getAssigned_to() == null || item.getAssigned_to().length() <= 0) {
            holder.tvMainUser.setVisibility(View.GONE);
            holder.tvMainUser.setText("");
        } else {
            holder.tvMainUser.setVisibility(View.VISIBLE);
            holder.tvMainUser.setText(item.getAssigned_to());
        }

        if (item.getSub_assigned_to() == null || item.getSub_assigned_to().length() <= 0) {
            holder.tvSubUser.setVisibility(View.GONE);
            holder.tvSubUser.setText("");
        } else {
            holder.tvSubUser.setVisibility(View.VISIBLE);
            holder.tvSubUser.setText(item.getSub_assigned_to());
        }

        // doc_count is a String, so only "0", empty or null hide it. "3" shows "Attachments - 3",
        // but "00" would still show.
        if (item.getDoc_count() == null || item.getDoc_count().length() <= 0 || item.getDoc_count().equals("0")) {
            holder.tvAttachment.setVisibility(View.GONE);
            holder.tvAttachment.setText("");
        } else {
            holder.tvAttachment.setVisibility(View.VISIBLE);
            holder.tvAttachment.setText("Attachments - " + item.getDoc_count());
        }

        // The listener is set on every bind, even when the count is hidden. A view that is GONE
        // gets no taps, so only visible counts open the dialog.
        holder.tvAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is built for each tap. It is given the id of the ticket bound to
                // this row, which the listener captured through item.
                dialog_show_attachments dialogShowAttachments = new dialog_show_attachments(c, item.getId());
                dialogShowAttachments.show();
            }
        });

        // The creation date has no empty check and is always written.
        holder.tvCreatedDate.setText(item.getCreation_date());


    }


    @Override
    public int getItemCount() {
        return listOngoing.size();
    }


    /**
     * Looks up the three optional row containers and the eleven text fields once per inflated
     * card, for onBindViewHolder to fill.
     */
    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout llPriority, llClassification, llList;
        TextView tvTitle, tvId, tvDesc, tvDeliDate, tvPriority, tvClassification, tvList, tvMainUser, tvSubUser, tvCreatedDate, tvAttachment;
        public Holder(@NonNull View itemView) {
            super(itemView);

            llPriority = itemView.findViewById(R.id.llPriority);
            llClassification = itemView.findViewById(R.id.llClassification);
            llList = itemView.findViewById(R.id.llList);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvId = itemView.findViewById(R.id.tvId);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvDeliDate = itemView.findViewById(R.id.tvDeliDate);
            tvPriority = itemView.findViewById(R.id.tvPriority);
            tvClassification = itemView.findViewById(R.id.tvClassification);
            tvList = itemView.findViewById(R.id.tvList);
            tvMainUser = itemView.findViewById(R.id.tvMainUser);
            tvSubUser = itemView.findViewById(R.id.tvSubUser);
            tvCreatedDate = itemView.findViewById(R.id.tvCreatedDate);
            tvAttachment = itemView.findViewById(R.id.tvAttachment);


        }
    }
}
