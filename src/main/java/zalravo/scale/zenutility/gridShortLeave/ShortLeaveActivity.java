/*
 * Lets an employee request a short leave for one day. Picking a date fetches that day's shift and
 * attendance times, fills the labels and enables the In and Out choices. Choosing one copies a
 * start time, end time and time difference from the stored detail response into the form. Apply
 * checks that the date and both times are set, then submits them with company and user values read
 * through utils, and on success resets the form. The stored detail response is the state the date
 * lookup shares with the radio handlers.
 */
package zalravo.scale.zenutility.gridShortLeave;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.modelAndResponses.ResponseApplyShortLeave;
import zalravo.scale.zenutility.modelAndResponses.ResponseShortLeaveDetail;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class ShortLeaveActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "ShortLeaveActivity";
    utils u = new utils();
    //Init Views
    TextInputEditText edDate, edStartTime, edEndTime, edRemarks;
    TextView tvInShift, tvInAttendence, tvOutShift, tvOutAttendence, tvTimeDiff, tvReport;
    RadioButton rbIn, rbOut;
    ProgressBar pbBar;
    ImageView ivBack;
    Button btnApply;

    //Models
    ResponseShortLeaveDetail responseShortLeaveDetail = new ResponseShortLeaveDetail();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_leave);
        u.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        edDate = findViewById(R.id.edDate);
        edStartTime = findViewById(R.id.edStartTime);
        edEndTime = findViewById(R.id.edEndTime);
        edRemarks = findViewById(R.id.edRemarks);
        tvInShift = findViewById(R.id.tvInShift);
        tvInAttendence = findViewById(R.id.tvInAttendence);
        tvOutShift = findViewById(R.id.tvOutShift);
        tvOutAttendence = findViewById(R.id.tvOutAttendence);
        tvTimeDiff = findViewById(R.id.tvTimeDiff);
        tvReport = findViewById(R.id.tvReport);
        rbIn = findViewById(R.id.rbIn);
        rbOut = findViewById(R.id.rbOut);
        pbBar = findViewById(R.id.pbBar);
        ivBack = findViewById(R.id.ivBack);
        btnApply = findViewById(R.id.btnApply);
        edDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        // Both radio buttons share one listener, and onCheckedChanged unchecks the other one, so
        // at most one stays selected.
        rbIn.setOnCheckedChangeListener(this);
        rbOut.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnApply:
                // Checks run in order, and the first empty field shows its message and stops the
                // submit; both time checks share the same message.
                if (TextUtils.isEmpty(edDate.getText().toString())) {
                    u.toast("Select Date");
                    return;
                }
                if (TextUtils.isEmpty(edStartTime.getText().toString())) {
                    u.toast("Select SL TIME");
                    return;
                }
                if (TextUtils.isEmpty(edEndTime.getText().toString())) {
                    u.toast("Select SL TIME");
                    return;
                }
                apiCallApplyShortLeave();
                break;
            // Tapping the date field opens a picker; the field itself is written only once the
            // detail for the picked date has loaded.
            case R.id.edDate:
                getDate();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvReport:
                // The report screen opens on top of this one, so going back returns here with the
                // form as it was.
                startActivity(new Intent(this, ShortLeaveReportActivity.class));
                break;
        }
    }

    /**
     * Submits the form as a flat string map, with the date in the same text form the picker
     * produced and type always sent empty. The progress bar stays visible until a response or
     * failure arrives.
     */
    private void apiCallApplyShortLeave() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            // Company and user values come from utils with an empty-string default, so a missing
            // value is sent as an empty field rather than left out.
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", u.getString("username", ""));
            map.put("budat", edDate.getText().toString());
            map.put("frm", edStartTime.getText().toString());
            map.put("to", edEndTime.getText().toString());
            map.put("remark", edRemarks.getText().toString());
            map.put("type", "");
            Call<ResponseApplyShortLeave> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApplyShortLeave(map);
            call.enqueue(new Callback<ResponseApplyShortLeave>() {
                @Override
                public void onResponse(Call<ResponseApplyShortLeave> call, Response<ResponseApplyShortLeave> response) {
                    u.printLog(TAG, call, response);
                    // Only HTTP 200 reads the body. Status is compared as the string "true", and
                    // both outcomes show the server's message.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            u.toast(response.body().getMsg());
                            // A successful request resets the whole form, which also disables In
                            // and Out, so another request needs a new date to be picked first.
                            clearFields();
                        } else {
                            u.toast(response.body().getMsg());
                        }
                    } else {
                        u.toast("Server not Responding");
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseApplyShortLeave> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    u.toast("No Record Found");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties every input and label, then unchecks and disables both radio buttons. Unchecking
     * fires onCheckedChanged with isChecked false, which the handlers ignore, so the emptied times
     * stay empty. Callers that load a new date call this first and enable the buttons afterwards.
     */
    private void clearFields() {
        edDate.setText("");
        edStartTime.setText("");
        edEndTime.setText("");
        edRemarks.setText("");
        tvInShift.setText("");
        tvInAttendence.setText("");
        tvOutShift.setText("");
        tvOutAttendence.setText("");
        tvTimeDiff.setText("");
        rbIn.setChecked(false);
        rbOut.setChecked(false);
        rbIn.setEnabled(false);
        rbOut.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rbIn:
                if (isChecked) {
                    try {
                        edStartTime.setText(responseShortLeaveDetail.getModelSlDetail().getShft_in());
                        edEndTime.setText(responseShortLeaveDetail.getModelSlDetail().getMor_endtime());
                        rbOut.setChecked(false);
                        tvTimeDiff.setText(responseShortLeaveDetail.getModelSlDetail().getIn_tm_diff());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rbOut:
                if (isChecked) {
                    try {
                        edStartTime.setText(responseShortLeaveDetail.getModelSlDetail().getEmp_out());
                        edEndTime.setText(responseShortLeaveDetail.getModelSlDetail().getEvn_endtime());
                        rbIn.setChecked(false);
                        tvTimeDiff.setText(responseShortLeaveDetail.getModelSlDetail().getOut_tm_diff());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Looks up the shift and attendance detail for one date, in the text form the picker builds.
     * Every outcome other than a "true" status leaves the form cleared and In and Out disabled, so
     * neither can be chosen for a date that failed to load.
     */
    private void apiCallShortLeaveDetail(String date) {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", u.getString("username", ""));
            map.put("budat", date);
            Call<ResponseShortLeaveDetail> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallShortLeaveDetail(map);
            call.enqueue(new Callback<ResponseShortLeaveDetail>() {
                @Override
                public void onResponse(Call<ResponseShortLeaveDetail> call, Response<ResponseShortLeaveDetail> response) {
                    u.printLog(TAG, call, response);
                    //check Response
                    if (response.code() == 200) {
                        // check status
                        if (response.body().getStatus().equals("true")) {
                            // Keep the whole response so the radio handlers read times for this
                            // date. edDate is set only here, so the field shows a date whose
                            // detail has loaded. Times chosen for an earlier date are cleared first.
                            clearFields();
                            responseShortLeaveDetail = response.body();
                            edDate.setText(date);
                            // The labels show both shift times and both attendance times, while
                            // the radio handlers copy only one pair at a time into the form.
                            tvInShift.setText(response.body().getModelSlDetail().getShft_in());
                            tvOutShift.setText(response.body().getModelSlDetail().getShft_out());
                            tvInAttendence.setText(response.body().getModelSlDetail().getEmp_in());
                            tvOutAttendence.setText(response.body().getModelSlDetail().getEmp_out());
                            rbIn.setEnabled(true);
                            rbOut.setEnabled(true);
                        } else {
                            u.toast(response.body().getMsg());
                            rbIn.setEnabled(false);
                            rbOut.setEnabled(false);
                            clearFields();
                        }
                    } else {
                        u.toast("Server Not Responding");
                        rbIn.setEnabled(false);
                        rbOut.setEnabled(false);
                        clearFields();
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseShortLeaveDetail> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    pbBar.setVisibility(View.INVISIBLE);
                    rbIn.setEnabled(false);
                    rbOut.setEnabled(false);
                    clearFields();
                    u.toast("Server Not Responding");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a date picker set to today. The chosen date is not written to the field here but
     * passed to the detail lookup. monthOfYear is zero-based, hence the +1, and no zero padding is
     * added, so day 5 with month index 2 becomes "5-3-" followed by the year.
     */
    private void getDate() {
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> apiCallShortLeaveDetail(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year), mYear, mMonth, mDay);
        datePickerDialog.show();
    }
}
