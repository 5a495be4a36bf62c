/*
 * Lists the logged-in employee's missed punches for a date range fetched from the server. onCreate
 * loads the range that utils.getFirstLastDates returns for "s" and "e". The search icon opens a
 * bottom dialog whose two date fields are filled through a date picker, and a search clears the
 * rows and requests the new range. Replies are appended to listmodelMisspunchLists, which the
 * inner adapter reads directly, and lastCall lets only the newest request's reply reach that list.
 */
package zalravo.scale.zenutility.gridAttendence;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import zalravo.scale.zenutility.modelAndResponses.ResponseMissPunchList;
import zalravo.scale.zenutility.modelAndResponses.model_misspunch_list;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class MissPunchListActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MissPunchListActivity";
    utils utilities = new utils();
    RecyclerView rvList;
    private AdapterMissPunch adapterMissPunch;
    /**
     * Holds the rows on screen; it is cleared before each search and filled by addAll on each
     * successful reply, and the adapter holds no list of its own.
     */
    private ArrayList<model_misspunch_list> listmodelMisspunchLists = new ArrayList<>();
    // The latest request; a reply to an earlier one is dropped.
    private Call<ResponseMissPunchList> lastCall;
    ProgressBar pbBar;
    ImageView ivBack, ivSearch;
    TextView tvPeriod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miss_punch_list);

        this.utilities.changeStatusBarColor(MissPunchListActivity.this, ContextCompat.getColor(this, R.color.white));
        this.utilities.changeStatusBarIconColor(MissPunchListActivity.this);


        getSupportActionBar().hide();

        rvList = findViewById(R.id.rvList);
        pbBar = findViewById(R.id.pbBar);
        ivBack = findViewById(R.id.ivBack);
        ivSearch = findViewById(R.id.ivSearch);
        tvPeriod = findViewById(R.id.tvPeriod);

        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes no list argument and reads the activity's field, so every change to
        // that list must be followed by notifyDataSetChanged.
        adapterMissPunch = new AdapterMissPunch();
        rvList.setAdapter(adapterMissPunch);
        adapterMissPunch.notifyDataSetChanged();

        // The first range is the pair of dates utils returns for the keys "s" and "e"; the list
        // starts empty, so no clear is needed before this call.
        apicallMissPunchesList(utilities.getFirstLastDates("s"), utilities.getFirstLastDates("e"));

    }

    private void apicallMissPunchesList(String sfrom, String sto) {

        // The try covers building and queuing the request; the callbacks run later and are outside
        // it.
        try {

            tvPeriod.setText("From: " + sfrom + " - To: " + sto);
            pbBar.setVisibility(View.VISIBLE);

            Map<String, String> map = new HashMap<>();
            map.put("bukrs", utilities.getString("bukrs", ""));
            map.put("idcrd", utilities.getString("username", ""));
            map.put("from", sfrom);
            map.put("to", sto);

            ApiConfig apiService = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            Call<ResponseMissPunchList> call = apiService.apicallMissPunchesList(map);
            // lastCall is set before enqueue, so it already points at the newest request when any
            // reply arrives; after two quick searches only the second call can fill the list.
            lastCall = call;

            call.enqueue(new Callback<ResponseMissPunchList>() {
                @Override
                public void onResponse(Call<ResponseMissPunchList> call, Response<ResponseMissPunchList> response) {
                    // A stale reply returns before touching the list or the progress bar, and the
                    // newer call's own callback hides the bar.
                    if (call != lastCall) return;

                    utilities.printLog(TAG, call, response);
                    // A non-200 reply only toasts, leaving the list as the search handler or first
                    // load left it, which is empty.
                    if (response.code() != 200) {
                        utilities.toast("Server error");
                    } else {

                        if (response.body().getStatus().equals("true")) {

                            // A null or empty list gets the same toast as a status other than
                            // "true", and the list stays empty.
                            if (response.body().getListmodelMisspunchLists() != null && response.body().getListmodelMisspunchLists().size() > 0) {
                                // Rows are appended rather than replaced; the list is empty here
                                // because the search handler clears it and the first load starts
                                // empty.
                                listmodelMisspunchLists.addAll(response.body().getListmodelMisspunchLists());
                                adapterMissPunch.notifyDataSetChanged();
                            } else
                                utilities.toast("No Record Found");

                        } else {
                            utilities.toast("No Record Found");
                        }
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseMissPunchList> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    pbBar.setVisibility(View.INVISIBLE);
                    utilities.printLogFailure(TAG, call, t);
                    utilities.toast("Server error");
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

                // The dialog is built anew on each click, so both date fields start empty every
                // time it opens.
                final DialogPlus dialogPlus = DialogPlus.newDialog(MissPunchListActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.layout_dailog_search_leave))
                        .setCancelable(true)
                        .setGravity(Gravity.BOTTOM)
                        .create();

                TextInputEditText edFromDate = dialogPlus.getHolderView().findViewById(R.id.edFromDate);
                TextInputEditText edToDate = dialogPlus.getHolderView().findViewById(R.id.edToDate);
                Button btnSearch = dialogPlus.getHolderView().findViewById(R.id.btnSearch);

                edFromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDate(edFromDate);
                    }
                });

                edToDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDate(edToDate);
                    }
                });

                btnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only emptiness is checked; both texts are sent exactly as the picker
                        // wrote them.
                        if (TextUtils.isEmpty(edFromDate.getText().toString())) {
                            utilities.toast("Please Select From Date");
                        } else if (TextUtils.isEmpty(edToDate.getText().toString())) {
                            utilities.toast("Please Select To Date");
                        } else {
                            // Clearing and notifying before the request blanks the screen at once,
                            // so the old range's rows are not shown while the new range loads.
                            listmodelMisspunchLists.clear();
                            adapterMissPunch.notifyDataSetChanged();
                            apicallMissPunchesList(edFromDate.getText().toString(), edToDate.getText().toString());
                            dialogPlus.dismiss();
                        }
                    }
                });

                dialogPlus.show();
                break;
        }
    }

    private void getDate(TextInputEditText textInputEditText) {
        // The picker opens at today's date each time, not at a date already in the field.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(MissPunchListActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // m is 0-based as DatePickerDialog reports it, so January is 0, and it is passed
                // unchanged to getFormattedDate; the result overwrites the field's text.
                textInputEditText.setText(utilities.getFormattedDate(y, m, d));
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * As an inner class, the adapter reads the enclosing activity's listmodelMisspunchLists for
     * both its count and its binding.
     */
    private class AdapterMissPunch extends RecyclerView.Adapter<AdapterMissPunch.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_miss_punch, viewGroup, false);
            final Holder vh = new Holder(v);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {

            model_misspunch_list lmodelMisspunchList = listmodelMisspunchLists.get(position);
            holder.tvIdcrd.setText(lmodelMisspunchList.getIdcrd());
            // Date and punch are joined with one space into a single line.
            holder.tvPunch.setText(lmodelMisspunchList.getDate() + " " + lmodelMisspunchList.getPunch());
        }

        @Override
        public int getItemCount() {
            return listmodelMisspunchLists.size();
        }

        public class Holder extends RecyclerView.ViewHolder {

            TextView tvIdcrd, tvPunch;

            /**
             * The two text views are looked up once per inflated row and reused on every bind.
             */
            public Holder(@NonNull View itemView) {
                super(itemView);

                tvIdcrd = itemView.findViewById(R.id.tvIdcrd);
                tvPunch = itemView.findViewById(R.id.tvPunch);
            }
        }
    }
}
