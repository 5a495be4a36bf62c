/*
 * Lists pending single-punch attendance entries in a RecyclerView and lets the user approve or
 * reject each through a web call. onBindViewHolder shows id, date, department, name, punch and
 * remarks, and sends both buttons to apicallApproveReject with type "1" or "2". The request also
 * carries the punch value. A "true" status removes the entry from the caller's shared list,
 * refreshes the rows, shows the server's message and sets the tab badge to the remaining count. A
 * per-row progress bar shows while the request is pending.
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
import zalravo.scale.zenutility.modelAndResponses.model_single_punch;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterApprovalSinglepunch extends RecyclerView.Adapter<AdapterApprovalSinglepunch.Holder> {

    private static final String TAG = "AdapterApprovalSingle";
    Context c;
    utils u =new utils();

    ApprovalActivity approvalActivity;
    /**
     * Entries on screen; the adapter deletes confirmed ones directly from this list.
     */
    ArrayList<model_single_punch> listAppSinglePunch;
    String from="";
    /**
     * Tab whose badge number is set to the list size after each success.
     */
    TabLayout.Tab tab;

    /**
     * Holds the caller's list and tab by reference, so deletions here show up for the caller as
     * well.
     */
    public AdapterApprovalSinglepunch(Context c, ApprovalActivity approvalActivity, ArrayList<model_single_punch> listAppSinglePunch, String from, TabLayout.Tab tab) {
        this.c = c;
        this.approvalActivity = approvalActivity;
        this.listAppSinglePunch = listAppSinglePunch;
        this.from = from;
        this.tab = tab;
    }

    @NonNull
    @Override
    public AdapterApprovalSinglepunch.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached on inflation; RecyclerView places the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_approvals_singlepunch, parent, false);
        Holder holder = new Holder(view);
        // Tapping a row does nothing; the buttons alone start requests.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterApprovalSinglepunch.Holder holder, final int position) {

        //get data
        final model_single_punch models = listAppSinglePunch.get(position);

        //set data
        holder.tvEmpid.setText(models.getIdcrd());
        holder.tvDate.setText(models.getDate());
        holder.tvDepartment.setText(models.getDept());
        holder.tvName.setText(models.getName());
        holder.tvPunch.setText(models.getPunch());
        holder.tvRemarks.setText(models.getRemark());


        //handle buttons
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" approves; the reject listener below sends "2" through the same call.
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
     * Posts company code, idcrd, the entry date as budat, the type and the punch text to
     * "we_od_action". Sending punch as well as date lets the server tell apart two entries for the
     * same employee and day.
     */
    private void apicallApproveReject(String type, final model_single_punch models, final int position, final Holder holder) {
        try {
            // Displayed first and hidden again in both callbacks.
            holder.pbBar.setVisibility(View.VISIBLE);
            //create map
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", models.getIdcrd());
            map.put("budat", models.getDate());
            map.put("type", type);
            map.put("punch", models.getPunch());

            //call api
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apicallApproveReject("we_od_action", map).enqueue(new Callback<ResponseApproveReject>() {
                @Override
                public void onResponse(Call<ResponseApproveReject> call, Response<ResponseApproveReject> response) {
                    u.printLog(TAG, call, response);

                    // Non-200 codes, such as 500, only produce a "Server Error" toast and keep the
                    // entry.
                    if (response.code() == 200) {

                        // Success is the exact text "true"; anything else shows the server's
                        // message and leaves the entry listed.
                        if (response.body().getStatus().equals("true")) {
                            //remove list from view
                            listAppSinglePunch.remove(models);
                            // Rebinds every row so each button again refers to the model now at
                            // its position.
                            notifyDataSetChanged();
                            //toast
                            u.toast(response.body().getMsg());
                            // Example: four entries and one approval give a badge of 3.
                            tab.getBadge().setNumber(listAppSinglePunch.size());

                        } else {
                            u.toast(response.body().getMsg());
                        }
                    } else {
                        //toast
                        u.toast("Server Error");
                    }
                    // Clears the spinner once either HTTP branch has finished.
                    holder.pbBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ResponseApproveReject> call, Throwable t) {
                    // Network or conversion failures keep the entry, so the action can be
                    // repeated.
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
        // Falls by one per confirmed action, matching the badge value.
        return listAppSinglePunch.size();
    }

    /**
     * Resolves the row's views once at creation so binding only assigns text and handlers.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvEmpid, tvName, tvDate, tvPunch,tvDepartment, tvRemarks;
        Button btnApprove, btnReject;
        ProgressBar pbBar;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tvEmpid = itemView.findViewById(R.id.tvEmpid);
            tvName = itemView.findViewById(R.id.tvName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvPunch = itemView.findViewById(R.id.tvPunch);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            btnApprove = itemView.findViewById(R.id.btnApprove);
            btnReject = itemView.findViewById(R.id.btnReject);
            pbBar = itemView.findViewById(R.id.pbBar);
        }
    }
}
