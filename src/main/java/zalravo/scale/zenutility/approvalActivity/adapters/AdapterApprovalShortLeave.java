/*
 * Lists pending short-leave requests in a RecyclerView, showing each one's id, date, name, start
 * and end times and remarks, with approve and reject buttons. onBindViewHolder wires those buttons
 * to apicallApproveReject with type "1" or "2". That method posts the decision in the background
 * and shows a per-row progress bar until a reply or failure arrives. On a status of "true" it
 * deletes the request from the list it shares with the caller, refreshes the rows, shows the
 * server's message and updates the tab badge to the count left.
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
import zalravo.scale.zenutility.modelAndResponses.model_sl_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterApprovalShortLeave extends RecyclerView.Adapter<AdapterApprovalShortLeave.Holder> {

    private static final String TAG = "AdapterApprovalSLeave";
    Context c;
    utils u =new utils();

    ApprovalActivity approvalActivity;
    /**
     * Rows shown by this adapter; confirmed decisions delete from it.
     */
    ArrayList<model_sl_list> listAppSL;
    String from="";
    /**
     * Tab whose badge is updated to the list size after each successful decision.
     */
    TabLayout.Tab tab;

    /**
     * Stores the caller's list and tab themselves, so later removals are visible to the caller.
     */
    public AdapterApprovalShortLeave(Context c, ApprovalActivity approvalActivity, ArrayList<model_sl_list> listAppSL, String from, TabLayout.Tab tab) {
        this.c = c;
        this.approvalActivity = approvalActivity;
        this.listAppSL = listAppSL;
        this.from = from;
        this.tab = tab;
    }

    @NonNull
    @Override
    public AdapterApprovalShortLeave.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_approvals_shortleave, parent, false);
        Holder holder = new Holder(view);
        // The row body has no action; only the two buttons send anything.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterApprovalShortLeave.Holder holder, final int position) {

        //get data
        final model_sl_list models = listAppSL.get(position);

        //set data
        holder.tvEmpid.setText(models.getP_idcrd());
        holder.tvDate.setText(models.getP_budat());
        holder.tvName.setText(models.getCname());
        holder.tvStarttime.setText(models.getP_tmfrm());
        holder.tvEndtime.setText(models.getP_tmeto());
        holder.tvRemarks.setText(models.getP_remark());


        //handle buttons
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approval sends "1"; the reject handler below sends "2" and otherwise matches.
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
     * Sends company code, the request's P_idcrd as idcrd and its P_budat as budat, plus the action
     * type, to "we_sl_action". The start and end times are displayed but not part of the request.
     * A request is therefore identified by employee and date alone.
     */
    private void apicallApproveReject(String type, final model_sl_list models, final int position, final Holder holder) {
        try {
            // Turned on before sending; cleared in every callback path below.
            holder.pbBar.setVisibility(View.VISIBLE);
            //create map
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", models.getP_idcrd());
            map.put("budat", models.getP_budat());
            map.put("type", type);

            //call api
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apicallApproveReject("we_sl_action", map).enqueue(new Callback<ResponseApproveReject>() {
                @Override
                public void onResponse(Call<ResponseApproveReject> call, Response<ResponseApproveReject> response) {
                    u.printLog(TAG, call, response);

                    // Anything but HTTP 200, such as 503, is reported as "Server Error" with the
                    // row kept.
                    if (response.code() == 200) {

                        // Only the exact status text "true" counts as success; any other value
                        // shows the server's message and keeps the row.
                        if (response.body().getStatus().equals("true")) {
                            //remove list from view
                            listAppSL.remove(models);
                            // Rebinds all rows so each button's captured model and position match
                            // the shortened list.
                            notifyDataSetChanged();
                            //toast
                            u.toast(response.body().getMsg());
                            try {
                                // Example: two pending requests, one approved, badge becomes 1.
                                // The catch stops a tab with no badge (getBadge returning null)
                                // from ending the callback early.
                                tab.getBadge().setNumber(listAppSL.size());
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
                    // Hidden after both HTTP branches once the reply is handled.
                    holder.pbBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ResponseApproveReject> call, Throwable t) {
                    // On network or parse failure the request stays listed, so the user can try
                    // again.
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
        // Decreases by one for each confirmed decision.
        return listAppSL.size();
    }

    /**
     * Finds the row's views once at creation; binding then only fills text and sets listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvEmpid, tvName, tvDate, tvStarttime, tvEndtime, tvRemarks;
        Button btnApprove, btnReject;
        ProgressBar pbBar;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tvEmpid = itemView.findViewById(R.id.tvEmpid);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStarttime = itemView.findViewById(R.id.tvStarttime);
            tvEndtime = itemView.findViewById(R.id.tvEndtime);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            btnApprove = itemView.findViewById(R.id.btnApprove);
            btnReject = itemView.findViewById(R.id.btnReject);
            pbBar = itemView.findViewById(R.id.pbBar);
        }
    }
}
