/*
 * Shows the user's leave balances for one year, fetched from the server and laid out as four
 * leave-type cards. onCreate wires the views and listeners and then requests the current year;
 * pull-to-refresh does the same, and the search icon opens a bottom dialog whose chosen year goes
 * to the same request. apiCallLeaveSummary is the only loading path: it sends stored company and
 * user values plus the year. On a successful reply it replaces the RecyclerView adapter with a
 * fresh list built from the first returned record, and every reply or failure stops the refresh
 * spinner and hides the progress bar.
 */
package zalravo.scale.zenutility.gridLeave;

import android.os.Bundle;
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

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLeave.adapters.AdapterLeaveSummary;
import zalravo.scale.zenutility.modelAndResponses.ResponseLeaveSummary;
import zalravo.scale.zenutility.modelAndResponses.model_leave_summary;
import zalravo.scale.zenutility.modelAndResponses.model_summary_custom;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class LeaveSummaryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "LeaveSummaryActivity";
    /**
     * Shared helper used here for status bar styling, stored values, logging, toasts and the
     * current year.
     */
    utils u = new utils();
    RecyclerView rvList;
    ProgressBar pbBar;
    SwipeRefreshLayout swipe_container;
    /**
     * Replaced by a new instance on each successful load rather than updated in place.
     */
    AdapterLeaveSummary adapterLeaveSummary;
    /**
     * tvPeriod shows the year last requested and is set before the reply arrives; tvTotalBalance
     * shows the total from the reply.
     */
    TextView tvTotalBalance, tvPeriod;
    ImageView ivBack, ivSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_summary);

        // The status bar is set to white, and utils then changes the icon colour on that light
        // background.
        u.changeStatusBarColor(LeaveSummaryActivity.this,ContextCompat.getColor(LeaveSummaryActivity.this,R.color.white));
        u.changeStatusBarIconColor(LeaveSummaryActivity.this);

        // The layout supplies its own back and search icons, so the default action bar is hidden.
        getSupportActionBar().hide();

        rvList = findViewById(R.id.rvList);
        pbBar = findViewById(R.id.pbBar);
        swipe_container = findViewById(R.id.swipe_container);
        tvTotalBalance = findViewById(R.id.tvTotalBalance);
        tvPeriod = findViewById(R.id.tvPeriod);
        ivBack = findViewById(R.id.ivBack);
        ivSearch = findViewById(R.id.ivSearch);

        // The activity itself handles refresh and both icon taps; see onRefresh and onClick.
        swipe_container.setOnRefreshListener(this);
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // The first load uses the current year from utils, and pull-to-refresh repeats the same
        // call.
        apiCallLeaveSummary(u.getCurrentYear());
    }

    /**
     * Loads and shows the summary for year. The period label changes before the request is sent,
     * so a failed or rejected request leaves the new year on screen above the previous figures.
     */
    private void apiCallLeaveSummary(String year) {
        try {
            tvPeriod.setText("Year: "+year);
            pbBar.setVisibility(View.VISIBLE);

            // bukrs and idcrd come from the values stored under the keys bukrs and username, with
            // an empty string when nothing is stored; year is the argument, for example 2021 from
            // the dialog.
            Map<String, String> mParams = new HashMap<>();
            mParams.put("bukrs", u.getString("bukrs", ""));
            mParams.put("idcrd", u.getString("username", ""));
            mParams.put("year", year);
            // A new service proxy is built on every call from the shared Retrofit client.
            ApiConfig api = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            Call<ResponseLeaveSummary> call = api.apiCallLeaveSummary(mParams);
            // enqueue runs the request in the background, and on Android Retrofit delivers these
            // callbacks on the main thread, so the views can be updated directly.
            call.enqueue(new Callback<ResponseLeaveSummary>() {
                @Override
                public void onResponse(Call<ResponseLeaveSummary> call, Response<ResponseLeaveSummary> response) {
                    u.printLog(TAG, call, response);
                    // The screen changes only for HTTP 200 with the status string "true". Any
                    // other code or status falls through and only stops the loading indicators.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            // Only the first record of the returned list is read. A year with no
                            // record shows blank figures instead of the earlier year's.
                            ArrayList<model_leave_summary> summaries = response.body().getListmodelLeaveSummaries();
                            model_leave_summary model_leave_summary = summaries != null && summaries.size() > 0 ? summaries.get(0) : new model_leave_summary();
                            // The total is taken from the same single record as the four cards.
                            tvTotalBalance.setText(model_leave_summary.getTotalBalance());

                            // Four cards are built in the fixed order CL, SL, EL, CTL. Each copies
                            // the six matching fields of the record into a model_summary_custom,
                            // so the adapter can bind every type with one layout.
                            ArrayList<model_summary_custom> listmodelSummaryCustoms = new ArrayList<>();

                            model_summary_custom cl = new model_summary_custom();
                            cl.setLeaveType("CL");
                            cl.setBalance(model_leave_summary.getCLBalance());
                            cl.setAvailed(model_leave_summary.getCLAvailed());
                            cl.setAssigned(model_leave_summary.getCLAssigned());
                            cl.setOpen(model_leave_summary.getCLOpen());
                            cl.setTotal(model_leave_summary.getCLTotal());
                            cl.setNetPreviousBalance(model_leave_summary.getNetPreviousCLBalance());
                            listmodelSummaryCustoms.add(cl);

                            model_summary_custom sl = new model_summary_custom();
                            sl.setLeaveType("SL");
                            sl.setBalance(model_leave_summary.getSLBalance());
                            sl.setAvailed(model_leave_summary.getSLAvailed());
                            sl.setAssigned(model_leave_summary.getSLAssigned());
                            sl.setOpen(model_leave_summary.getSLOpen());
                            sl.setTotal(model_leave_summary.getSLTotal());
                            sl.setNetPreviousBalance(model_leave_summary.getNetPreviousSLBalance());
                            listmodelSummaryCustoms.add(sl);

                            model_summary_custom el = new model_summary_custom();
                            el.setLeaveType("EL");
                            el.setBalance(model_leave_summary.getELBalance());
                            el.setAvailed(model_leave_summary.getELAvailed());
                            el.setAssigned(model_leave_summary.getELAssigned());
                            el.setOpen(model_leave_summary.getELOpen());
                            el.setTotal(model_leave_summary.getELTotal());
                            el.setNetPreviousBalance(model_leave_summary.getNetPreviousELBalance());
                            listmodelSummaryCustoms.add(el);

                            model_summary_custom ctl = new model_summary_custom();
                            ctl.setLeaveType("CTL");
                            ctl.setBalance(model_leave_summary.getCTLBalance());
                            ctl.setAvailed(model_leave_summary.getCTLAvailed());
                            ctl.setAssigned(model_leave_summary.getCTLAssigned());
                            ctl.setOpen(model_leave_summary.getCTLOpen());
                            ctl.setTotal(model_leave_summary.getCTLTotal());
                            ctl.setNetPreviousBalance(model_leave_summary.getNetPreviousCTLBalance());
                            listmodelSummaryCustoms.add(ctl);

                            // A new layout manager and adapter are attached on each successful
                            // load, which replaces the previous year's cards.
                            rvList.setLayoutManager(new LinearLayoutManager(LeaveSummaryActivity.this));
                            adapterLeaveSummary = new AdapterLeaveSummary(LeaveSummaryActivity.this, LeaveSummaryActivity.this, listmodelSummaryCustoms);
                            rvList.setAdapter(adapterLeaveSummary);
                            adapterLeaveSummary.notifyDataSetChanged();
                        }
                    }
                    // This runs for every HTTP reply, including non-200 codes and a status other
                    // than "true", so the spinner and progress bar stop in all those cases.
                    swipe_container.setRefreshing(false);
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseLeaveSummary> call, Throwable t) {
                    // A network or conversion failure is only logged; the previous figures stay
                    // with the new year label.
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    swipe_container.setRefreshing(false);
                    pbBar.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            // An exception thrown while preparing or enqueuing the request is printed and not
            // shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current year, not the year last picked in the search dialog.
        apiCallLeaveSummary(u.getCurrentYear());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Back closes this screen.
                finish();
                break;
            case R.id.ivSearch:

                // The first entry is a prompt, not a year, and the search button rejects it. The
                // remaining entries are the only years offered.
                String editArr[] = new String[]{"Select Year","2018","2019","2020","2021","2022"};
                // A new bottom dialog is built on each tap of the search icon, and tapping outside
                // or pressing back can dismiss it.
                final DialogPlus dialogPlus = DialogPlus.newDialog(LeaveSummaryActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.layout_dailog_search_leave_summ))
                        .setCancelable(true)
                        .setGravity(Gravity.BOTTOM)
                        .create();

                // The spinner and button are looked up inside the dialog's own content view, which
                // exists once create() has run.
                final Spinner spYear = dialogPlus.getHolderView().findViewById(R.id.spYear);
                Button btnSearch = dialogPlus.getHolderView().findViewById(R.id.btnSearch);

                final ArrayAdapter<String> aaYear = new ArrayAdapter<String>(LeaveSummaryActivity.this, android.R.layout.simple_spinner_item, editArr);
                aaYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spYear.setAdapter(aaYear);

                btnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selected text is compared with the prompt. Any other entry is sent
                        // as the year string, and the dialog closes only then, so after the toast
                        // the user can still choose a year.
                        if (spYear.getSelectedItem().toString().equals("Select Year")){
                            u.toast("Please Select Year");
                        }else{
                            apiCallLeaveSummary(spYear.getSelectedItem().toString());
                            dialogPlus.dismiss();
                        }
                    }
                });

                dialogPlus.show();

                break;
        }
    }
}
