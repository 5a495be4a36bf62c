/*
 * Shows official-duty approval requests as rows in a RecyclerView and lets the user approve or
 * reject each one through a server call. onBindViewHolder fills a row from its list entry and
 * wires both buttons to apicallApproveReject, passing type "1" or "2". That method shows the row's
 * progress bar and posts the entry's key fields to the "we_od_action" endpoint. On a "success"
 * reply it removes the entry from the list, redraws every row and sets the tab badge to the
 * remaining count. The constructor keeps the caller's list reference, so these removals also
 * change the caller's list.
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
import zalravo.scale.zenutility.modelAndResponses.ReponseOdApprove;
import zalravo.scale.zenutility.modelAndResponses.model_od_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterApproalOD extends RecyclerView.Adapter<AdapterApproalOD.Holder> {

    /**
     * Supplies the stored "bukrs" value (with "" as default), toast messages and request/response
     * logging for the approve and reject calls.
     */
    utils u=new utils();
    private static final String TAG = "AdapterApproalOD";
    Context c;
    ApprovalActivity approvalActivity;
    /**
     * Backs getItemCount and every bind; a successful decision removes entries from it.
     */
    ArrayList<model_od_list> listAppOD;
    String from="";
    /**
     * Tab whose badge shows the number of pending rows; Material's getBadge returns null when no
     * badge was created, which is why the update is wrapped in a try.
     */
    TabLayout.Tab tab;

    public AdapterApproalOD(Context c, ApprovalActivity approvalActivity, ArrayList<model_od_list> listAppOD, String from, TabLayout.Tab tab) {
        this.c = c;
        this.approvalActivity = approvalActivity;
        this.listAppOD = listAppOD;
        this.from=from;
        this.tab=tab;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_approvals_officialduty,parent,false);
        Holder holder=new Holder(v);
        // Tapping the row itself does nothing; only the two buttons start an action.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The listeners capture the entry object, not just its index, so the reply handler can
        // remove the right row even if other rows were removed first.
        final model_od_list item = listAppOD.get(position);

        holder.tvEmpid.setText(item.getP_idcrd());
        holder.tvDate.setText(item.getP_budat());
        holder.tvName.setText(item.getCname());
        holder.tvStarttime.setText(item.getFrom());
        holder.tvEndtime.setText(item.getTo());
        holder.tvRemarks.setText(item.getRemks());
        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicallApproveReject("1", item, position,holder);
            }
        });
        holder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apicallApproveReject("2", item, position,holder);
            }
        });
    }

    /**
     * approvalStatus goes out as "type" ("1" from Approve, "2" from Reject); holder is the row
     * that was tapped, and its progress bar stays visible until a reply or failure arrives.
     */
    private void apicallApproveReject(String approvalStatus, model_od_list aod, int position, final Holder holder) {
        try {
            holder.pbBar.setVisibility(View.VISIBLE);
            Retrofit retrofit=RetrofitInstance.getRetrofitClient();
            ApiConfig apiConfig=retrofit.create(ApiConfig.class);
            Map<String,String> map=new HashMap<>();
            map.put("bukrs",u.getString("bukrs",""));
            map.put("idcrd",aod.getP_idcrd());
            map.put("budat",aod.getP_budat());
            map.put("type",approvalStatus);
            map.put("counter",aod.getCounter());
            // enqueue runs the request off the main thread, and Retrofit on Android delivers both
            // callbacks on the main thread, so they can touch views directly.
            Call<ReponseOdApprove> call = apiConfig.apicallApproveRejectOD("we_od_action",map);
            call.enqueue(new Callback<ReponseOdApprove>() {
                @Override
                public void onResponse(Call<ReponseOdApprove> call, Response<ReponseOdApprove> response) {
                    u.printLog(TAG, call, response);
                    // Any status other than 200 counts as a server error and leaves the list
                    // unchanged.
                    if (response.code() != 200) {
                        u.toast("Server Error");
                    } else {
                        // Only the type "success" removes the row; any other type just shows the
                        // server's message and keeps the row for another try.
                        if (response.body().getType().equals("success")) {
                            // Removes the decided row itself, wherever earlier removals have
                            // moved it; a row already removed is left alone.
                            listAppOD.remove(aod);
                            // A full refresh rebinds every remaining row, so each row's listeners
                            // are rebuilt with its new index.
                            notifyDataSetChanged();
                            u.toast(response.body().getMsg());
                            try{
                                // For example, with 3 pending rows, one approval removes one entry
                                // and the badge shows 2.
                                tab.getBadge().setNumber(listAppOD.size());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            u.toast(response.body().getMsg());
                        }
                    }
                    // Runs after both success and refusal, so the spinner never stays on after a
                    // reply.
                    holder.pbBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ReponseOdApprove> call, Throwable t) {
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
        return listAppOD.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text and
     * listeners.
     */
    public class Holder extends RecyclerView.ViewHolder{
        TextView tvEmpid,tvName,tvDate,tvStarttime,tvEndtime,tvRemarks;
        Button btnApprove,btnReject;
        ProgressBar pbBar;

        public Holder(@NonNull View v) {
            super(v);

            /**
             * finding resources
             */
            tvEmpid=v.findViewById(R.id.tvEmpid);
            tvName=v.findViewById(R.id.tvName);
            tvDate=v.findViewById(R.id.tvDate);
            tvStarttime=v.findViewById(R.id.tvStarttime);
            tvEndtime=v.findViewById(R.id.tvEndtime);
            tvRemarks=v.findViewById(R.id.tvRemarks);
            btnApprove =v.findViewById(R.id.btnApprove);
            btnReject=v.findViewById(R.id.btnReject);
            pbBar=v.findViewById(R.id.pbBar);
        }
    }
}
