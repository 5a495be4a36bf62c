/*
 * Shows the signed-in user's expense claims in a list, loaded from the server with the company
 * code and user name read through utils, plus optional date-range and status filters. onCreate and
 * pull-to-refresh load with every filter empty. The search icon opens a bottom dialog whose button
 * checks both dates and reloads with the chosen range and status. Each successful reply refills
 * the shared row list and hands it, with the file path prefix, to a fresh AdapterExpenseReport,
 * which also gets this activity so it can open attachments. The progress bar and refresh spinner
 * are hidden after both a reply and a failure.
 */
package zalravo.scale.zenutility.gridExpenseClaim;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.android.material.textfield.TextInputEditText;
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
import zalravo.scale.zenutility.gridExpenseClaim.adapters.AdapterExpenseReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseExpenseList;
import zalravo.scale.zenutility.modelAndResponses.model_expense_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * Listens for its own back and search icon clicks and for swipe-to-refresh, so onClick and
 * onRefresh are called from the views set up in onCreate.
 */
public class ExpenseListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    ImageView ivBack, ivSearch;
    ProgressBar pbBar;
    RecyclerView rvList;
    SwipeRefreshLayout swipeLayout;
    TextView tvPeriod;
    private static final String TAG = "ExpenseClaimList";

    utils u = new utils();
    /**
     * Prefix joined to each row's file name; it is only replaced by a reply that has rows, so an
     * empty reply keeps the previous value.
     */
    String base = "";

    /**
     * The adapter holds this same list object, so rows it deletes after a successful delete call
     * also leave this list.
     */
    private ArrayList<model_expense_list> listmodelExpenseLists = new ArrayList<>();
    AdapterExpenseReport adapterExpenseReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_claim_list);
        u.changeStatusBarColor(this, ContextCompat.getColor(ExpenseListActivity.this, R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        ivBack = findViewById(R.id.ivBack);
        pbBar = findViewById(R.id.pbBar);
        rvList = findViewById(R.id.rvList);
        ivSearch = findViewById(R.id.ivSearch);
        tvPeriod = findViewById(R.id.tvPeriod);
        swipeLayout = findViewById(R.id.swipeLayout);

        ivSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);

        // The first load sends empty from, to and status, which asks for the list with no filters.
        apiCallExpenseClaimList("", "", "");
    }

    /**
     * Builds the request map from stored credentials and the three filters, then sends it
     * asynchronously; the header label shows the raw values, so an unfiltered load reads "From:  -
     * To:  - Status: ".
     */
    private void apiCallExpenseClaimList(String from, String to, String status) {
        try {
            tvPeriod.setText("From: " + from + " - To: " + to + " - Status: " + status);
            pbBar.setVisibility(View.VISIBLE);

            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", u.getString("username", ""));
            map.put("from", from);
            map.put("to", to);
            map.put("status", status);

            // enqueue returns at once; the list is filled only when a callback runs, which on
            // Android happens on the main thread, so views can be touched there.
            Call<ResponseExpenseList> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallExpenseClaimList(map);
            call.enqueue(new Callback<ResponseExpenseList>() {
                @Override
                public void onResponse(Call<ResponseExpenseList> call, Response<ResponseExpenseList> response) {
                    u.printLog(TAG, call, response);
                    // Rows are replaced on every 200: with the reply's rows when its status is
                    // "true" and its list non-empty, else with none.
                    if (response.code() == 200) {
                        listmodelExpenseLists.clear();
                        if (response.body().getStatus().equals("true")) {
                            if (response.body().getListmodelExpenseLists() != null) {
                                if (response.body().getListmodelExpenseLists().size() > 0) {
                                    // The path is taken only together with a non-empty list, tying
                                    // it to the rows it will be used for.
                                    base = response.body().getImg_path();
                                    listmodelExpenseLists.addAll(response.body().getListmodelExpenseLists());
                                }
                            }
                        }
                        // A new layout manager and adapter are set on every load.
                        rvList.setLayoutManager(new LinearLayoutManager(ExpenseListActivity.this));
                        adapterExpenseReport = new AdapterExpenseReport(ExpenseListActivity.this, ExpenseListActivity.this, listmodelExpenseLists, base);
                        rvList.setAdapter(adapterExpenseReport);
                        adapterExpenseReport.notifyDataSetChanged();
                    } else u.toast("Server Not Responding");
                    // Runs after both the 200 and the non-200 branch, so the loading indicators
                    // stop in either case.
                    pbBar.setVisibility(View.INVISIBLE);
                    swipeLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResponseExpenseList> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    u.toast("No Record Found");
                    u.printLogFailure(TAG, call, t);
                    pbBar.setVisibility(View.INVISIBLE);
                    swipeLayout.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back and search ids are handled; any other view this listener is attached to
        // does nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSearch:
                List<String> listFilter = new ArrayList<>();
                // The order matters because the selected index less one is what gets sent. The placeholder
                // must stay at index 0, and its text must match the check in the search handler.
                listFilter.add("Select Status");
                listFilter.add("Pending");
                listFilter.add("Approved");
                listFilter.add("Rejected");
                // A new dialog is built on every tap, so the date fields and spinner start empty
                // each time the search icon is pressed.
                DialogPlus dialogPlus = DialogPlus.newDialog(ExpenseListActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.layout_dailog_search_expense))
                        .setCancelable(true)
                        .setGravity(Gravity.BOTTOM)
                        .create();
                TextInputEditText edFromDate = dialogPlus.getHolderView().findViewById(R.id.edFromDate);
                TextInputEditText edToDate = dialogPlus.getHolderView().findViewById(R.id.edToDate);
                Spinner spStatus = dialogPlus.getHolderView().findViewById(R.id.spStatus);
                Button btnSearch = dialogPlus.getHolderView().findViewById(R.id.btnSearch);


                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ExpenseListActivity.this, android.R.layout.simple_spinner_item, listFilter);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spStatus.setAdapter(spinnerArrayAdapter);

                edFromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each date field opens the picker through u.getDate with that field, and
                        // the field's text is what the search sends.
                        u.getDate(edFromDate, ExpenseListActivity.this);
                    }
                });

                edToDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        u.getDate(edToDate, ExpenseListActivity.this);
                    }
                });

                btnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both dates are required before any request is made, while the status may
                        // stay on the placeholder.
                        if (TextUtils.isEmpty(edFromDate.getText().toString())) u.toast("Please Select From Date");
                        else if (TextUtils.isEmpty(edToDate.getText().toString())) u.toast("Please Select To Date");
                        else {
                            // The status code sent is the spinner position less the placeholder: 0 pending, 1 approved, 2 rejected
                            String status = spStatus.getSelectedItem().toString().equals("Select Status") ? "" : String.valueOf(spStatus.getSelectedItemPosition() - 1);
                            // Example: choosing "Approved" at spinner position 2 sends status "1",
                            // while leaving the placeholder sends "" so all statuses come back.
                            apiCallExpenseClaimList(edFromDate.getText().toString(), edToDate.getText().toString(), status);
                            // The dialog closes only on a valid search, so a missing date leaves
                            // it open with a toast.
                            dialogPlus.dismiss();
                        }
                    }
                });

                dialogPlus.show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh drops any filters chosen in the search dialog and reloads the
        // unfiltered list.
        apiCallExpenseClaimList("", "", "");
    }
}
