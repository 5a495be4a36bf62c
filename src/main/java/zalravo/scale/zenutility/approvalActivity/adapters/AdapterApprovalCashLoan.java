/*
 * Shows cash-loan approval requests as rows in a RecyclerView and lets the user approve or reject
 * each one through a server call. onBindViewHolder fills a row with the employee, department and
 * loan fields and wires both buttons to apicallApproveReject, passing type "1" or "2". That method
 * posts the company code, the stored user name and the loan's id, month, year and amount to
 * "web_cash_loan_status_chng". When the reply's status is "true" it removes the entry, redraws the
 * list and updates the tab badge. The constructor keeps the caller's list reference, so these
 * removals also change the caller's list.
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
import retrofit2.Retrofit;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.approvalActivity.ApprovalActivity;
import zalravo.scale.zenutility.modelAndResponses.ResponseApproveReject;
import zalravo.scale.zenutility.modelAndResponses.model_cashloan_app_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterApprovalCashLoan extends RecyclerView.Adapter<AdapterApprovalCashLoan.Holder> {

    /**
     * Supplies the stored "bukrs" and "username" values (each defaulting to ""), toasts and call
     * logging.
     */
    utils u=new utils();
    private static final String TAG = "AdapterApprovalCashLoan";
    Context c;
    ApprovalActivity approvalActivity;
    /**
     * Backs getItemCount and every bind; an approved or rejected loan is removed from it.
     */
    ArrayList<model_cashloan_app_list> listAppCashloan;
    String from="";
    /**
     * Tab whose badge mirrors the pending count; the badge may not exist, so its update is
     * guarded.
     */
    TabLayout.Tab tab;

    public AdapterApprovalCashLoan(Context c, ApprovalActivity approvalActivity, ArrayList<model_cashloan_app_list> listAppCashloan,
                                   String from, TabLayout.Tab tab) {
        this.c = c;
        this.approvalActivity = approvalActivity;
        this.listAppCashloan = listAppCashloan;
        this.from=from;
        this.tab=tab;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_approvals_cashloan,parent,false);
        Holder holder=new Holder(v);
        // Tapping the row does nothing; only Approve and Reject start a request.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // The entry object, not the index, is captured by both listeners, so removal after the
        // reply finds the correct loan even if earlier removals shifted the positions.
        final model_cashloan_app_list item = listAppCashloan.get(position);

        holder.tvEmpid.setText(item.getIdcrd());
        holder.tvDepartment.setText(item.getDepart_desig());
        holder.tvName.setText(item.getName());
        holder.tvLoan.setText(item.getLoan());
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicallApproveReject("1",item,position,holder);
            }
        });
        holder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicallApproveReject("2",item,position,holder);
            }
        });

    }

    /**
     * approvalStatus is sent as "type": "1" from Approve, "2" from Reject. The tapped row's
     * progress bar shows while the request is pending.
     */
    private void apicallApproveReject(String approvalStatus, model_cashloan_app_list aprovCashloan, int position, final Holder holder) {
        try {

            holder.pbBar.setVisibility(View.VISIBLE);
            Retrofit retrofit=RetrofitInstance.getRetrofitClient();
            ApiConfig apiConfig=retrofit.create(ApiConfig.class);
            Map<String,String> map=new HashMap<>();
            map.put("bukrs",u.getString("bukrs",""));
            map.put("idcrd",aprovCashloan.getIdcrd());
            // Unlike the other approval lists, this request also sends the logged-in user name
            // along with the decision.
            map.put("uname",u.getString("username",""));
            map.put("type",approvalStatus);
            map.put("month",aprovCashloan.getMonth());
            map.put("year",aprovCashloan.getYear());
            // The loan id together with month and year identifies which loan entry the decision
            // applies to; the amount is sent as the row displays it.
            map.put("loanid",aprovCashloan.getLoanid());
            map.put("loan_amt",aprovCashloan.getLoan());
            Call<ResponseApproveReject> call = apiConfig.apicallApproveReject("web_cash_loan_status_chng",map);
            // The reply arrives asynchronously, on the main thread under Retrofit's Android
            // defaults, so views can be changed inside the callbacks.
            call.enqueue(new Callback<ResponseApproveReject>() {
                @Override
                public void onResponse(Call<ResponseApproveReject> call, Response<ResponseApproveReject> response) {
                    u.printLog(TAG, call, response);
                    // Any non-200 status only shows "Server Error"; the row remains.
                    if (response.code() != 200) {
                        u.toast("Server Error");
                    } else {
                        // Success is the status string "true", compared as text; any other value
                        // shows the server's message and keeps the row.
                        if (response.body().getStatus().equals("true")) {

                            // Removes the decided row itself, wherever earlier removals have
                            // moved it; a row already removed is left alone.
                            listAppCashloan.remove(aprovCashloan);
                            // Rebinding all rows rebuilds their button listeners with the new
                            // indices after the removal.
                            notifyDataSetChanged();
                            try{
                                // For example, 5 pending loans minus 1 decided gives a badge of 4;
                                // a missing badge throws, and the exception is printed without
                                // stopping the toast below.
                                tab.getBadge().setNumber(listAppCashloan.size());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            u.toast(response.body().getMsg());
                        } else {
                            u.toast(response.body().getMsg());
                        }
                    }
                    // Hides the spinner after either server outcome.
                    holder.pbBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ResponseApproveReject> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    holder.pbBar.setVisibility(View.GONE);
                    u.toast("Server Error");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        return listAppCashloan.size();
    }

    /**
     * Looks up the row's text fields, both buttons and the per-row spinner once, when the row is
     * inflated.
     */
    public class Holder extends RecyclerView.ViewHolder{
        TextView tvEmpid,tvName,tvDepartment,tvLoan;
        Button btnApprove,btnReject;
        ProgressBar pbBar;

        public Holder(@NonNull View v) {
            super(v);
            /**
             * finding resources
             */
            tvEmpid=v.findViewById(R.id.tvEmpid);
            tvName=v.findViewById(R.id.tvName);
            tvDepartment=v.findViewById(R.id.tvDepartment);
            tvLoan=v.findViewById(R.id.tvLoan);
            btnApprove=v.findViewById(R.id.btnApprove);
            btnReject=v.findViewById(R.id.btnReject);
            pbBar=v.findViewById(R.id.pbBar);


        }
    }
}
