/*
 * Feeds one of three picker lists to a RecyclerView: expense master entries, years or months,
 * chosen by the from key given at construction. That same key picks the list in binding, counting
 * and click handling, and each row shows one text. Tapping a row passes the key, the view, its
 * position and that row's item to dialogExpense.onItemClick, when a dialog was given.
 */
package zalravo.scale.zenutility.gridExpenseClaim.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridExpenseClaim.dialogs.dialogExpense;
import zalravo.scale.zenutility.modelAndResponses.model_expense_master;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterExpenseDetail extends RecyclerView.Adapter<AdapterExpenseDetail.Holder> {
    dialogExpense dialogExpense;
    Context c;
    Object object;
    private static final String TAG = "AdapterExpenseDetail";
    String from = "";
    utils u = new utils();

    ArrayList<model_expense_master> listmodelExpenseMasters;
    ArrayList<String> listYear;
    ArrayList<String> listMonth;

    /**
     * object must be an ArrayList of the kind the key names; the casts are unchecked, so a
     * mismatch only fails when an element is read. A null key throws on the switch. Any key other
     * than "type", "year" or "month" leaves all three lists null.
     */
    public AdapterExpenseDetail(Context c, dialogExpense dialogExpense, Object object, String from) {
        this.c = c;
        this.dialogExpense = dialogExpense;
        this.object = object;
        this.from = from;
        // "from" selects which list the adapter shows
        switch (from) {
            case "type":
                listmodelExpenseMasters = (ArrayList<model_expense_master>) object;
                break;
            case "year":
                listYear = (ArrayList<String>) object;
                break;
            case "month":
                listMonth = (ArrayList<String>) object;
                break;
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_expense,
                parent, false);
        Holder holder = new Holder(view);
        // The listener is set once per created holder and reads the position at click time through
        // getAdapterPosition, so it follows whichever row that view is showing after recycling.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (from) {
                    case "type":
                        // A null dialogExpense turns taps into no-ops, while the rows still
                        // display.
                        if (dialogExpense != null)
                            dialogExpense.onItemClick(from, v, holder.getAdapterPosition(), listmodelExpenseMasters.get(holder.getAdapterPosition()));
                        break;
                    case "year":
                        if (dialogExpense != null)
                            dialogExpense.onItemClick(from, v, holder.getAdapterPosition(), listYear.get(holder.getAdapterPosition()));
                        break;
                    case "month":
                        if (dialogExpense != null)
                            dialogExpense.onItemClick(from, v, holder.getAdapterPosition(), listMonth.get(holder.getAdapterPosition()));
                        break;
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        switch (from) {
            case "type":
                model_expense_master model_expense_master = listmodelExpenseMasters.get(position);
                // Master entries show only their getValue text; years and months are shown as
                // given.
                holder.tv1.setText(model_expense_master.getValue());
                break;
            case "year":
                holder.tv1.setText(listYear.get(position));
                break;
            case "month":
                holder.tv1.setText(listMonth.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 for an unknown key, so no rows are bound and the null lists are never read.
        int size = 0;
        switch (from) {
            case "type":
                size = listmodelExpenseMasters.size();
                break;
            case "year":
                size = listYear.size();
                break;
            case "month":
                size = listMonth.size();
                break;
        }
        return size;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tv1;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }
}
