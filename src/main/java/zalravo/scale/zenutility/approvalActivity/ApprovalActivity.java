/*
 * Lists approval requests by type, with one tab per type and a single shared RecyclerView showing
 * the selected tab's requests. On creation a count request fetches how many requests wait per
 * type. For each type whose flag from u.getString equals "A", a tab is added with that number as
 * its badge. Selecting a tab clears that type's list, attaches a new adapter over it and starts
 * the fetch for that type; Leave, Short Leave and Official Duty share one endpoint, and the field
 * from tells the reply which list to fill. Every request shows the same progress bar and its
 * callbacks hide it.
 */
package zalravo.scale.zenutility.approvalActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.approvalActivity.adapters.AdapterApproalOD;
import zalravo.scale.zenutility.approvalActivity.adapters.AdapterApprovalCashLoan;
import zalravo.scale.zenutility.approvalActivity.adapters.AdapterApprovalLeave;
import zalravo.scale.zenutility.approvalActivity.adapters.AdapterApprovalLoan;
import zalravo.scale.zenutility.approvalActivity.adapters.AdapterApprovalMB;
import zalravo.scale.zenutility.approvalActivity.adapters.AdapterApprovalShortLeave;
import zalravo.scale.zenutility.approvalActivity.adapters.AdapterApprovalSinglepunch;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalCashLoanList;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalCount;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalLoanList;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalMBList;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalsList;
import zalravo.scale.zenutility.modelAndResponses.ResponseSinglePunchList;
import zalravo.scale.zenutility.modelAndResponses.model_approval_count;
import zalravo.scale.zenutility.modelAndResponses.model_approval_loanlist;
import zalravo.scale.zenutility.modelAndResponses.model_approval_mb_list;
import zalravo.scale.zenutility.modelAndResponses.model_cashloan_app_list;
import zalravo.scale.zenutility.modelAndResponses.model_l_list;
import zalravo.scale.zenutility.modelAndResponses.model_od_list;
import zalravo.scale.zenutility.modelAndResponses.model_single_punch;
import zalravo.scale.zenutility.modelAndResponses.model_sl_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class ApprovalActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The one list view shared by every tab; each tab selection gives it a fresh
     * LinearLayoutManager and swaps in that tab's new adapter.
     */
    RecyclerView rvList;
    ImageView ivBack;
    TabLayout tabLayout;
    /**
     * Shared by all requests: each request makes it visible, and its callbacks hide it on success
     * and on failure alike.
     */
    ProgressBar pbBar;
    utils u = new utils();

    /**
     * One adapter per tab type. Each is replaced by a new instance whenever its tab is selected,
     * and the request callbacks notify whatever instance the field holds when the reply arrives,
     * which is the one bound to the list being filled.
     */
    AdapterApproalOD adapterApproalOD;
    AdapterApprovalLeave adapterApprovalLeave;
    AdapterApprovalShortLeave adapterApprovalShortLeave;
    AdapterApprovalLoan adapterApprovalLoan;
    AdapterApprovalCashLoan adapterApprovalCashLoan;
    AdapterApprovalMB adapterApprovalMB;
    AdapterApprovalSinglepunch adapterApprovalSinglepunch;
    /**
     * Key of the most recently selected tab, empty until the first selection. It is spelled
     * differently from the tab text, e.g. tab "Short Leave" sets "ShortLeave", and
     * apiCallApprovalsList copies it when the request is sent.
     */
    String from = "";

    private static final String TAG = "ApprovalActivity";

    /**
     * One backing list per tab type, each created once and kept for the activity's life. A tab
     * selection clears its list and hands that same object to the new adapter, so the callback's
     * addAll shows up in the adapter after notifyDataSetChanged.
     */
    private ArrayList<model_l_list> listAppLeave = new ArrayList<>();
    private ArrayList<model_od_list> listAppOD = new ArrayList<>();
    private ArrayList<model_sl_list> listAppSL = new ArrayList<>();
    private ArrayList<model_approval_loanlist> listAppLoan = new ArrayList<>();
    private ArrayList<model_cashloan_app_list> listAppCashloan = new ArrayList<>();
    private ArrayList<model_approval_mb_list> listAppMB = new ArrayList<>();
    private ArrayList<model_single_punch> listAppSinglePunch = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        u.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        rvList = findViewById(R.id.rvList);
        ivBack = findViewById(R.id.ivBack);
        tabLayout = findViewById(R.id.tabLayout);
        pbBar = findViewById(R.id.pbBar);
        ivBack.setOnClickListener(this);
        // The listener must be registered before apiCallApprovalCount adds tabs: TabLayout selects
        // the first tab added to an empty layout, and that selection is what loads the first list.
        // Registered later, the first tab would show its badge but no rows until the user picked
        // another tab and came back.
        onSelectedTabListener();

        // Runs asynchronously; the tabs exist only after its reply arrives, so the screen starts
        // with no tabs and an empty list.
        apiCallApprovalCount();

    }

    /**
     * Maps each tab title to its list, adapter, key and fetch method. All seven branches follow
     * the same order: clear the list, attach a new adapter over it, set from, then start the
     * request, so the reply appends into the list the new adapter shows.
     */
    private void onSelectedTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dispatches on the displayed title, so these labels must match the titles built
                // in apiCallApprovalCount exactly, including the spelling "Mark Attendence"; a tab
                // whose text matches no case does nothing.
                switch (tab.getText().toString()) {
                    case "Leave":
                        // Cleared before the adapter is built so the tab opens empty instead of
                        // showing this type's previous fetch, and so the coming reply is not
                        // appended on top of old rows.
                        listAppLeave.clear();
                        rvList.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
                        adapterApprovalLeave = new AdapterApprovalLeave(ApprovalActivity.this, ApprovalActivity.this, listAppLeave, from, tab);
                        rvList.setAdapter(adapterApprovalLeave);
                        // The shared approvals call reads this key when it is sent. It decides
                        // which of the three lists the response is copied into.
                        from = "Leave";
                        apiCallApprovalsList();
                        break;
                    case "Short Leave":
                        listAppSL.clear();
                        rvList.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
                        adapterApprovalShortLeave = new AdapterApprovalShortLeave(ApprovalActivity.this, ApprovalActivity.this, listAppSL, from, tab);
                        rvList.setAdapter(adapterApprovalShortLeave);
                        from = "ShortLeave";
                        apiCallApprovalsList();
                        break;
                    case "Official Duty":
                        listAppOD.clear();
                        rvList.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
                        adapterApproalOD = new AdapterApproalOD(ApprovalActivity.this, ApprovalActivity.this, listAppOD, from, tab);
                        rvList.setAdapter(adapterApproalOD);
                        from = "OfficialDuty";
                        apiCallApprovalsList();
                        break;
                    // Loan, Cash Loan, Mark Attendence and Single Punch each have their own
                    // endpoint and fill their own list directly; from is still updated for them,
                    // but their requests do not read it.
                    case "Loan":
                        listAppLoan.clear();
                        rvList.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
                        adapterApprovalLoan = new AdapterApprovalLoan(ApprovalActivity.this, ApprovalActivity.this, listAppLoan, from, tab);
                        rvList.setAdapter(adapterApprovalLoan);
                        from = "Loan";
                        apiCallApprovalLoanList();
                        break;
                    case "Cash Loan":
                        listAppCashloan.clear();
                        rvList.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
                        adapterApprovalCashLoan = new AdapterApprovalCashLoan(ApprovalActivity.this, ApprovalActivity.this, listAppCashloan, from, tab);
                        rvList.setAdapter(adapterApprovalCashLoan);
                        from = "CashLoan";
                        apiCallApprovalCashLoanList();
                        break;
                    case "Mark Attendence":
                        listAppMB.clear();
                        rvList.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
                        adapterApprovalMB = new AdapterApprovalMB(ApprovalActivity.this, ApprovalActivity.this, listAppMB, from, tab);
                        rvList.setAdapter(adapterApprovalMB);
                        from = "MarkAttendence";
                        apiCallApprovalMBList();
                        break;

                    case "Single Punch":
                        listAppSinglePunch.clear();
                        rvList.setLayoutManager(new LinearLayoutManager(ApprovalActivity.this));
                        adapterApprovalSinglepunch = new AdapterApprovalSinglepunch(ApprovalActivity.this, ApprovalActivity.this, listAppSinglePunch, from, tab);
                        rvList.setAdapter(adapterApprovalSinglepunch);
                        from = "SinglePunch";
                        apiCallApprovalSinglePunchList();
                        break;

                }
            }

            // Nothing is torn down when a tab loses selection; its list and adapter stay as they
            // are until the tab is selected again, which clears and reloads it.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does not refetch; only a change of tab reloads a list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only ivBack is registered with this listener, so any other id is ignored; the back icon
     * closes the activity with finish().
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        }

    }


    /**
     * Fetches the pending count for each type and turns the counts into tabs. The request carries
     * bukrs and, under the key idcrd, the username value. Tabs are added only on HTTP 200 with
     * status "true"; on any other reply or on failure no tabs are added and no list is loaded.
     */
    private void apiCallApprovalCount() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> data = new HashMap<>();
            data.put("bukrs", u.getString("bukrs", ""));
            data.put("idcrd", u.getString("username", ""));

            Call<ResponseApprovalCount> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApprovalCount(data);
            call.enqueue(new Callback<ResponseApprovalCount>() {
                @Override
                public void onResponse(Call<ResponseApprovalCount> call, Response<ResponseApprovalCount> response) {
                    u.printLog(TAG, call, response);
                    if (response.code() == 200 && response.body().getStatus().equals("true")) {
                        ArrayList<model_approval_count> modelListApprCount = new ArrayList<>();
                        // Candidate tabs are built in a fixed order: Loan, Cash Loan, Leave, Short
                        // Leave, Mark Attendence, Official Duty, Single Punch. Each is kept only
                        // when its flag equals "A". For example, with only PRLVAPR and PRODAPR set
                        // to "A" the tabs are Leave at index 0 and Official Duty at index 1, and
                        // Leave is the one selected first.
                        if (u.getString("PRLOANAPR", "").equals("A")) {
                            modelListApprCount.add(new model_approval_count("Loan", response.body().getLoan_approval(), ContextCompat.getDrawable(ApprovalActivity.this, R.drawable.loanreport)));
                        }
                        if (u.getString("PRSTOFFLOANAPR", "").equals("A")) {
                            modelListApprCount.add(new model_approval_count("Cash Loan", response.body().getCash_loan_approval(), ContextCompat.getDrawable(ApprovalActivity.this, R.drawable.loanreport)));
                        }
                        if (u.getString("PRLVAPR", "").equals("A")) {
                            modelListApprCount.add(new model_approval_count("Leave", response.body().getLeave(), ContextCompat.getDrawable(ApprovalActivity.this, R.drawable.applyleave)));
                        }
                        if (u.getString("PRSLVAPR", "").equals("A")) {
                            modelListApprCount.add(new model_approval_count("Short Leave", response.body().getShort_leave(), ContextCompat.getDrawable(ApprovalActivity.this, R.drawable.shortleave)));
                        }
                        if (u.getString("PRMARKATTENAPPRVL", "").equals("A")) {
                            modelListApprCount.add(new model_approval_count("Mark Attendence", response.body().getMark_atten(), ContextCompat.getDrawable(ApprovalActivity.this, R.drawable.attendance)));
                        }
                        if (u.getString("PRODAPR", "").equals("A")) {
                            modelListApprCount.add(new model_approval_count("Official Duty", response.body().getOfficial_duty(), ContextCompat.getDrawable(ApprovalActivity.this, R.drawable.officialduty)));
                        }
                        if (u.getString("SINGLEPUNCHAPR", "").equals("A")) {
                            modelListApprCount.add(new model_approval_count("Single Punch", response.body().getSingle_punch_approval(), ContextCompat.getDrawable(ApprovalActivity.this, R.drawable.appsinglepunch)));
                        }

                        // With no flag equal to "A" no tab is added, so no list request is made
                        // and the list view stays empty.
                        if (modelListApprCount.size() > 0) {
                            for (int i = 0; i < modelListApprCount.size(); i++) {
                                // Each title becomes a tab. Adding the first one also selects it
                                // and so starts its list request before its badge is set; a count
                                // of "3" shows as badge 3.
                                tabLayout.addTab(tabLayout.newTab().setText(modelListApprCount.get(i).getTitle()));
                                // getTabAt(i) lines up with modelListApprCount.get(i) because this loop is
                                // the only place tabs are added. The count must parse as an
                                // integer. The surrounding try only covers building and enqueuing
                                // the call, so an exception thrown here is not caught by it.
                                tabLayout.getTabAt(i).getOrCreateBadge().setNumber(Integer.parseInt(modelListApprCount.get(i).getCount()));
                            }
                        }
                    }
                    // Reached on every HTTP reply, matching or not, so the bar is hidden even when
                    // no tab was added.
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseApprovalCount> call, Throwable t) {
                    // A network or conversion failure only logs and hides the bar; no tabs are
                    // added and no retry is made.
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    pbBar.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared fetch for the Leave, Short Leave and Official Duty tabs. It sends bukrs, the username
     * value as idcrd, and usertype, and its reply type carries data for all three types at once.
     */
    private void apiCallApprovalsList() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            // The tab this request is for; a reply that comes after another tab was chosen still
            // goes to this tab's list.
            final String key = from;
            Map<String, String> data = new HashMap<>();
            data.put("bukrs", u.getString("bukrs", ""));
            data.put("idcrd", u.getString("username", ""));
            data.put("usertype", u.getString("usertype", ""));

            // The call is enqueued, so the method returns at once and the list is filled later in
            // the callback.
            Call<ResponseApprovalsList> callApi = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApprovalsList(data);
            callApi.enqueue(new Callback<ResponseApprovalsList>() {
                @Override
                public void onResponse(Call<ResponseApprovalsList> call, Response<ResponseApprovalsList> response) {
                    u.printLog(TAG, call, response);
                    // A non-200 code or a status other than "true" adds nothing, leaving the list
                    // as the tab selection cleared it.
                    if (response.code() == 200 && response.body().getStatus().equals("true")) {
                        // Only the list for the request's key is filled. The other two lists in
                        // the same response are ignored.
                        switch (key) {
                            case "Leave":
                                listAppLeave.addAll(response.body().getModelApprovalsData().getModelL().getListmodelLLists());
                                break;
                            case "ShortLeave":
                                listAppSL.addAll(response.body().getModelApprovalsData().getModelSl().getListmodelSlLists());
                                break;
                            case "OfficialDuty":
                                listAppOD.addAll(response.body().getModelApprovalsData().getModelOd().getListmodelOdLists());
                                break;
                        }
                    }
                    // The adapter for the key is notified on every reply, whether or not rows were
                    // added, so the view matches its list; a key outside the three touches no
                    // adapter.
                    switch (key) {
                        case "Leave":
                            adapterApprovalLeave.notifyDataSetChanged();
                            break;
                        case "ShortLeave":
                            adapterApprovalShortLeave.notifyDataSetChanged();
                            break;
                        case "OfficialDuty":
                            adapterApproalOD.notifyDataSetChanged();
                            break;
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseApprovalsList> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    // On failure the list is untouched, so notifying shows it as the tab selection
                    // left it, cleared.
                    switch (key) {
                        case "Leave":
                            adapterApprovalLeave.notifyDataSetChanged();
                            break;
                        case "ShortLeave":
                            adapterApprovalShortLeave.notifyDataSetChanged();
                            break;
                        case "OfficialDuty":
                            adapterApproalOD.notifyDataSetChanged();
                            break;
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetch for the Loan tab. It sends the same three fields as the shared approvals call, bukrs,
     * idcrd and usertype, to its own endpoint, whose reply is a single list appended straight into
     * listAppLoan.
     */
    private void apiCallApprovalLoanList() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> data = new HashMap<>();
            data.put("bukrs", u.getString("bukrs", ""));
            data.put("idcrd", u.getString("username", ""));
            data.put("usertype", u.getString("usertype", ""));

            Call<ResponseApprovalLoanList> callApi = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApprovalLoanList(data);
            callApi.enqueue(new Callback<ResponseApprovalLoanList>() {
                @Override
                public void onResponse(Call<ResponseApprovalLoanList> call, Response<ResponseApprovalLoanList> response) {
                    u.printLog(TAG, call, response);
                    if (response.code() == 200 && response.body().getStatus().equals("true")) {
                        listAppLoan.addAll(response.body().getListmodelApprovalLoanlists());
                    }
                    // Notified on success and failure alike, so an unsuccessful reply leaves the
                    // cleared list showing empty.
                    adapterApprovalLoan.notifyDataSetChanged();
                    pbBar.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onFailure(Call<ResponseApprovalLoanList> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    adapterApprovalLoan.notifyDataSetChanged();
                    pbBar.setVisibility(View.INVISIBLE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetch for the Mark Attendence tab. Unlike the Loan call, it sends the username value under
     * the key uname rather than idcrd, along with bukrs and usertype.
     */
    private void apiCallApprovalMBList() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> data = new HashMap<>();
            data.put("bukrs", u.getString("bukrs", ""));
            data.put("uname", u.getString("username", ""));
            data.put("usertype", u.getString("usertype", ""));

            Call<ResponseApprovalMBList> callApi = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApprovalMBList(data);
            callApi.enqueue(new Callback<ResponseApprovalMBList>() {
                @Override
                public void onResponse(Call<ResponseApprovalMBList> call, Response<ResponseApprovalMBList> response) {
                    u.printLog(TAG, call, response);
                    if (response.code() == 200 && response.body().getStatus().equals("true")) {
                        listAppMB.addAll(response.body().getListmodelApprovalMbLists());
                    }
                    adapterApprovalMB.notifyDataSetChanged();
                    pbBar.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onFailure(Call<ResponseApprovalMBList> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    adapterApprovalMB.notifyDataSetChanged();
                    pbBar.setVisibility(View.INVISIBLE);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetch for the Cash Loan tab; it sends only bukrs and the username value as uname, with no
     * usertype.
     */
    private void apiCallApprovalCashLoanList() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> data = new HashMap<>();
            data.put("bukrs", u.getString("bukrs", ""));
            data.put("uname", u.getString("username", ""));

            Call<ResponseApprovalCashLoanList> callApi = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApprovalCashLoanList(data);
            callApi.enqueue(new Callback<ResponseApprovalCashLoanList>() {
                @Override
                public void onResponse(Call<ResponseApprovalCashLoanList> call, Response<ResponseApprovalCashLoanList> response) {
                    u.printLog(TAG, call, response);
                    if (response.code() == 200 && response.body().getStatus().equals("true")) {
                        listAppCashloan.addAll(response.body().getListmodelCashloanAppLists());
                    }
                    adapterApprovalCashLoan.notifyDataSetChanged();
                    pbBar.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onFailure(Call<ResponseApprovalCashLoanList> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    adapterApprovalCashLoan.notifyDataSetChanged();
                    pbBar.setVisibility(View.INVISIBLE);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetch for the Single Punch tab. It sends the same username value twice, once as idcrd and
     * once as uname, plus bukrs and usertype.
     */
    private void apiCallApprovalSinglePunchList() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> data = new HashMap<>();
            data.put("bukrs", u.getString("bukrs", ""));
            data.put("idcrd", u.getString("username", ""));
            data.put("uname", u.getString("username", ""));
            data.put("usertype", u.getString("usertype", ""));

            Call<ResponseSinglePunchList> callApi = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApprovalSinglePunchList(data);
            callApi.enqueue(new Callback<ResponseSinglePunchList>() {
                @Override
                public void onResponse(Call<ResponseSinglePunchList> call, Response<ResponseSinglePunchList> response) {
                    u.printLog(TAG, call, response);
                    if (response.code() == 200 && response.body().getStatus().equals("true")) {
                        listAppSinglePunch.addAll(response.body().getListSinglePunch());
                    }
                    adapterApprovalSinglepunch.notifyDataSetChanged();
                    pbBar.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onFailure(Call<ResponseSinglePunchList> call, Throwable t) {
                    // Failure is handled like the other list fetches: log the message, refresh the
                    // adapter over the unchanged list, then hide the bar.
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    adapterApprovalSinglepunch.notifyDataSetChanged();
                    pbBar.setVisibility(View.INVISIBLE);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
