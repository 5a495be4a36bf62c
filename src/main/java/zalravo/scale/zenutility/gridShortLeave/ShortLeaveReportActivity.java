/*
 * Lists an employee's short-leave records for a date range, starting with the range utils returns
 * for "s" and "e". One method sends the range with company and user values and refills a shared
 * list that the adapter was built on. The bottom-sheet search, pull-to-refresh and the first load
 * all go through that method. The period label shows the last range requested, whatever the
 * outcome.
 */
package zalravo.scale.zenutility.gridShortLeave;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridShortLeave.adapters.AdapterShortLeaveReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseShortLeaveReport;
import zalravo.scale.zenutility.modelAndResponses.model_short_leave_report;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class ShortLeaveReportActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ShortLeaveReport";
    utils u = new utils();
    ProgressBar pbBar;
    ImageView ivBack, ivSearch;
    RecyclerView rvList;
    AdapterShortLeaveReport adapterShortLeaveReport;
    SwipeRefreshLayout swipe_container;
    TextView tvPeriod;
    //Models
    private ArrayList<model_short_leave_report> listmodelShortLeaveReport = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_leave_report);
        u.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        rvList = findViewById(R.id.rvList);
        pbBar = findViewById(R.id.pbBar);
        swipe_container = findViewById(R.id.swipe_container);
        ivBack = findViewById(R.id.ivBack);
        ivSearch = findViewById(R.id.ivSearch);
        tvPeriod = findViewById(R.id.tvPeriod);
        swipe_container.setOnRefreshListener(this);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapterShortLeaveReport = new AdapterShortLeaveReport(this, listmodelShortLeaveReport);
        rvList.setAdapter(adapterShortLeaveReport);
        adapterShortLeaveReport.notifyDataSetChanged();
        // The first load uses the default range; onRefresh reloads the same pair.
        apiCallShortLeaveReport(u.getFirstLastDates("s"), u.getFirstLastDates("e"));
    }

    private void apiCallShortLeaveReport(String fromDate, String toDate) {
        try {
            // The label is set before the request, so it names the requested range even if the
            // call fails or returns no records.
            tvPeriod.setText("From: " + fromDate + " - To: " + toDate);
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            // Company and user are sent under the same keys the short-leave request screen uses,
            // and the range goes in as fromdt and to.
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", u.getString("username", ""));
            map.put("fromdt", fromDate);
            map.put("to", toDate);
            // The call is enqueued, so both callbacks run after this method returns, and Retrofit
            // on Android delivers them on the main thread where the views can be updated.
            Call<ResponseShortLeaveReport> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallShortLeaveReport(map);
            call.enqueue(new Callback<ResponseShortLeaveReport>() {
                @Override
                public void onResponse(Call<ResponseShortLeaveReport> call, Response<ResponseShortLeaveReport> response) {
                    u.printLog(TAG, call, response);
                    if (response.code() == 200) {
                        // On success the list is replaced wholesale. Any other status means no
                        // records for the range, so the earlier range's rows are cleared.
                        if (response.body().getStatus().equals("true")) {
                            listmodelShortLeaveReport.clear();
                            listmodelShortLeaveReport.addAll(response.body().getListmodelShortLeaveReport());
                            adapterShortLeaveReport.notifyDataSetChanged();
                        } else {
                            listmodelShortLeaveReport.clear();
                            adapterShortLeaveReport.notifyDataSetChanged();
                            u.toast("No Record Found");
                        }
                    } else {
                        u.toast("Server Not Responding");
                    }
                    // Both callbacks stop the refresh spinner and hide the progress bar, so a
                    // pull-to-refresh stops spinning once an answer or a failure arrives.
                    swipe_container.setRefreshing(false);
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseShortLeaveReport> call, Throwable t) {
                    swipe_container.setRefreshing(false);
                    pbBar.setVisibility(View.INVISIBLE);
                    u.toast("No Record Found");
                    u.printLogFailure(TAG, call, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // Each tap builds a new bottom-sheet dialog from the layout, so dates picked in an
                // earlier dialog are not carried over.
                final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                        .setContentHolder(new ViewHolder(R.layout.layout_dailog_search_leave))
                        .setCancelable(true)
                        .setGravity(Gravity.BOTTOM)
                        .create();
                TextInputEditText edFromDate = dialogPlus.getHolderView().findViewById(R.id.edFromDate);
                TextInputEditText edToDate = dialogPlus.getHolderView().findViewById(R.id.edToDate);
                Button btnSearch = dialogPlus.getHolderView().findViewById(R.id.btnSearch);
                edFromDate.setOnClickListener(v1 -> u.getDate(edFromDate, ShortLeaveReportActivity.this));
                edToDate.setOnClickListener(v1 -> u.getDate(edToDate, ShortLeaveReportActivity.this));
                // Both dates must be present; an empty one shows a toast and keeps the dialog
                // open. The dialog closes only after the search request has been started, and the
                // new range's rows then replace the list.
                btnSearch.setOnClickListener(v1 -> {
                    if (TextUtils.isEmpty(edFromDate.getText().toString())) {
                        u.toast("Please Select From Date");
                        return;
                    }
                    if (TextUtils.isEmpty(edToDate.getText().toString())) {
                        u.toast("Please Select To Date");
                        return;
                    }
                    apiCallShortLeaveReport(edFromDate.getText().toString(), edToDate.getText().toString());
                    dialogPlus.dismiss();
                });
                dialogPlus.show();
                break;
        }
    }

    /**
     * Empties the list before reloading so stale rows disappear while the request runs. It reloads
     * the default range, not any range picked in the search dialog.
     */
    @Override
    public void onRefresh() {
        listmodelShortLeaveReport.clear();
        adapterShortLeaveReport.notifyDataSetChanged();
        apiCallShortLeaveReport(u.getFirstLastDates("s"), u.getFirstLastDates("e"));
    }
}
