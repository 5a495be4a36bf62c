/*
 * Lists pending attendance-marking entries in a RecyclerView and lets the user approve or reject
 * each one through a web call. onBindViewHolder shows the entry's id, date, department, location,
 * remarks and name, and routes both buttons to apicallApproveReject with type "1" or "2". A
 * confirmed result removes the entry from the list shared with the caller, refreshes the rows,
 * shows the server's message and sets the tab badge to the remaining count. A per-row progress bar
 * marks a request in flight.
 */
package zalravo.scale.zenutility.approvalActivity.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.approvalActivity.ApprovalActivity;
import zalravo.scale.zenutility.modelAndResponses.ResponseApproveReject;
import zalravo.scale.zenutility.modelAndResponses.model_approval_mb_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterApprovalMB extends RecyclerView.Adapter<AdapterApprovalMB.Holder> {

    private static final String TAG = "AdapterApprovalMB";
    Context c;
    utils u =new utils();
    String from="";

    ApprovalActivity approvalActivity;
    /**
     * Same list object the constructor received; the adapter reads rows from it and deletes
     * confirmed entries from it.
     */
    ArrayList<model_approval_mb_list> listAppMB;
    /**
     * Badge holder kept in step with the list size after each success.
     */
    TabLayout.Tab tab;

    /**
     * Keeps references to the caller's list and tab rather than copies.
     */
    public AdapterApprovalMB(Context c, ApprovalActivity approvalActivity, ArrayList<model_approval_mb_list> listAppMB, String from, TabLayout.Tab tab) {
        this.c = c;
        this.approvalActivity = approvalActivity;
        this.listAppMB = listAppMB;
        this.from = from;
        this.tab = tab;
    }

    @NonNull
    @Override
    public AdapterApprovalMB.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot stays false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_approvals_markattendence, parent, false);
        Holder holder = new Holder(view);
        // Row taps have no effect; the approve and reject buttons carry the actions.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterApprovalMB.Holder holder, final int position) {

        //get data
        final model_approval_mb_list models = listAppMB.get(position);

        //set data
        holder.tvEmpid.setText(models.getIdcrd());
        holder.tvDate.setText(models.getDate());
        holder.tvDepartment.setText(models.getDept());
        holder.tvLocation.setText(models.getLoc());
        holder.tvRemarks.setText(models.getRemark());
        holder.tvName.setText(models.getName());

        //handle buttons
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" marks approval; the reject listener below passes "2" with everything else
                // the same.
                apicallApproveReject("1", models, position, holder);
            }
        });

        holder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apicallApproveReject("2", models, position, holder);
            }
        });

    }

    /**
     * Identifies the entry by company code, employee idcrd and its date sent as budat, together
     * with the action type. It posts them to "web_mark_attn_status_chng". Example: rejecting a row
     * dated as shown sends that date text unchanged as budat with type "2".
     */
    private void apicallApproveReject(String type, final model_approval_mb_list models, final int position, final Holder holder) {
        try {
            // Made visible first; both the response and failure paths set it back to GONE.
            holder.pbBar.setVisibility(View.VISIBLE);
            //create map
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", models.getIdcrd());
            map.put("budat", models.getDate());
            map.put("type", type);

            //call api
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apicallApproveReject("web_mark_attn_status_chng", map).enqueue(new Callback<ResponseApproveReject>() {
                @Override
                public void onResponse(Call<ResponseApproveReject> call, Response<ResponseApproveReject> response) {
                    u.printLog(TAG, call, response);

                    // A non-200 reply, for example 404, skips the body entirely and reports
                    // "Server Error".
                    if (response.code() == 200) {

                        // Success requires the literal status text "true"; otherwise the row stays
                        // and the server's message is shown.
                        if (response.body().getStatus().equals("true")) {
                            //remove list from view
                            listAppMB.remove(models);
                            // Full refresh so every remaining row rebinds its buttons to its
                            // current model and position.
                            notifyDataSetChanged();
                            //toast
                            u.toast(response.body().getMsg());
                            try {
                                // Example: removing one of five entries sets the badge to 4. The
                                // catch keeps a missing badge (getBadge returning null) from
                                // stopping the callback before the spinner is hidden.
                                tab.getBadge().setNumber(listAppMB.size());
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        } else {
                            u.toast(response.body().getMsg());
                        }
                    } else {
                        //toast
                        u.toast("Server Error");
                    }
                    // Reached after either status branch, hiding the spinner once a reply has been
                    // processed.
                    holder.pbBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ResponseApproveReject> call, Throwable t) {
                    // Transport or conversion errors arrive here; the list is untouched so the
                    // action can be retried.
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    holder.pbBar.setVisibility(View.GONE);
                    //toast
                    u.toast("Server Error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Shrinks with each confirmed approval or rejection.
        return listAppMB.size();
    }

    /**
     * Caches the row's views at creation so each bind only assigns text and click handlers.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvEmpid, tvName, tvDate, tvDepartment, tvLocation, tvRemarks;
        Button btnApprove, btnReject;
        ProgressBar pbBar;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tvEmpid = itemView.findViewById(R.id.tvEmpid);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            btnApprove = itemView.findViewById(R.id.btnApprove);
            btnReject = itemView.findViewById(R.id.btnReject);
            pbBar = itemView.findViewById(R.id.pbBar);
        }
    }
}
