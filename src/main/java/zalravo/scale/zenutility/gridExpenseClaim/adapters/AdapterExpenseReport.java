/*
 * Binds each expense claim row with its date pieces, "[claim id] description", amount, remarks,
 * status label and a DOWNLOAD link when a file is attached. The list is the activity's own list
 * object, so a successful delete removes the item there and redraws the rows. An attachment opens
 * through the activity with an ACTION_VIEW intent on the base prefix plus the file name. Deletion
 * is offered only for pending claims; the request sends the stored company code, user name and
 * claim id, and the row's delete icon stays disabled until the reply or failure arrives.
 */
package zalravo.scale.zenutility.gridExpenseClaim.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridExpenseClaim.ExpenseListActivity;
import zalravo.scale.zenutility.modelAndResponses.ResponseApproveReject;
import zalravo.scale.zenutility.modelAndResponses.model_expense_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterExpenseReport extends RecyclerView.Adapter<AdapterExpenseReport.Holder> {
    Context c;
    ExpenseListActivity expenseListActivity;
    ArrayList<model_expense_list> listmodelExpenseLists;
    private static final String TAG = "AdapterExpenseReport";
    utils u = new utils();
    /**
     * Joined in front of each file name, e.g. base "files/" and file "r1.pdf" give "files/r1.pdf".
     */
    String base = "";

    public AdapterExpenseReport(Context c, ExpenseListActivity expenseListActivity, ArrayList<model_expense_list> listmodelExpenseLists, String base) {
        this.c = c;
        this.expenseListActivity = expenseListActivity;
        this.listmodelExpenseLists = listmodelExpenseLists;
        this.base = base;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_expense_reprt,
                parent, false);
        Holder holder = new Holder(view);
        // The row itself does nothing when tapped; only the attachment text and delete icon act.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final model_expense_list item = listmodelExpenseLists.get(position);

        holder.tvDay.setText(item.getMonth());
        // A non-empty date shows just its first two characters, so such a date must have at least
        // two; a date starting "07" shows "07".
        if (item.getDate().length() > 0) {
            holder.tvDate.setText(item.getDate().substring(0, 2));
        } else holder.tvDate.setText("");
        holder.tvYear.setText(item.getYear());
        holder.tvExpenseType.setText("[" + item.getClaimid() + "] " + item.getClaimds());
        if (item.getSop()!=null) {    holder.tvSop.setText(item.getSop());
        } else holder.tvSop.setText("");
        holder.tvAmount.setText(item.getAmount());
        // Month and year are joined with a slash, e.g. "3" and "2024" make "3/2024".
        holder.tvMonthYear.setText(item.getMonth() + "/" + item.getYear());
        // The DOWNLOAD text is shown only for a non-null, non-empty file name, the same test the
        // click handler repeats.
        if (item.getFile() != null && item.getFile().length() > 0)
            holder.tvAttachment.setText("DOWNLOAD");
        else holder.tvAttachment.setText("");
        holder.tvRemarks.setText(item.getRemarks());
        // Status codes: 0 = pending (deletable), 1 = approved, 2 = rejected
        if (item.getStatus().equals("0")) {
            // Only pending rows show the delete icon; approved and rejected rows hide it with GONE
            // so they take no space.
            holder.tvStatus.setText("Pending");
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else if (item.getStatus().equals("1")) {
            holder.tvStatus.setText("Approved");
            holder.ivDelete.setVisibility(View.GONE);
        } else if (item.getStatus().equals("2")) {
            holder.tvStatus.setText("Rejected");
            holder.ivDelete.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so they capture this position's item rather than
        // one the recycled holder showed before.
        holder.tvAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getFile() != null && item.getFile().length() > 0) {
                    Uri uri = Uri.parse(base + item.getFile());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    expenseListActivity.startActivity(intent);
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at click time, so the request goes out only for a
                // pending claim.
                if (item.getStatus().equals("0")) {
                    try {
                        // Disabling first stops repeated taps from sending a second delete for the
                        // same claim while one is in flight.
                        holder.ivDelete.setEnabled(false);
                        Map<String, String> map = new HashMap<>();
                        map.put("bukrs", u.getString("bukrs", ""));
                        map.put("idcrd", u.getString("username", ""));
                        map.put("id", item.getId());
                        Call<ResponseApproveReject> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apicallExpenseDelete(map);
                        call.enqueue(new Callback<ResponseApproveReject>() {
                            @Override
                            public void onResponse(Call<ResponseApproveReject> call, Response<ResponseApproveReject> response) {
                                u.printLog(TAG, call, response);
                                if (response.code() == 200) {
                                    if (response.body().getStatus().equals("true")) {
                                        // Removes by object from the shared list, and
                                        // notifyDataSetChanged redraws every row since positions
                                        // after it shift.
                                        listmodelExpenseLists.remove(item);
                                        u.toast(response.body().getMsg());
                                        notifyDataSetChanged();
                                    } else u.toast(response.body().getMsg());
                                } else u.toast("Server Error");
                                // Re-enabled after any reply, whether it reports success, refusal
                                // or a non-200 code.
                                holder.ivDelete.setEnabled(true);
                            }

                            @Override
                            public void onFailure(Call<ResponseApproveReject> call, Throwable t) {
                                Log.d(TAG, "onFailure: " + t.getMessage());
                                u.toast("Server Error");
                                holder.ivDelete.setEnabled(true);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count always follows the shared list, so deletions here and reloads in the activity
        // are both reflected.
        return listmodelExpenseLists.size();
    }

    /**
     * Looks up all row views once per holder so binding only sets text, visibility and listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDay, tvDate, tvYear, tvExpenseType, tvSop, tvAmount, tvMonthYear, tvStatus, tvAttachment, tvRemarks;
        ImageView ivDelete;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvExpenseType = itemView.findViewById(R.id.tvExpenseType);
            tvSop = itemView.findViewById(R.id.tvSop);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvMonthYear = itemView.findViewById(R.id.tvMonthYear);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvAttachment = itemView.findViewById(R.id.tvAttachment);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }
}
