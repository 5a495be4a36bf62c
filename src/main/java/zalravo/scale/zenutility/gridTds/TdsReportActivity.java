/*
 * Shows the signed-in user's TDS report list and lets them filter it by year, type and status.
 * onCreate wires the views, loads the filter choices through apiCallTdsMaster and requests the
 * current year's report with no type or status filter. The search dialog builds its spinners from
 * the master lists and sends the chosen ids back to apiCallTdsReport. Pull-to-refresh always
 * returns to the current-year, unfiltered request. Every report load replaces listmodelTdsReports
 * and rebuilds the adapter with the image base path from the server.
 */
package zalravo.scale.zenutility.gridTds;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridTds.adapters.AdapterTdsReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseTds;
import zalravo.scale.zenutility.modelAndResponses.ResponseTdsReport;
import zalravo.scale.zenutility.modelAndResponses.model_tds_report;
import zalravo.scale.zenutility.modelAndResponses.model_tds_type;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class TdsReportActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "TdsReportActivity";
    /**
     * Its spinner is stopped in both report callbacks, so a pull-to-refresh ends whether the call
     * succeeds or fails.
     */
    SwipeRefreshLayout refreshLayout;
    ProgressBar pbBar;
    RecyclerView rvList;
    AdapterTdsReport adapterTdsReport;
    ImageView ivBack, ivSearch;
    TextView tvPeriod;
    utils u = new utils();

    /**
     * Image base path handed to AdapterTdsReport; empty until the first successful report response
     * sets it from getImg_path.
     */
    String base = "";

    /**
     * Rows shown in rvList; the adapter holds this same list, so clearing it and notifying empties
     * the screen.
     */
    private ArrayList<model_tds_report> listmodelTdsReports = new ArrayList<>();
    /**
     * Filled by apiCallTdsMaster and read only by showSearchDialog; empty until the master call
     * succeeds, so the dialog then offers only its header entries.
     */
    private ArrayList<model_tds_type> listmodelTdsTypes = new ArrayList<>();
    private ArrayList<model_tds_type> listmodelTdsYears = new ArrayList<>();
    private ArrayList<model_tds_type> listmodelTdsStatusArr = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tds_report);
        u.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();

        rvList = findViewById(R.id.rvList);
        pbBar = findViewById(R.id.pbBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivBack = findViewById(R.id.ivBack);
        ivSearch = findViewById(R.id.ivSearch);
        tvPeriod = findViewById(R.id.tvPeriod);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(TdsReportActivity.this));
        // The first adapter starts with an empty list and empty base; a successful report response
        // replaces it with one that carries the real base path.
        adapterTdsReport = new AdapterTdsReport(this, TdsReportActivity.this, listmodelTdsReports, base);
        rvList.setAdapter(adapterTdsReport);
        adapterTdsReport.notifyDataSetChanged();
        apiCallTdsMaster();
        apiCallTdsReport(u.getCurrentYear(), "", "");

    }

    /**
     * Clears the shown rows before the request, so a failed call, a non-200 code or a status other
     * than "true" leaves the list empty rather than showing the previous report.
     */
    private void apiCallTdsReport(String year, String type, String status) {
        try {
            listmodelTdsReports.clear();
            adapterTdsReport.notifyDataSetChanged();
            // Prints the raw arguments, so after a search it shows ids rather than spinner text,
            // and the default load reads with nothing after "Type:" and "status:".
            tvPeriod.setText("Year: " + year + " - Type: " + type + " - status: " + status);
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> jsonParams = new HashMap<>();
            // Company code and user id come from stored values; a missing value is sent as "".
            jsonParams.put("bukrs", u.getString("bukrs", ""));
            jsonParams.put("idcrd", u.getString("username", ""));
            jsonParams.put("year", year);
            jsonParams.put("type", type);
            jsonParams.put("status", status);
            ApiConfig apiInterface = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            apiInterface.apiCallTdsReport(jsonParams).enqueue(new Callback<ResponseTdsReport>() {
                @Override
                public void onResponse(Call<ResponseTdsReport> call, Response<ResponseTdsReport> response) {
                    u.printLog(TAG, call, response);
                    if (response.code() == 200) {
                        // The server signals success with the string "true" in the body, not with
                        // the HTTP code alone.
                        if (response.body().getStatus().equals("true")) {
                            listmodelTdsReports.clear();
                            listmodelTdsReports.addAll(response.body().getListmodelTdsReports());
                            base = response.body().getImg_path();
                            // A new adapter is built because the base path is passed only through
                            // the constructor.
                            adapterTdsReport = new AdapterTdsReport(TdsReportActivity.this, TdsReportActivity.this, listmodelTdsReports, base);
                            rvList.setAdapter(adapterTdsReport);
                            adapterTdsReport.notifyDataSetChanged();
                        }
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResponseTdsReport> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    refreshLayout.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the year, type and status choices for the search dialog; it runs once from onCreate
     * and is not repeated on refresh.
     */
    private void apiCallTdsMaster() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> jsonParams = new HashMap<>();
            jsonParams.put("bukrs", u.getString("bukrs", ""));
            ApiConfig apiInterface = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            apiInterface.apiCallTdsMaster(jsonParams).enqueue(new Callback<ResponseTds>() {
                @Override
                public void onResponse(Call<ResponseTds> call, Response<ResponseTds> response) {
                    u.printLog(TAG, call, response);
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            // All three lists are cleared together and refilled only on a "true"
                            // response, so they always come from a single response.
                            listmodelTdsStatusArr.clear();
                            listmodelTdsTypes.clear();
                            listmodelTdsYears.clear();
                            listmodelTdsStatusArr.addAll(response.body().getListmodelTdsStatusArr());
                            listmodelTdsTypes.addAll(response.body().getListmodelTdsTypes());
                            listmodelTdsYears.addAll(response.body().getListmodelTdsYears());
                        }
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseTds> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSearchDialog() {
        // Index 0 of each spinner is a header entry, so spinner positions are one ahead of the
        // master lists.
        List<String> yearNames = new ArrayList<>();    //ADD AS A VALUE HEADER
        yearNames.add("Select Year");
        List<String> statusNames = new ArrayList<>();    //ADD AS A VALUE HEADER
        statusNames.add("Select Status");
        List<String> typeNames = new ArrayList<>();    //ADD AS A VALUE HEADER
        typeNames.add("Select Type");

        for (int i = 0; i < listmodelTdsYears.size(); i++) {
            yearNames.add(listmodelTdsYears.get(i).getValue());
        }
        for (int i = 0; i < listmodelTdsStatusArr.size(); i++) {
            statusNames.add(listmodelTdsStatusArr.get(i).getValue());
        }
        for (int i = 0; i < listmodelTdsTypes.size(); i++) {

            // "Choose One" is left out of the type spinner, so type positions no longer line up
            // with listmodelTdsTypes and the pick is matched by text later.
            if (!listmodelTdsTypes.get(i).getValue().equals("Choose One")) {
                typeNames.add(listmodelTdsTypes.get(i).getValue());
            }
        }

        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.layout_dailog_search_tds))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create();


        final Spinner spType = dialogPlus.getHolderView().findViewById(R.id.spType);
        final Spinner spYear = dialogPlus.getHolderView().findViewById(R.id.spYear);
        final Spinner spStatus = dialogPlus.getHolderView().findViewById(R.id.spStatus);
        Button btnSearch = dialogPlus.getHolderView().findViewById(R.id.btnSearch);

        ArrayAdapter<String> adapterYear = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearNames);
        adapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(adapterYear);
        ArrayAdapter<String> adapterStatus = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, statusNames);
        adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spStatus.setAdapter(adapterStatus);
        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, typeNames);
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapterType);


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty strings mean no filter for that field.
                String year = "", status = "", type = "";
                // Values picked before a failure are kept; the report is requested either way
                try {
                    // Position - 1 maps a spinner index back to the master list past the header,
                    // so spinner position 3 reads list index 2. The id is sent, not the shown
                    // text. Choosing the header gives "", which means no filter. The type spinner
                    // leaves "Choose One" out, so its pick is looked up by the shown text.
                    status = (spStatus.getSelectedItem().toString().equals("Select Status")) ? "" : listmodelTdsStatusArr.get(spStatus.getSelectedItemPosition() - 1).getId();
                    year = (spYear.getSelectedItem().toString().equals("Select Year")) ? "" : listmodelTdsYears.get(spYear.getSelectedItemPosition() - 1).getId();
                    // Scans every type, so if two types share the shown text the last one's id is
                    // sent; the "Select Type" header matches no entry and leaves type as "".
                    for (model_tds_type t : listmodelTdsTypes) {
                        if (t.getValue().equals(spType.getSelectedItem().toString())) type = t.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                apiCallTdsReport(year, type, status);
                // The dialog closes right after the request starts; results arrive later in
                // apiCallTdsReport's callback.
                dialogPlus.dismiss();
            }
        });

        dialogPlus.show();


    }

    @Override
    public void onClick(View view) {
        // Clicks from the back and search icons both come here because the activity is their
        // listener.
        int viewId = view.getId();
        if (viewId == R.id.ivBack) {
            this.finish();
        } else if (viewId == R.id.ivSearch) {
            showSearchDialog();
        }

    }

    @Override
    public void onRefresh() {
        // Drops any search filters and reloads the current year with no type or status.
        apiCallTdsReport(u.getCurrentYear(), "", "");
    }


}
