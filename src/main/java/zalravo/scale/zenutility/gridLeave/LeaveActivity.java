/*
 * Lets a user apply for leave: it loads the leave categories for a year, checks the balance and
 * pending applications of a chosen category, and submits a request. Field taps open dialog_details
 * pickers, and the picks come back through onItemClick, which fills fields and starts the matching
 * network call. Picking a year reloads categories through apiCallLeaveData, picking a category
 * runs apiCallLeaveCountList, and the Apply button validates the form before apiCallApplyLeave.
 * The category labels, pending applications and remarks options are shared lists filled
 * asynchronously by Retrofit callbacks, so a picker opened before a response arrives shows
 * whatever the list held at that moment.
 */
package zalravo.scale.zenutility.gridLeave;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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
import zalravo.scale.zenutility.gridLeave.adapters.AdapterPendingLeaves;
import zalravo.scale.zenutility.gridLeave.dialogs.dialog_details;
import zalravo.scale.zenutility.interfaces.on_item_click;
import zalravo.scale.zenutility.modelAndResponses.ResponseApplyLeave;
import zalravo.scale.zenutility.modelAndResponses.ResponseLeaveCountList;
import zalravo.scale.zenutility.modelAndResponses.ResponseLeaveType;
import zalravo.scale.zenutility.modelAndResponses.ResponseSelectRemarks;
import zalravo.scale.zenutility.modelAndResponses.model_applied_leaves;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class LeaveActivity extends AppCompatActivity implements View.OnClickListener, on_item_click {
    private static final String TAG = "LeaveActivity";
    TextInputEditText edYear, edLeave, edLeaveType, edHalfDayType, edDate, edRemarks, edSelectRemarks;
    TextInputLayout tilHalftype, tilLeave, tilSelectRemarks, tilRemarks;
    Button btnApply;
    utils utilities = new utils();
    ProgressBar pbBar;
    /**
     * Set from the count response for the last category whose balance call returned status "true".
     */
    String leaveBalance = "";
    TextView tvReport, tvLeaveSummary, tvPendingLeaves;
    ImageView ivBack;
    /**
     * Category labels for the edLeave picker: "Select" first, then one label per category code the
     * server returned.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Pending applications shown by the tvPendingLeaves dialog; replaced only when a count
     * response brings a non-empty list, and otherwise the link is hidden.
     */
    ArrayList<model_applied_leaves> listmodelAppliedLeaves = new ArrayList<>();
    /**
     * Remarks options for the picker; requested only when the stored PRLEAVEREMARKS flag is "A"
     * and appended to on each successful response.
     */
    private ArrayList<ResponseSelectRemarks.model_select_rmks> listmodelSelectRmks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        utilities.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        utilities.changeStatusBarIconColor(this);
        getSupportActionBar().hide();

        edYear = findViewById(R.id.edYear);
        edLeave = findViewById(R.id.edLeave);
        edLeaveType = findViewById(R.id.edLeaveType);
        edHalfDayType = findViewById(R.id.edHalfDayType);
        edDate = findViewById(R.id.edDate);
        edRemarks = findViewById(R.id.edRemarks);
        edSelectRemarks = findViewById(R.id.edSelectRemarks);
        tilHalftype = findViewById(R.id.tilHalftype);
        tilLeave = findViewById(R.id.tilLeave);
        tilSelectRemarks = findViewById(R.id.tilSelectRemarks);
        tilRemarks = findViewById(R.id.tilRemarks);
        btnApply = findViewById(R.id.btnApply);
        pbBar = findViewById(R.id.pbBar);
        tvReport = findViewById(R.id.tvReport);
        tvLeaveSummary = findViewById(R.id.tvLeaveSummary);
        tvPendingLeaves = findViewById(R.id.tvPendingLeaves);
        ivBack = findViewById(R.id.ivBack);

        edYear.setOnClickListener(this);
        edLeave.setOnClickListener(this);
        edLeaveType.setOnClickListener(this);
        edHalfDayType.setOnClickListener(this);
        edDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        edSelectRemarks.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvLeaveSummary.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvPendingLeaves.setOnClickListener(this);

        // Flag "A" means remarks are chosen from a server list; any other value means free text.
        // Exactly one of the two input layouts is visible.
        if (utilities.getString("PRLEAVEREMARKS", "").equals("A")) {
            tilSelectRemarks.setVisibility(View.VISIBLE);
            tilRemarks.setVisibility(View.GONE);
            apiCallSelectRemarks();
        } else {
            tilSelectRemarks.setVisibility(View.GONE);
            tilRemarks.setVisibility(View.VISIBLE);
        }

        // Seeds the year and loads its categories at once, so the edLeave picker has options
        // before any year is picked.
        edYear.setText(utilities.getCurrentYear());

        try {
            apiCallLeaveData(utilities.getCurrentYear());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the company code; on HTTP 200 with status "true" it appends the returned remarks. A
     * failure is silently ignored and the picker stays empty.
     */
    private void apiCallSelectRemarks() {
        try {
            Map<String, String> par = new HashMap<>();
            par.put("bukrs", utilities.getString("bukrs", ""));
            Call<ResponseSelectRemarks> apiCall = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallSelectRemarks(par);
            apiCall.enqueue(new Callback<ResponseSelectRemarks>() {
                @Override
                public void onResponse(Call<ResponseSelectRemarks> call, Response<ResponseSelectRemarks> response) {
                    utilities.printLog(TAG, call, response);
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            listmodelSelectRmks.addAll(response.body().getListmodelSelectRmks());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseSelectRemarks> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts company code, user id and year, then, on HTTP 200 with status "true", rebuilds the
     * category labels. Labels follow a fixed order el, sl, cl, cm, lp for each code that
     * getListLeave_hdng() contains. For example, a response holding "sl" and "cl" gives [Select,
     * Sick Leave, Casual Leave]. Any other response or a failure leaves the previous labels
     * unchanged.
     */
    private void apiCallLeaveData(String year) {
        Map<String, String> par = new HashMap<>();
        par.put("bukrs", utilities.getString("bukrs", ""));
        par.put("idcrd", utilities.getString("username", ""));
        par.put("year", year);

        Call<ResponseLeaveType> apiCall = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallLeaveData(par);
        apiCall.enqueue(new Callback<ResponseLeaveType>() {
            @Override
            public void onResponse(Call<ResponseLeaveType> call, Response<ResponseLeaveType> response) {
                utilities.printLog(TAG, call, response);
                if (response.code() == 200) {

                    if (response.body().getStatus().equals("true")) {
                        // Cleared only inside the success branch, so a failed reload keeps the old
                        // year's labels.
                        list.clear();
                        // Placeholder row; picking it matches no branch in onItemClick, and Apply
                        // rejects it.
                        list.add("Select");
                        if (response.body().getListLeave_hdng().contains("el")) {
                            list.add("Earned Leave");
                        }

                        if (response.body().getListLeave_hdng().contains("sl")) {
                            list.add("Sick Leave");
                        }

                        if (response.body().getListLeave_hdng().contains("cl")) {
                            list.add("Casual Leave");
                        }
                        if (response.body().getListLeave_hdng().contains("cm")) {
                            list.add("Compensatory Leave");
                        }
                        if (response.body().getListLeave_hdng().contains("lp")) {
                            list.add("Leave without pay");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseLeaveType> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Shows a progress dialog and posts year and category code. edLeave receives lvDesc only on a
     * "true" status, so the field shows a category only once its balance call has succeeded.
     * lvDesc is captured by the callbacks for the field text and messages, and the progress dialog
     * is dismissed on both the response and the failure path.
     */
    private void apiCallLeaveCountList(String year, String lv, String lvDesc) {
        utilities.showProgressDialog(this, "loading details...");
        try {
            Map<String, String> par = new HashMap<>();
            par.put("bukrs", utilities.getString("bukrs", ""));
            par.put("idcrd", utilities.getString("username", ""));
            par.put("year", year);
            par.put("lv", lv);

            Call<ResponseLeaveCountList> apiCall = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallLeaveCountList(par);
            apiCall.enqueue(new Callback<ResponseLeaveCountList>() {
                @Override
                public void onResponse(Call<ResponseLeaveCountList> call, Response<ResponseLeaveCountList> response) {
                    utilities.printLog(TAG, call, response);
                    // A non-200 reply hides the pending link and leaves edLeave as it was.
                    if (response.code() != 200)
                        tvPendingLeaves.setVisibility(View.GONE);
                    else {
                        if (response.body().getStatus().equals("true")) {
                            edLeave.setText(lvDesc);
                            leaveBalance = response.body().getLv_bal();
                            //check if applied leaves are available
                            if (response.body().getListmodel_applied_leaves() != null && response.body().getListmodel_applied_leaves().size() > 0) {
                                tvPendingLeaves.setVisibility(View.VISIBLE);
                                listmodelAppliedLeaves.clear();
                                listmodelAppliedLeaves.addAll(response.body().getListmodel_applied_leaves());
                            } else
                                tvPendingLeaves.setVisibility(View.GONE);
                        } else {
                            // A status other than "true" is reported as having no balance, but
                            // edLeave keeps its earlier text.
                            utilities.toast("You dont have " + lvDesc + " balance");
                            tvPendingLeaves.setVisibility(View.GONE);
                        }
                    }

                    utilities.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseLeaveCountList> call, Throwable t) {
                    utilities.dismissProgressDialog();
                    tvPendingLeaves.setVisibility(View.GONE);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    utilities.toast("You dont have " + lvDesc + " balance");
                    edLeave.setText("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the display labels back into the codes used by apiCallLeaveData and onItemClick; a
     * label that matches nothing leaves its key out. For example, "Half Day" with "Second Half"
     * sends lvtype H and lvtype_day S, while "Full Day" sends lvtype F and no lvtype_day, because
     * picking Full Day empties edHalfDayType.
     */
    private void apiCallApplyLeave() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> par = new HashMap<>();
            par.put("bukrs", utilities.getString("bukrs", ""));
            par.put("idcrd", utilities.getString("username", ""));
            // The year is read from the field text, so it is whatever the year picker last set or
            // the seeded current year.
            par.put("year", edYear.getText().toString());
            if (edLeave.getText().toString().equals("Earned Leave")) {
                par.put("lv", "el");
            }
            if (edLeave.getText().toString().equals("Sick Leave")) {
                par.put("lv", "sl");
            }
            if (edLeave.getText().toString().equals("Casual Leave")) {
                par.put("lv", "cl");
            }
            if (edLeave.getText().toString().equals("Compensatory Leave")) {
                par.put("lv", "cm");
            }
            if (edLeave.getText().toString().equals("Leave without pay")) {
                par.put("lv", "lp");
            }

            if (edLeaveType.getText().toString().equals("Half Day")) {
                par.put("lvtype", "H");
            }
            if (edLeaveType.getText().toString().equals("Full Day")) {
                par.put("lvtype", "F");
            }
            if (edHalfDayType.getText().toString().equals("First Half")) {
                par.put("lvtype_day", "F");
            }
            if (edHalfDayType.getText().toString().equals("Second Half")) {
                par.put("lvtype_day", "S");
            }
            // Sent as the d-M-yyyy text written by getDate, without zero padding; day 5 of March
            // gives "5-3-" plus the year.
            par.put("lv_date", edDate.getText().toString());
            // Remarks always come from edRemarks; in picker mode that field is hidden but
            // onItemClick copies the chosen remark into it.
            par.put("remarks", edRemarks.getText().toString());
            par.put("timer", "");
            par.put("remarks_master", "");

            Call<ResponseApplyLeave> apiCall = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApplyLeave(par);
            apiCall.enqueue(new Callback<ResponseApplyLeave>() {
                @Override
                public void onResponse(Call<ResponseApplyLeave> call, Response<ResponseApplyLeave> response) {
                    utilities.printLog(TAG, call, response);
                    // A non-200 reply shows nothing; only the progress bar is hidden.
                    if (response.code() == 200) {
                        if (response.body().getType().equals("Success")) {
                            utilities.toast(response.body().getMsg());
                            // Clears the form only on "Success"; any other type just shows the
                            // server message and keeps the input for another try.
                            clearFields();
                        } else {
                            utilities.toast(response.body().getMsg());
                        }

                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseApplyLeave> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    pbBar.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the form fields but leaves edYear, the half-day layout visibility and the fetched
     * lists as they are.
     */
    private void clearFields() {
        edLeave.setText("");
        edLeaveType.setText("");
        edHalfDayType.setText("");
        edDate.setText("");
        edRemarks.setText("");
        edSelectRemarks.setText("");
    }

    @Override
    public void onClick(View view) {
        // The tag strings passed to dialog_details are the same strings onItemClick switches on.
        switch (view.getId()) {

            case R.id.edYear:
                new dialog_details(this, this, "edYear", null).show();
                break;
            case R.id.edLeave:
                // Passes the live label list; if apiCallLeaveData has not answered yet it holds no
                // entries.
                new dialog_details(this, this, "edLeave", list).show();
                break;
            case R.id.edLeaveType:
                new dialog_details(this, this, "edLeaveType", null).show();
                break;
            case R.id.edHalfDayType:
                new dialog_details(this, this, "edHalfDayType", null).show();
                break;
            case R.id.edDate:
                getDate(edDate);
                break;
            case R.id.edSelectRemarks:
                new dialog_details(this, this, "edSelectRemarks", listmodelSelectRmks).show();
                break;
            case R.id.btnApply:
                // Checks run in order and stop at the first failure with a toast. A half-day type
                // is required only for Half Day, and remarks are never required.
                if (TextUtils.isEmpty(edYear.getText().toString()) || edYear.getText().toString().equals("Select")) {
                    Toast.makeText(this, "Select Year", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edLeave.getText().toString()) || edLeave.getText().toString().equals("Select")) {
                    Toast.makeText(this, "Select Leave", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edLeaveType.getText().toString()) || edLeaveType.getText().toString().equals("Select")) {
                    Toast.makeText(this, "Select Leave Type", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edLeaveType.getText().toString().equals("Half Day") && TextUtils.isEmpty(edHalfDayType.getText().toString())) {
                    Toast.makeText(this, "Select Half Day Type", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edDate.getText().toString())) {
                    Toast.makeText(this, "Select Date", Toast.LENGTH_SHORT).show();
                    return;
                }
                apiCallApplyLeave();
                break;
            case R.id.tvReport:
                startActivity(new Intent(this, LeaveReportActivity.class));
                break;
            case R.id.tvLeaveSummary:
                startActivity(new Intent(this, LeaveSummaryActivity.class));
                break;
            case R.id.tvPendingLeaves:
                // Built anew on each tap, so it shows listmodelAppliedLeaves as held at that
                // moment.
                DialogPlus dialog = DialogPlus.newDialog(this)
                        .setContentHolder(new ViewHolder(R.layout.layout_dailog_pending_leaves))
                        .setCancelable(true)
                        .setGravity(Gravity.CENTER)
                        .create();
                RecyclerView rvPendingLeaves = dialog.getHolderView().findViewById(R.id.rvList);
                ImageView ivPendingBack = dialog.getHolderView().findViewById(R.id.ivBack);
                rvPendingLeaves.setLayoutManager(new LinearLayoutManager(this));
                AdapterPendingLeaves adapterPendingLeaves = new AdapterPendingLeaves(this, listmodelAppliedLeaves);
                rvPendingLeaves.setAdapter(adapterPendingLeaves);
                adapterPendingLeaves.notifyDataSetChanged();
                ivPendingBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
     * Opens a date picker preset to today and writes the picked date into the given field.
     */
    private void getDate(TextInputEditText textInputEditText) {
        // Get Current Date
        Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so January arrives as 0 and is written as 1.
                monthOfYear = monthOfYear + 1;
                textInputEditText.setText(dayOfMonth + "-" + (monthOfYear) + "-" + year);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public void onItemClick(String tag, View view, int position, Object item) {
        // Receives picks from dialog_details; each case matches a tag passed in onClick.
        switch (tag) {
            case "edYear":
                // A new year reloads the category labels; edLeave keeps its current text.
                edYear.setText((String) item);
                try {
                    apiCallLeaveData(item.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "edLeave":
                // The field is not set here; apiCallLeaveCountList fills it once the balance call
                // succeeds.
                if (item.toString().equals("Earned Leave")) {
                    apiCallLeaveCountList(edYear.getText().toString(), "el", "Earned Leave");
                }
                if (item.toString().equals("Sick Leave")) {
                    apiCallLeaveCountList(edYear.getText().toString(), "sl", "Sick Leave");
                }
                if (item.toString().equals("Casual Leave")) {
                    apiCallLeaveCountList(edYear.getText().toString(), "cl", "Casual Leave");
                }
                if (item.toString().equals("Compensatory Leave")) {
                    apiCallLeaveCountList(edYear.getText().toString(), "cm", "Compensatory Leave");
                }
                if (item.toString().equals("Leave without pay")) {
                    apiCallLeaveCountList(edYear.getText().toString(), "lp", "Leave without pay");
                }
                break;
            case "edLeaveType":
                edLeaveType.setText((CharSequence) item);
                // Full Day hides and empties the half-day type so apiCallApplyLeave sends no
                // lvtype_day; Half Day shows it, and Apply then requires a value.
                if (item.toString().equals("Full Day")) {
                    tilHalftype.setVisibility(View.GONE);
                    edHalfDayType.setText("");
                } else if (item.toString().equals("Half Day")) {
                    tilHalftype.setVisibility(View.VISIBLE);
                }
                break;
            case "edHalfDayType":
                edHalfDayType.setText((CharSequence) item);
                break;
            case "edSelectRemarks":
                // The remarks picker returns a model. Its text shows in the picker field and
                // becomes the remarks that apiCallApplyLeave sends.
                ResponseSelectRemarks.model_select_rmks model_select_rmks = (ResponseSelectRemarks.model_select_rmks) item;
                edSelectRemarks.setText(model_select_rmks.getRemarks());
                edRemarks.setText(model_select_rmks.getRemarks());
                break;
        }
    }
}
