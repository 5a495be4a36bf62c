/*
 * Lists pending loan requests in a RecyclerView and lets the user approve or reject each row
 * through a web call. onBindViewHolder fills a row from its model and wires both buttons to
 * apicallApproveReject, passing type "1" or "2". That method posts the request in the background.
 * When the server answers with status "true", it removes the model from the shared list, redraws
 * the list and sets the tab badge to the number of rows left. Each row's progress bar stays
 * visible while its request is in flight.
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
import zalravo.scale.zenutility.modelAndResponses.model_approval_loanlist;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterApprovalLoan extends RecyclerView.Adapter<AdapterApprovalLoan.Holder> {

    private static final String TAG = "AdapterApprovalLoan";
    Context c;
    utils u =new utils();

    ApprovalActivity approvalActivity;
    /**
     * Backing rows for getItemCount and onBindViewHolder; each confirmed approval or rejection
     * removes one entry.
     */
    ArrayList<model_approval_loanlist> listAppLoan;
    String from="";
    /**
     * Tab whose badge is set to the remaining row count after each confirmed action.
     */
    TabLayout.Tab tab;

    /**
     * Stores references, not copies, so removals made here change the caller's own list.
     */
    public AdapterApprovalLoan(Context c, ApprovalActivity approvalActivity, ArrayList<model_approval_loanlist> listAppLoan,String from, TabLayout.Tab tab) {
        this.c = c;
        this.approvalActivity = approvalActivity;
        this.listAppLoan = listAppLoan;
        this.from = from;
        this.tab = tab;

    }

    @NonNull
    @Override
    public AdapterApprovalLoan.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_approvals_loan, parent, false);
        Holder holder = new Holder(view);
        // Tapping the row itself does nothing; only the two buttons start an action.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterApprovalLoan.Holder holder, final int position) {

        //get data
        final model_approval_loanlist models = listAppLoan.get(position);

        //set data
        holder.tvEmpid.setText(models.getIdcrd());
        holder.tvDepartment.setText(models.getDepart_desig());
        holder.tvGuarantor.setText(models.getGuarantor());
        holder.tvGuarantor2.setText(models.getGuarantor2());
        holder.tvName.setText(models.getName());
        holder.tvLoan.setText(models.getLoan());
        //handle buttons
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approve sends type "1"; the reject handler below is identical apart from sending
                // "2".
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
     * Builds the form fields from the company code and user name (read through u.getString with ""
     * as the fallback), the row's idcrd and the type, then posts them to "web_loan_status_chng".
     * The row is removed by its model object rather than by index. If an earlier removal has
     * shifted positions, the right entry still goes.
     */
    private void apicallApproveReject(String type, final model_approval_loanlist models, final int position, final Holder holder) {
        try {
            // Shown before the request; each callback path below hides it again.
            holder.pbBar.setVisibility(View.VISIBLE);
            //create map
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", models.getIdcrd());
            map.put("uname", u.getString("username", ""));
            map.put("type", type);

            //call api
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apicallApproveReject("web_loan_status_chng", map).enqueue(new Callback<ResponseApproveReject>() {
                @Override
                public void onResponse(Call<ResponseApproveReject> call, Response<ResponseApproveReject> response) {
                    u.printLog(TAG, call, response);

                    // Only HTTP 200 is examined further; any other code, such as 500, shows
                    // "Server Error" and leaves the list as it is.
                    if (response.code() == 200) {

                        // The status is compared as the text "true"; any other value keeps the row
                        // and shows the server's message instead.
                        if (response.body().getStatus().equals("true")) {
                            //remove list from view
                            listAppLoan.remove(models);
                            // Rebinding every row refreshes each button's captured model and
                            // position after the removal shifts the rows below it.
                            notifyDataSetChanged();
                            try {
                                // Example: with three rows, one success leaves two and the badge
                                // shows 2. The catch stops a tab without a badge, where getBadge
                                // returns null, from aborting the callback before the spinner is
                                // hidden.
                                tab.getBadge().setNumber(listAppLoan.size());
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
                    // Reached after both the 200 and non-200 branches, so the spinner is cleared
                    // once a reply has been handled.
                    holder.pbBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ResponseApproveReject> call, Throwable t) {
                    // Network or conversion failures end here with the row kept, so the user can
                    // press a button again.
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
        // Drops by one after each confirmed action, matching the badge number.
        return listAppLoan.size();

    }

    /**
     * Looks up each child view once when the row is created, so binding only sets text and
     * listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvEmpid, tvName, tvDepartment, tvGuarantor, tvGuarantor2, tvLoan;
        Button btnApprove, btnReject;
        ProgressBar pbBar;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tvEmpid = itemView.findViewById(R.id.tvEmpid);
            tvName = itemView.findViewById(R.id.tvName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvGuarantor = itemView.findViewById(R.id.tvGuarantor);
            tvGuarantor2 = itemView.findViewById(R.id.tvGuarantor2);
            tvLoan = itemView.findViewById(R.id.tvLoan);
            btnApprove = itemView.findViewById(R.id.btnApprove);
            btnReject = itemView.findViewById(R.id.btnReject);
            pbBar = itemView.findViewById(R.id.pbBar);
        }
    }
}
