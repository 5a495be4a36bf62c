/*
 * Shows one month's attendance rows for the logged-in employee, fetched from the server, and
 * narrows them as text is typed in the search box. onCreate binds the views and loads the current
 * month, and the search icon opens a bottom dialog that picks a month and year and reloads. Every
 * load and the text filter work on listModelAttendences, which is cleared and refilled but never
 * reassigned. Filtering builds a separate list and a new adapter, so the full rows stay intact.
 * The missed-punch label opens MissPunchListActivity.
 */
package zalravo.scale.zenutility.gridAttendence;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridAttendence.adapters.AdapterAttendence;
import zalravo.scale.zenutility.modelAndResponses.ResponseAttendence;
import zalravo.scale.zenutility.modelAndResponses.model_attendence;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class AttendenceActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AttendenceActivity";
    utils utilities = new utils();
    RecyclerView rvList;
    AdapterAttendence adapterAttendence;
    /**
     * Holds the full rows of the last successful load; the unfiltered adapter and the filter both
     * read this one instance.
     */
    private ArrayList<model_attendence> listModelAttendences = new ArrayList<>();
    ProgressBar pbBar;
    ImageView ivBack, ivSearch;
    TextView tvMissPunches, tvPeriod;
    EditText edSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence);

        this.utilities.changeStatusBarColor(AttendenceActivity.this, ContextCompat.getColor(this, R.color.white));
        this.utilities.changeStatusBarIconColor(AttendenceActivity.this);

        getSupportActionBar().hide();

        rvList = findViewById(R.id.rvList);
        pbBar = findViewById(R.id.pbBar);
        ivBack = findViewById(R.id.ivBack);
        ivSearch = findViewById(R.id.ivSearch);
        tvMissPunches = findViewById(R.id.tvMissPunches);
        tvPeriod = findViewById(R.id.tvPeriod);
        edSearch = findViewById(R.id.edSearch);

        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvMissPunches.setOnClickListener(this);

        edSearch.addTextChangedListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given listModelAttendences itself, so reloads change that list in place.
        adapterAttendence = new AdapterAttendence(this, this, listModelAttendences);
        rvList.setAdapter(adapterAttendence);
        adapterAttendence.notifyDataSetChanged();

        try {
            // The try covers only building and queuing the request; the reply is handled later in
            // the callbacks, outside it.
            apiCallFetchAttendence(utilities.getCurrentmonth(), utilities.getCurrentYear());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the period label before the request. On a 200 reply with status "true", the loaded
     * list is replaced with the server's rows. Any other 200 status empties the list and shows a
     * toast. Non-200 replies and failures leave the rows unchanged and only hide the progress bar.
     */
    private void apiCallFetchAttendence(String month, String year) {

        // The label is set before the request is sent, so it shows the asked period even when the
        // request fails and the old rows stay.
        tvPeriod.setText("Month: " + month + " - Year: " + year);
        pbBar.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        // Company and id card come from stored values, and the app version goes along with every
        // request.
        map.put("bukrs", utilities.getString("bukrs", ""));
        map.put("idcrd", utilities.getString("username", ""));
        map.put("year", year);
        map.put("month", month);
        map.put("appVersion", utilities.getAppVersion(this));

        ApiConfig apiService = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
        Call<ResponseAttendence> call = apiService.apiCallFetchAttendence(map);

        call.enqueue(new Callback<ResponseAttendence>() {
            @Override
            public void onResponse(Call<ResponseAttendence> call, Response<ResponseAttendence> response) {

                utilities.printLog(TAG, call, response);

                // A non-200 reply takes neither branch, so the rows stay as they were and only the
                // progress bar is hidden below.
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("true")) {
                        // clear plus addAll keeps the same list instance that the filter reads and
                        // the unfiltered adapter holds. The new rows are then shown through the
                        // box's filter, or whole when it is empty.
                        listModelAttendences.clear();
                        listModelAttendences.addAll(response.body().getListModelAttendences());
                        afterTextChanged(edSearch.getText());
                    } else {
                        listModelAttendences.clear();
                        // A filtered adapter holds its own list of matches, so clearing the shared
                        // list alone would leave them on screen; a fresh adapter over the empty
                        // list blanks the view.
                        rvList.setAdapter(adapterAttendence = new AdapterAttendence(AttendenceActivity.this, AttendenceActivity.this, listModelAttendences));
                        Toast.makeText(AttendenceActivity.this, "No Data Available", Toast.LENGTH_SHORT).show();
                    }
                }
                pbBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ResponseAttendence> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                pbBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivSearch:

                showSearchDialog();

                break;

            case R.id.tvMissPunches:
                // Missed punches are listed in their own screen, which loads its own date range.
                startActivity(new Intent(this, MissPunchListActivity.class));
                break;
        }
    }

    private void showSearchDialog() {

        // Position 0 is a placeholder, so positions 1 to 12 equal the month numbers sent in the
        // request; March sits at position 3 and sends "3".
        String[] months = {"Select Month", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December",};
        // Years are a fixed list behind a placeholder, and the selected label is sent as is.
        String[] years = {"Select Year", "2018", "2019", "2020", "2021", "2022",};

        final DialogPlus dialogPlus = DialogPlus.newDialog(AttendenceActivity.this)
                .setContentHolder(new ViewHolder(R.layout.layout_dailog_search_atten))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create();

        Spinner spMonth = dialogPlus.getHolderView().findViewById(R.id.spMonth);
        Spinner spYear = dialogPlus.getHolderView().findViewById(R.id.spYear);
        Button btnSearch = dialogPlus.getHolderView().findViewById(R.id.btnSearch);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, months);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMonth.setAdapter(adapter);

        ArrayAdapter<String> adapterYear = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, years);
        adapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(adapterYear);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The placeholders are detected by their text; either one shows a toast and keeps
                // the dialog open.
                if (spMonth.getSelectedItem().toString().equals("Select Month")) {

                    utilities.toast("Please Select Month");

                } else if (spYear.getSelectedItem().toString().equals("Select Year")) {

                    utilities.toast("Please Select Year");

                } else {
                    try {
                        // Month goes as its position and year as its label, so choosing March and
                        // 2021 requests "3" and "2021".
                        apiCallFetchAttendence(spMonth.getSelectedItemPosition() + "", spYear.getSelectedItem().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog closes only after a valid pick, once the request is queued.
                    dialogPlus.dismiss();
                }
            }
        });

        dialogPlus.show();
    }

    /**
     * Only afterTextChanged does work; the other two TextWatcher callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {

            // With no rows loaded, typing changes nothing and the current adapter stays.
            if (listModelAttendences != null && listModelAttendences.size() > 0) {
                if (s.toString().length() > 0) {
                    // Matching is a case-insensitive substring search: the query and each field
                    // are lowercased, so typing "LATE" matches a status text of "Late".
                    String word = s.toString().toLowerCase();
                    ArrayList<model_attendence> newList = new ArrayList<>();
                    for (model_attendence item : listModelAttendences) {
                        boolean isFind = false;
                        // A null field throws here; the catch below logs it and the adapter shown
                        // before stays on screen.
                        String shfid = item.getShfid().toLowerCase();
                        String shift_start = item.getShift_start_time().toLowerCase();
                        String shift_end_time = item.getShift_end_time().toLowerCase();
                        String late_duration = item.getLate_duration().toLowerCase();
                        String astat_text = item.getAstat_text().toLowerCase();
                        String chint = item.getChint().toLowerCase();
                        String chout = item.getChout().toLowerCase();
                        String budat = item.getBudat().toLowerCase();

                        // A row is kept if any of the eight fields contains the query, and kept
                        // rows keep their order from the full list.
                        if (shfid.contains(word) ||
                                shift_start.contains(word)
                                || shift_end_time.contains(word)
                                || late_duration.contains(word)
                                || astat_text.contains(word)
                                || chint.contains(word)
                                || chout.contains(word)
                                || budat.contains(word)) {
                            isFind = true;
                        }
                        if (isFind) {
                            newList.add(item);
                        }
                    }

                    // Matches go into a new list and a new adapter, so filtering never changes
                    // listModelAttendences.
                    adapterAttendence = new AdapterAttendence(this, this, newList);
                    rvList.setAdapter(adapterAttendence);
                    adapterAttendence.notifyDataSetChanged();

                } else {
                    // An empty query shows the full list again through a new adapter over the
                    // shared instance.
                    adapterAttendence = new AdapterAttendence(this, this, listModelAttendences);
                    rvList.setAdapter(adapterAttendence);
                    adapterAttendence.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "excepSearch: " + e.getMessage());
        }
    }
}
