/*
 * Shows leave approval requests as rows in a RecyclerView and lets the user approve or reject each
 * one through a server call. onBindViewHolder fills a row and wires both buttons to
 * apicallApproveReject with type "1" or "2". That method posts the entry's id, date and approval
 * type to "we_l_action". It treats the exact message "Record updated successfully." as success.
 * removeListItem then slides the row out and, 100 ms later, removes the entry, redraws the list
 * and updates the tab badge. The constructor keeps the caller's list reference, so these removals
 * also change the caller's list.
 */
package zalravo.scale.zenutility.approvalActivity.adapters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import zalravo.scale.zenutility.modelAndResponses.model_l_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterApprovalLeave extends RecyclerView.Adapter<AdapterApprovalLeave.Holder> {


    /**
     * Supplies the stored "bukrs" value (default ""), toasts and call logging.
     */
    utils u=new utils();
    private static final String TAG = "AdapterApprovalLeave";
    /**
     * Needed by removeListItem to load the slide-out animation.
     */
    Context c;
    ApprovalActivity approvalActivity;
    /**
     * Backs getItemCount and every bind; removeListItem takes decided entries out of it.
     */
    ArrayList<model_l_list> listAppLeave;
    String from="";
    /**
     * Tab whose badge holds the count of pending leave rows; it may have no badge, so updating it
     * is guarded.
     */
    TabLayout.Tab tab;

    public AdapterApprovalLeave(Context c, ApprovalActivity approvalActivity, ArrayList<model_l_list> listAppLeave,
                                String from, TabLayout.Tab tab) {
        this.c = c;
        this.approvalActivity = approvalActivity;
        this.listAppLeave = listAppLeave;
        this.from=from;
        this.tab=tab;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_approvals_leave,parent,false);
        Holder holder=new Holder(v);
        // Tapping the row does nothing; only the buttons act.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // The captured entry object is what removeListItem later removes, so a stale position
        // cannot remove the wrong row.
        final model_l_list item = listAppLeave.get(position);

        holder.tvEmpid.setText(item.getP_idcrd());
        holder.tvName.setText(item.getCname());
        holder.tvDate.setText(item.getP_budat());
        holder.tvLeaveType.setText(item.getP_lvtype());
        holder.tvRemarks.setText(item.getP_remark());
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
     * approvalStatus goes out as "type" ("1" approve, "2" reject); the entry's own approval type
     * goes out separately as "approve_type".
     */
    private void apicallApproveReject(String approvalStatus, model_l_list al, int position, final Holder holder) {
        try {

            holder.pbBar.setVisibility(View.VISIBLE);
            Retrofit retrofit=RetrofitInstance.getRetrofitClient();
            ApiConfig apiConfig=retrofit.create(ApiConfig.class);
            Map<String,String> map=new HashMap<>();
            map.put("bukrs",u.getString("bukrs",""));
            map.put("idcrd",al.getP_idcrd());
            map.put("budat",al.getP_budat());
            map.put("type",approvalStatus);
            map.put("approve_type",al.getApproval_type());
            // Enqueued asynchronously; Retrofit on Android calls back on the main thread, which
            // removeListItem relies on to animate views and create its Handler.
            Call<ResponseApproveReject> call = apiConfig.apicallApproveReject("we_l_action",map);
            call.enqueue(new Callback<ResponseApproveReject>() {
                @Override
                public void onResponse(Call<ResponseApproveReject> call, Response<ResponseApproveReject> response) {
                    u.printLog(TAG, call, response);
                    // Any non-200 status is reported as a server error and the row stays.
                    if (response.code() != 200) {
                        u.toast("Server Error");
                    } else {
                        // Success is decided by matching the whole message text, so a reply with
                        // any other wording, even with the same meaning, keeps the row.
                        if (response.body().getMsg().equals("Record updated successfully.")) {

                            // The row's own view is animated and its entry is removed; the toast
                            // below appears at once while the removal waits for the delay.
                            removeListItem(holder.itemView,al);
                            u.toast(response.body().getMsg());
                        } else {
                            u.toast(response.body().getMsg());
                        }
                    }
                    // Hidden right away, even though the row itself leaves about 100 ms later.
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
    /**
     * Plays the platform's slide-out-right animation on the row, then removes the entry after 100
     * ms. The no-argument Handler posts to the looper of the thread that calls it, which is the
     * main thread when called from the Retrofit callback.
     */
    protected void removeListItem(final View view, final model_l_list item) {
        final Animation animation = AnimationUtils.loadAnimation(c, android.R.anim.slide_out_right);
        view.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // Removes the decided row itself, wherever earlier removals have moved it; a row
                // already removed is left alone.
                listAppLeave.remove(item);
                // The full refresh rebinds every remaining row, so their listeners get the new
                // indices.
                notifyDataSetChanged();
                // Stops the slide so a recycled view does not keep playing it when reused for
                // another row.
                animation.cancel();
                try{
                    // For example, 2 pending leaves minus the one just decided gives a badge of 1.
                    tab.getBadge().setNumber(listAppLeave.size());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 100);
    }


    @Override
    public int getItemCount() {
        return listAppLeave.size();
    }

    /**
     * Finds each row's views once when the row is inflated; pbBar is that row's own progress
     * spinner.
     */
    public class Holder extends RecyclerView.ViewHolder{
        TextView tvEmpid,tvName,tvDate,tvLeaveType,tvRemarks;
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
            tvLeaveType=v.findViewById(R.id.tvLeaveType);
            tvRemarks=v.findViewById(R.id.tvRemarks);
            btnApprove=v.findViewById(R.id.btnApprove);
            btnReject=v.findViewById(R.id.btnReject);
            pbBar=v.findViewById(R.id.pbBar);


        }
    }
}
