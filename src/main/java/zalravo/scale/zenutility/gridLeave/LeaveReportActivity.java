/*
 * Shows a user's leave records for a date range, fetched with Retrofit and split into one tab per
 * leave type. onCreate wires the views and loads the range given by utils.getFirstLastDates with
 * "s" and "e"; pull to refresh reloads that same range, and the search dialog loads a range picked
 * with two date pickers. apiCallLeaveReport sends the values stored under "bukrs" and "username"
 * with the dates, and on a non-empty result hands the records to setUpTabLayout, which groups them
 * by type and rebuilds the tabs with count badges. Selecting a tab copies the matching group into
 * listTemp, the list given to the adapter. Each error or empty path hides the tabs and empties
 * listTemp.
 */
package zalravo.scale.zenutility.gridLeave;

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

import com.google.android.material.tabs.TabLayout;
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
import zalravo.scale.zenutility.gridLeave.adapters.AdapterLeaveReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseLeaveReport;
import zalravo.scale.zenutility.modelAndResponses.model_count_leaves;
import zalravo.scale.zenutility.modelAndResponses.model_leave_report;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * Serves as its own refresh listener and as the click listener for the back and search icons.
 */
public class LeaveReportActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "LeaveReportActivity";
    utils utils=new utils();
    /**
     * Holds the full result of the last successful load; it feeds the "All" tab and is the input
     * that setUpTabLayout groups.
     */
    private ArrayList<model_leave_report> listmodelLeaveReports = new ArrayList<>();
    TabLayout tabLayout;
    RecyclerView rvList;
    SwipeRefreshLayout swipe_container;
    AdapterLeaveReport adapterLeaveReport;
    ImageView ivBack,ivSearch;
    ProgressBar pbBar;
    TextView tvPeriod;
    /**
     * Per-type groups, refilled by setUpTabLayout on each successful load; only groups with at
     * least one record get a tab.
     */
    ArrayList<model_leave_report> listCasual=new ArrayList<>();
    ArrayList<model_leave_report> listSick=new ArrayList<>();
    ArrayList<model_leave_report> listEarned=new ArrayList<>();
    ArrayList<model_leave_report> listCompensatory=new ArrayList<>();
    ArrayList<model_leave_report> listPaid=new ArrayList<>();
    ArrayList<model_leave_report> listLeaveWithoutPay=new ArrayList<>();
    ArrayList<model_leave_report> listCompassionate=new ArrayList<>();
    ArrayList<model_leave_report> listEsi=new ArrayList<>();
    /**
     * The rows on screen. It is handed to the adapter once and then refilled in place, followed by
     * notifyDataSetChanged, rather than replaced.
     */
    ArrayList<model_leave_report> listTemp=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_report);
        utils.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        utils.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        rvList =findViewById(R.id.rvList);
        pbBar =findViewById(R.id.pbBar);
        swipe_container =findViewById(R.id.swipe_container);
        ivBack=findViewById(R.id.ivBack);
        ivSearch=findViewById(R.id.ivSearch);
        tvPeriod=findViewById(R.id.tvPeriod);
        tabLayout=findViewById(R.id.tabLayout);
        swipe_container.setOnRefreshListener(this);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        // The listener is attached before any tab exists, because the tabs built later rely on it
        // firing when the first tab is added.
        onSelectedTabListener();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapterLeaveReport = new AdapterLeaveReport(this,listTemp);
        rvList.setAdapter(adapterLeaveReport);
        adapterLeaveReport.notifyDataSetChanged();
        // Initial load for the default range; the list stays empty until the callback runs.
        apiCallLeaveReport(utils.getFirstLastDates("s"), utils.getFirstLastDates("e"));
    }

    private void apiCallLeaveReport(String firstDate, String lastDate) {
        try {
            // The label is set before the request, so it shows the requested range even if the
            // request then fails.
            tvPeriod.setText("From: " + firstDate + " - To: " + lastDate);
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            // Missing stored values are sent as empty strings rather than left out of the map.
            map.put("bukrs", utils.getString("bukrs", ""));
            map.put("idcrd", utils.getString("username", ""));
            map.put("fromdt", firstDate);
            map.put("to", lastDate);
            // enqueue returns at once; all view updates for this load happen later in onResponse
            // or onFailure.
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallLeaveReport(map).enqueue(new Callback<ResponseLeaveReport>() {
                @Override
                public void onResponse(Call<ResponseLeaveReport> call, Response<ResponseLeaveReport> response) {
                    utils.printLog(TAG, call, response);
                    // Any code other than 200, including other 2xx codes, counts as a failure, and
                    // the body is not read in that case.
                    if (response.code() != 200) {
                        utils.toast("Server Not Responding");
                        tabLayout.setVisibility(View.GONE);
                        listTemp.clear();
                        adapterLeaveReport.notifyDataSetChanged();
                    } else {
                        // Status is compared as the string "true", so the body and its status must
                        // be non-null here.
                        if(response.body().getStatus().equals("true")) {
                            // A null or empty list takes the same path as a missing record or a
                            // failure; the tabs are hidden and earlier rows are cleared.
                            if(response.body().getListmodelLeaveReports()!=null&&response.body().getListmodelLeaveReports().size()>0) {
                                tabLayout.setVisibility(View.VISIBLE);
                                // Clearing before addAll makes a reload replace the earlier
                                // records instead of appending to them.
                                listmodelLeaveReports.clear();
                                listmodelLeaveReports.addAll(response.body().getListmodelLeaveReports());
                                setUpTabLayout(listmodelLeaveReports);
                            } else {
                                utils.toast("No Record Found");
                                tabLayout.setVisibility(View.GONE);
                                listTemp.clear();
                                adapterLeaveReport.notifyDataSetChanged();
                            }
                        } else {
                            utils.toast(response.body().getMsg());
                            tabLayout.setVisibility(View.GONE);
                            listTemp.clear();
                            adapterLeaveReport.notifyDataSetChanged();
                        }
                    }
                    // Reached after all three branches, so the spinner and the refresh indicator
                    // always stop on a response.
                    pbBar.setVisibility(View.INVISIBLE);
                    swipe_container.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResponseLeaveReport> call, Throwable t) {
                    // No response exists on failure, so printLog gets null in its place.
                    utils.printLog(TAG, call, null);
                    Log.d(TAG, "onFailure: "+t.getMessage());
                    utils.toast("No Record Found");
                    pbBar.setVisibility(View.INVISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    listTemp.clear();
                    adapterLeaveReport.notifyDataSetChanged();
                    swipe_container.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSelectedTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the tab's label text, so each case must equal a label written in
                // setUpTabLayout exactly, including case; a label with no case leaves listTemp as
                // it was.
                switch (tab.getText().toString()) {
                    case "Casual leave":
                        listTemp.clear();
                        listTemp.addAll(listCasual);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                    case "Sick leave":
                        listTemp.clear();
                        listTemp.addAll(listSick);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                    case "Earned leave":
                        listTemp.clear();
                        listTemp.addAll(listEarned);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                    case "Compensatory leave":
                        listTemp.clear();
                        listTemp.addAll(listCompensatory);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                    case "Paid leave":
                        listTemp.clear();
                        listTemp.addAll(listPaid);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                    case "Leave Without Pay":
                        listTemp.clear();
                        listTemp.addAll(listLeaveWithoutPay);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                    case "Compassionate leave":
                        listTemp.clear();
                        listTemp.addAll(listCompassionate);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                    case "ESI Leave":
                        listTemp.clear();
                        listTemp.addAll(listEsi);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                    case "All":
                        listTemp.clear();
                        listTemp.addAll(listmodelLeaveReports);
                        adapterLeaveReport.notifyDataSetChanged();
                        break;
                }
            }

            // Reselecting does nothing, so tapping the current tab does not refill or reload the
            // list.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The parameter shadows the field of the same name, and the only caller passes that field.
     */
    private void setUpTabLayout(ArrayList<model_leave_report> listmodelLeaveReports) {
        // Start from empty groups and tabs so a reload does not duplicate them
        listCasual.clear();
        listSick.clear();
        listEarned.clear();
        listCompensatory.clear();
        listPaid.clear();
        listLeaveWithoutPay.clear();
        listCompassionate.clear();
        listEsi.clear();
        tabLayout.removeAllTabs();
        // Each record needs a non-null lvtype, since equals is called on it. The matches are exact
        // and case-sensitive, and the eight strings differ, so a record joins at most one group; a
        // record whose type matches none is counted only under "All".
        for (model_leave_report model : listmodelLeaveReports) {
            if (model.getLvtype().equals("Casual Leave")) {
                listCasual.add(model);
            }
            if (model.getLvtype().equals("Sick Leave")) {
                listSick.add(model);
            }
            if (model.getLvtype().equals("Earned Leave")) {
                listEarned.add(model);
            }
            if (model.getLvtype().equals("Compensatory Leave")) {
                listCompensatory.add(model);
            }
            if (model.getLvtype().equals("Paid Leave")) {
                listPaid.add(model);
            }
            if (model.getLvtype().equals("Leave Without Pay")) {
                listLeaveWithoutPay.add(model);
            }
            if (model.getLvtype().equals("Compassionate Leave")) {
                listCompassionate.add(model);
            }
            if (model.getLvtype().equals("ESI Leave")) {
                listEsi.add(model);
            }
        }
        // "All" always comes first, then only non-empty types in fixed order. For example, five
        // records with three of "Casual Leave" and two of "Sick Leave" give the tabs All (5),
        // Casual leave (3) and Sick leave (2).
        ArrayList<model_count_leaves> countList=new ArrayList<>();
        countList.add(new model_count_leaves("All",String.valueOf(listmodelLeaveReports.size())));
        if(listCasual.size()>0) {
            countList.add(new model_count_leaves("Casual leave",String.valueOf(listCasual.size())));
        }
        if(listSick.size()>0) {
            countList.add(new model_count_leaves("Sick leave",String.valueOf(listSick.size())));
        }
        if(listEarned.size()>0) {
            countList.add(new model_count_leaves("Earned leave",String.valueOf(listEarned.size())));
        }
        if(listCompensatory.size()>0) {
            countList.add(new model_count_leaves("Compensatory leave",String.valueOf(listCompensatory.size())));
        }

        if(listPaid.size()>0) {
            countList.add(new model_count_leaves("Paid leave",String.valueOf(listPaid.size())));
        }

        if(listLeaveWithoutPay.size()>0) {
            countList.add(new model_count_leaves("Leave Without Pay",String.valueOf(listLeaveWithoutPay.size())));
        }

        if(listCompassionate.size()>0) {
            countList.add(new model_count_leaves("Compassionate leave",String.valueOf(listCompassionate.size())));
        }

        if(listEsi.size()>0) {
            countList.add(new model_count_leaves("ESI Leave",String.valueOf(listEsi.size())));
        }

        // Index i matches the new tab because all tabs were removed and these are added in order.
        // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected for
        // "All" and fills listTemp with every record.
        for (int i=0;i<countList.size();i++) {
            tabLayout.addTab(tabLayout.newTab().setText(countList.get(i).getTabName()));
            // parseInt cannot fail here because every count was produced by String.valueOf on a
            // list size.
            tabLayout.getTabAt(i).getOrCreateBadge().setNumber(Integer.parseInt(countList.get(i).getCount()));
        }
    }

    @Override
    public void onRefresh() {
        // The adapter shows listTemp, not this list, so the visible rows stay until the response
        // refills or clears listTemp. The reload always uses the default range, even after a
        // search.
        listmodelLeaveReports.clear();
        adapterLeaveReport.notifyDataSetChanged();
        apiCallLeaveReport(utils.getFirstLastDates("s"), utils.getFirstLastDates("e"));
    }

    @Override
    public void onClick(View v) {
        // Only the search and back icons are registered with this listener in onCreate.
        switch (v.getId()) {
            case R.id.ivSearch:
                // A new dialog and new field listeners are built on each tap, so no dates carry
                // over from an earlier search.
                DialogPlus dialog = DialogPlus.newDialog(this)
                        .setContentHolder(new ViewHolder(R.layout.layout_dailog_search_leave))
                        .setCancelable(true)
                        .setGravity(Gravity.BOTTOM)
                        .create();
                TextInputEditText edFromDate = dialog.getHolderView().findViewById(R.id.edFromDate);
                TextInputEditText edToDate = dialog.getHolderView().findViewById(R.id.edToDate);
                Button btnSearch = dialog.getHolderView().findViewById(R.id.btnSearch);
                edFromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        // Both checks return before the dialog is dismissed, so an empty field
                        // keeps the dialog open and sends nothing. Only emptiness is checked.
                        if (TextUtils.isEmpty(edFromDate.getText().toString())) {
                            utils.toast("Please Select From Date");
                            return;
                        }
                        if (TextUtils.isEmpty(edToDate.getText().toString())) {
                            utils.toast("Please Select To Date");
                            return;
                        }
                        // The dates are sent exactly as getFormattedDate wrote them into the
                        // fields.
                        apiCallLeaveReport(edFromDate.getText().toString(),edToDate.getText().toString());
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.ivBack:
                finish();
                break;
        }

    }

    /**
     * The picker opens on today's date each time, not on the date already in the field.
     */
    private void getDate(TextInputEditText editText) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker,int year,int month,int date) {
                // The picker's month is zero-based and is passed to getFormattedDate unchanged.
                editText.setText(utils.getFormattedDate(year,month,date));
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
}
