/*
 * Shows an official-duty report for the logged-in user over a date range, loaded from the server
 * into a RecyclerView. onCreate wires the views and adapter, then loads the range returned by
 * utilities.getFirstLastDates for "s" and "e". Pull-to-refresh reloads that same default range,
 * and the search icon opens a bottom sheet where the user picks both dates before a new load.
 * Every load goes through apiCallOdReport, which empties the shared list, shows the progress bar
 * and fills the list when the server answers with status "true".
 */
package zalravo.scale.zenutility.gridOfficialDuty;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridOfficialDuty.adapters.AdapterOdReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseOdReport;
import zalravo.scale.zenutility.modelAndResponses.model_od_report;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class OdReportActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "OdReportActivity";
    ImageView ivBack, ivSearch;
    RecyclerView rvList;
    TextView tvPeriod;
    ProgressBar pbBar;
    SwipeRefreshLayout refreshLayout;
    utils utilities = new utils();
    /**
     * Shared with AdapterOdReport by reference; it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current rows after each notifyDataSetChanged.
     */
    private ArrayList<model_od_report> listmodelOdReports = new ArrayList<>();
    AdapterOdReport adapterOdReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_od_report);
        utilities.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        utilities.changeStatusBarIconColor(this);
        getSupportActionBar().hide();

        rvList = findViewById(R.id.rvList);
        pbBar = findViewById(R.id.pbBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivBack = findViewById(R.id.ivBack);
        ivSearch = findViewById(R.id.ivSearch);
        tvPeriod = findViewById(R.id.tvPeriod);
        refreshLayout.setOnRefreshListener(this);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapterOdReport = new AdapterOdReport(this, this, listmodelOdReports);
        rvList.setAdapter(adapterOdReport);
        adapterOdReport.notifyDataSetChanged();

        // The default range is getFirstLastDates with "s" for the start and "e" for the end;
        // onRefresh uses the same pair, so refreshing discards any range chosen through search.
        String fromDate = utilities.getFirstLastDates("s");
        String toDate = utilities.getFirstLastDates("e");
        apiCallOdReport(fromDate, toDate);

    }

    private void apiCallOdReport(String fromDate, String toDate) {

        try {
            // Clears the rows before the request so the old range is not shown while the new one
            // loads; the period label changes at once, even if the request later fails.
            listmodelOdReports.clear();
            adapterOdReport.notifyDataSetChanged();
            tvPeriod.setText("From: " + fromDate + " - To: " + toDate);
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            // Company code and user id come from stored values under "bukrs" and "username",
            // defaulting to "" when absent; from and to are sent exactly as given.
            map.put("bukrs", utilities.getString("bukrs", ""));
            map.put("idcrd", utilities.getString("username", ""));
            map.put("from", fromDate);
            map.put("to", toDate);

            // The call runs asynchronously, and Retrofit on Android delivers onResponse and
            // onFailure on the main thread, so both callbacks update views directly.
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallOdReport(map).enqueue(new Callback<ResponseOdReport>() {
                @Override
                public void onResponse(Call<ResponseOdReport> call, Response<ResponseOdReport> response) {
                    utilities.printLog(TAG, call, response);
                    // Any HTTP code other than 200 counts as a server failure and leaves the list
                    // empty, since it was cleared before sending.
                    if (response.code() != 200) {
                        utilities.toast("Server not Responding");
                    } else {
                        // Status is a string compared to "true". On success the message is toasted
                        // and the list is cleared again before adding the returned rows, so a
                        // second response arriving later replaces rows instead of appending to
                        // them.
                        if (response.body().getStatus().equals("true")) {
                            utilities.toast(response.body().getMsg());
                            listmodelOdReports.clear();
                            Log.d(TAG, "onResponse: " + response.body().getListmodelOdReports().size());
                            listmodelOdReports.addAll(response.body().getListmodelOdReports());
                            adapterOdReport.notifyDataSetChanged();
                        } else {
                            utilities.toast(response.body().getMsg());
                        }
                    }
                    // Hides the spinner and stops the swipe indicator for every answered request,
                    // whatever its code or status; onFailure does the same for network errors.
                    pbBar.setVisibility(View.INVISIBLE);
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResponseOdReport> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    refreshLayout.setRefreshing(false);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    utilities.toast("Server not Responding");
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the request are only printed, with no
            // toast shown.
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        listmodelOdReports.clear();
        adapterOdReport.notifyDataSetChanged();
        String fromDate = utilities.getFirstLastDates("s");
        String toDate = utilities.getFirstLastDates("e");
        apiCallOdReport(fromDate, toDate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                // DialogPlus builds a cancelable bottom sheet from the search layout; its fields
                // are looked up through getHolderView after create().
                final DialogPlus dialogPlus = DialogPlus.newDialog(OdReportActivity.this).
                        setContentHolder(new ViewHolder(R.layout.layout_dailog_search_leave)).
                        setCancelable(true).
                        setGravity(Gravity.BOTTOM).
                        create();
                final TextInputEditText edFromDate = dialogPlus.getHolderView().findViewById(R.id.edFromDate);
                final TextInputEditText edToDate = dialogPlus.getHolderView().findViewById(R.id.edToDate);
                final Button btnSearch = dialogPlus.getHolderView().findViewById(R.id.btnSearch);
                edFromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View views) {
                        getDate(edFromDate);
                    }
                });

                edToDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDate(edToDate);
                    }
                });

                btnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields must be filled before searching; the two dates are not
                        // compared, so a from date after the to date is sent as is.
                        if (TextUtils.isEmpty(edFromDate.getText().toString())) {
                            utilities.toast("Please Select From Date");
                        } else if (TextUtils.isEmpty(edToDate.getText().toString())) {
                            utilities.toast("Please Select To Date");
                        } else {
                            // The sheet closes only after both checks pass and the load has
                            // started, so a failed check keeps it open for correction.
                            apiCallOdReport(edFromDate.getText().toString(), edToDate.getText().toString());
                            dialogPlus.dismiss();
                        }
                    }
                });

                dialogPlus.show();
                break;
        }
    }

    /**
     * Opens a date picker preset to today and writes the picked date into tv through
     * utilities.getFormattedDate. The month passed along is the zero-based value the picker gives,
     * so March 5 arrives as (year, 2, 5).
     */
    private void getDate(TextInputEditText tv) {

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                OdReportActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The text field is the only output; cancelling the picker leaves its
                        // previous text unchanged.
                        tv.setText(utilities.getFormattedDate(year, month, dayOfMonth));
                    }
                }, year, month, day);
        datePickerDialog.show();
    }
}
