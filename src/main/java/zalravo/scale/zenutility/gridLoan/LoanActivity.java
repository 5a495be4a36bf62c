/*
 * Fetches the signed-in user's loan report and lists it, fetching again on pull-to-refresh.
 * onCreate styles the status bar, hides the action bar and attaches the adapter to
 * listmodelLoanReports before making the first request. onRefresh reuses the same request. The
 * Retrofit callback updates that shared list in place, notifies the adapter, and clears both the
 * progress bar and the refresh spinner.
 */
package zalravo.scale.zenutility.gridLoan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLoan.adapters.AdapterLoanReport;
import zalravo.scale.zenutility.modelAndResponses.ResponseLoanReport;
import zalravo.scale.zenutility.modelAndResponses.model_loan_report;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class LoanActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "LoanActivity";
    utils u = new utils();
    ProgressBar pbBar;

    RecyclerView rvList;
    ImageView ivBack;
    SwipeRefreshLayout refresh;
    AdapterLoanReport adapterLoanReport;
    /**
     * The same list object is held by the adapter. It must be changed in place (clear/addAll),
     * never reassigned, or the adapter keeps showing the old rows.
     */
    private ArrayList<model_loan_report> listmodelLoanReports = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);
        u.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        u.changeStatusBarIconColor(LoanActivity.this);
        getSupportActionBar().hide();

        rvList = findViewById(R.id.rvList);
        pbBar = findViewById(R.id.pbBar);
        refresh = findViewById(R.id.refresh);
        ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(this);
        refresh.setOnRefreshListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapterLoanReport = new AdapterLoanReport(LoanActivity.this, this, listmodelLoanReports);
        rvList.setAdapter(adapterLoanReport);
        adapterLoanReport.notifyDataSetChanged();

        apiCallLoanReport();
    }

    /**
     * Sends the stored company code and user name as "bukrs" and "idcrd"; missing values are sent
     * as empty strings. enqueue returns at once, and Retrofit delivers the reply on Android's main
     * thread, so the views can be touched in the callback.
     */
    private void apiCallLoanReport() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", u.getString("username", ""));

            ApiConfig apiConfig = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            Call<ResponseLoanReport> call = apiConfig.apiCallLoanReport(map);
            call.enqueue(new Callback<ResponseLoanReport>() {
                @Override
                public void onResponse(Call<ResponseLoanReport> call, Response<ResponseLoanReport> response) {
                    u.printLog(TAG, call, response);
                    // A non-200 reply only shows a toast. The rows already on screen stay, because
                    // the list is not cleared on this path.
                    if (response.code() != 200) {
                        u.toast("Server not Responding");
                    } else {
                        ResponseLoanReport responseLoanReport = response.body();
                        // Every 200 replaces the rows: with the reply's when its status is "true"
                        // and its list non-empty, else with none.
                        listmodelLoanReports.clear();
                        if (responseLoanReport.getStatus().equals("true")) {
                            // A null or empty list shows no message.
                            if (responseLoanReport.getListmodelLoanReports() != null && responseLoanReport.getListmodelLoanReports().size() > 0) {
                                listmodelLoanReports.addAll(responseLoanReport.getListmodelLoanReports());
                            }
                        } else {
                            // The list was already cleared above, so a status other than "true"
                            // empties the screen as well as showing the toast.
                            u.toast("No Record Found");
                        }
                        adapterLoanReport.notifyDataSetChanged();
                    }
                    // This runs after both branches, so any HTTP reply stops the spinners.
                    pbBar.setVisibility(View.INVISIBLE);
                    refresh.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResponseLoanReport> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    refresh.setRefreshing(false);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    u.toast("Server not Responding");
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call reach here; errors from
            // the request itself arrive in onFailure.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        apiCallLoanReport();
    }
}
