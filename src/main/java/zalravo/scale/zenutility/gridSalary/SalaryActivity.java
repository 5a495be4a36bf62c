/*
 * Shows one employee's salary totals for a month and opens a breakdown dialog for each total on
 * request. On start it loads the month that the helper's getPreviousMonth returns, or the current
 * month when that split yields no usable parts. A pull-to-refresh reloads the current month, and a
 * bottom search dialog loads any month and year the user picks. Every load goes through
 * apiCallSalary, whose asynchronous reply fills the period label and the four totals and stores
 * the whole reply in responseSalary. Taps on the four total rows then turn that stored reply into
 * label and value pairs for dialogSalaryDetail, so no breakdown opens until a load has succeeded.
 */
package zalravo.scale.zenutility.gridSalary;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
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
import zalravo.scale.zenutility.gridSalary.dialogs.dialogSalaryDetail;
import zalravo.scale.zenutility.modelAndResponses.ResponseSalary;
import zalravo.scale.zenutility.modelAndResponses.model_sal;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * Implements both listener interfaces so that one onClick, switching on view id, serves the two
 * icons and the four rows, and onRefresh serves the swipe gesture on swipeLayout.
 */
public class SalaryActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag passed to the helper's log calls and to Log.d inside the apiCallSalary callbacks.
     */
    private static final String TAG = "SalaryActivity";
    ImageView ivBack,ivReport;
    SwipeRefreshLayout swipeLayout;
    TextView tvGrossSalary, tvNetPayable, tvTotalEarning, tvTotalDeductions, tvPeriod;
    ProgressBar pbBar;
    utils u = new utils();
    /**
     * Last reply whose status was "true", kept so the click cases can build breakdowns from it. It
     * stays null until the first such reply, and a failed or unprocessed later load leaves the
     * previous reply in place.
     */
    ResponseSalary responseSalary;

    /**
     * Clickable rows wrapping the four totals; each id is a case in onClick that opens its own
     * breakdown dialog.
     */
    LinearLayout llGrossSalary, llNetPayable, llTotalEarning, llTotalDeductions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);
        u.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        // Every view must be bound before the apiCallSalary call at the end of onCreate. Its
        // callbacks write to pbBar, tvPeriod, the four totals and swipeLayout, and it shows pbBar
        // straight away, so binding any of them later would leave a null field at that point.
        llGrossSalary = findViewById(R.id.llGrossSalary);
        llNetPayable = findViewById(R.id.llNetPayable);
        llTotalEarning = findViewById(R.id.llTotalEarning);
        llTotalDeductions = findViewById(R.id.llTotalDeductions);
        tvGrossSalary = findViewById(R.id.tvGrossSalary);
        tvNetPayable = findViewById(R.id.tvNetPayable);
        tvTotalEarning = findViewById(R.id.tvTotalEarning);
        tvTotalDeductions = findViewById(R.id.tvTotalDeductions);
        tvPeriod = findViewById(R.id.tvPeriod);
        pbBar = findViewById(R.id.pbBar);
        ivBack = findViewById(R.id.ivBack);
        ivReport = findViewById(R.id.ivReport);
        swipeLayout = findViewById(R.id.swipeLayout);

        // All six clickable views share this activity as their listener, so adding a clickable
        // view means adding both a setOnClickListener call here and a matching case in onClick.
        llGrossSalary.setOnClickListener(this);
        llNetPayable.setOnClickListener(this);
        llTotalEarning.setOnClickListener(this);
        llTotalDeductions.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivReport.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);

        // Starts empty and is replaced only when the helper returns a non-null value, which is
        // computed a second time for the assignment.
        String previousMonth = "";
        if (u.getPreviousMonth(u.getCurrentmonth(), u.getCurrentYear()) != null) {
            previousMonth = u.getPreviousMonth(u.getCurrentmonth(), u.getCurrentYear());
        }
        // The value is read as month and year joined by "-": element 0 becomes the month argument
        // and element 1 the year argument. For example, "M-Y" would request month "M" of year "Y".
        String[] temp = previousMonth.split("-");
        if (temp[0] != null && temp[1] != null) {
            apiCallSalary(temp[0], temp[1]);
        } else {
            // Fallback that requests the current month and year from the helper instead of the
            // previous month.
            apiCallSalary(u.getCurrentmonth(), u.getCurrentYear());
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Back closes the screen, report opens the month and
        // year picker, and each row builds a list of model_sal label and value pairs from
        // responseSalary for dialogSalaryDetail.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivReport:
                showSearchDialog();
                break;
            // Gross breakdown from the fixed components. The first three rows are always shown,
            // and each later allowance is added only when its value differs from the exact string
            // "0.00".
            case R.id.llGrossSalary:
                if (responseSalary != null) {
                    ArrayList<model_sal> arrGrossSalaryList = new ArrayList<>();
                    model_sal mBas = new model_sal("Bas(Fix)", responseSalary.getModelSalary().getBasFix());
                    model_sal mHra = new model_sal("HRA(Fix)", responseSalary.getModelSalary().gethRAFix());
                    model_sal mConv = new model_sal("Con(Fix)", responseSalary.getModelSalary().getConFix());

                    arrGrossSalaryList.add(mBas);
                    arrGrossSalaryList.add(mHra);
                    arrGrossSalaryList.add(mConv);

                    // The filter is a plain string comparison, so only the exact text "0.00" hides
                    // a row. A zero written any other way, such as "0", still shows except where
                    // that form is also checked.
                    if (!responseSalary.getModelSalary().getMedicalAllowFix().equals("0.00")) {
                        model_sal mMedicalAllowFix = new model_sal("Medical Allow Fix", responseSalary.getModelSalary().getMedicalAllowFix());
                        arrGrossSalaryList.add(mMedicalAllowFix);
                    }
                    // Education is the one gross component that is also hidden when the value is
                    // the bare string "0".
                    if (!responseSalary.getModelSalary().getEducationFix().equals("0.00") && !responseSalary.getModelSalary().getEducationFix().equals("0")) {
                        model_sal mEducationFix = new model_sal("Education Fix", responseSalary.getModelSalary().getEducationFix());
                        arrGrossSalaryList.add(mEducationFix);
                    }
                    if (!responseSalary.getModelSalary().getMagazineAllowFix().equals("0.00")) {
                        model_sal mMagazineAllowFix = new model_sal("Magazine Allow Fix", responseSalary.getModelSalary().getMagazineAllowFix());
                        arrGrossSalaryList.add(mMagazineAllowFix);
                    }
                    if (!responseSalary.getModelSalary().getSpecialAllowFix().equals("0.00")) {
                        model_sal mSpecialAllowFix = new model_sal("Special Allow Fix", responseSalary.getModelSalary().getSpecialAllowFix());
                        arrGrossSalaryList.add(mSpecialAllowFix);
                    }
                    if (!responseSalary.getModelSalary().getWashingAllowFix().equals("0.00")) {
                        model_sal mWashingAllowFix = new model_sal("Washing Allow Fix", responseSalary.getModelSalary().getWashingAllowFix());
                        arrGrossSalaryList.add(mWashingAllowFix);
                    }
                    if (!responseSalary.getModelSalary().getOtherAllowFix().equals("0.00")) {
                        model_sal mOtherAllowFix = new model_sal("Other Allow Fix", responseSalary.getModelSalary().getOtherAllowFix());
                        arrGrossSalaryList.add(mOtherAllowFix);
                    }
                    if (!responseSalary.getModelSalary().getDevelopmentAllowFix().equals("0.00")) {
                        model_sal mDevelopmentAllowFix = new model_sal("Development Allow Fix", responseSalary.getModelSalary().getDevelopmentAllowFix());
                        arrGrossSalaryList.add(mDevelopmentAllowFix);
                    }
                    if (!responseSalary.getModelSalary().getShoesAllowFix().equals("0.00")) {
                        model_sal mShoesAllowFix = new model_sal("Shoes Allow Fix", responseSalary.getModelSalary().getShoesAllowFix());
                        arrGrossSalaryList.add(mShoesAllowFix);
                    }
                    if (!responseSalary.getModelSalary().getFoodAllowFix().equals("0.00")) {
                        model_sal mFoodAllowFix = new model_sal("Food Allow Fix", responseSalary.getModelSalary().getFoodAllowFix());
                        arrGrossSalaryList.add(mFoodAllowFix);
                    }
                    if (!responseSalary.getModelSalary().getUniformAllowFix().equals("0.00")) {
                        model_sal mUniformAllowFix = new model_sal("Uniform Allow Fix", responseSalary.getModelSalary().getUniformAllowFix());
                        arrGrossSalaryList.add(mUniformAllowFix);
                    }
                    // The list is shown in the order the rows were added, so reordering the add
                    // calls reorders the dialog.
                    new dialogSalaryDetail(this, SalaryActivity.this, arrGrossSalaryList).show();
                }
                break;
            // Net payable breakdown of attendance counts and hours rather than amounts. All five
            // rows are shown whatever their values.
            case R.id.llNetPayable:
                if (responseSalary != null) {
                    ArrayList<model_sal> arrNetPayableList = new ArrayList<>();

                    model_sal mPHWLAHPWPLP = new model_sal("P/H/W/L/A/HP/WP/LP", responseSalary.getModelSalary().getpHWLAHPWPLP());
                    // A row with empty label and value, used as a visual gap between the
                    // attendance counts and the hour figures.
                    model_sal mSpace = new model_sal("", "");

                    model_sal mShiftHours = new model_sal("Shift Hours", responseSalary.getModelSalary().getShiftHours());
                    model_sal mWorkingHours = new model_sal("Working Hours", responseSalary.getModelSalary().getWorkingHours());
                    model_sal mOTHours = new model_sal("OT Hours", responseSalary.getModelSalary().getoTHours());

                    // The add order, not the creation order, decides the display: working hours,
                    // then OT hours, then shift hours.
                    arrNetPayableList.add(mPHWLAHPWPLP);
                    arrNetPayableList.add(mSpace);
                    arrNetPayableList.add(mWorkingHours);
                    arrNetPayableList.add(mOTHours);
                    arrNetPayableList.add(mShiftHours);

                    new dialogSalaryDetail(this, SalaryActivity.this, arrNetPayableList).show();
                }
                break;
            // Every deduction row is conditional, so when all of them equal "0.00" the dialog
            // still opens, but with an empty list.
            case R.id.llTotalDeductions:
                if (responseSalary != null) {
                    ArrayList<model_sal> arrDeductionsList = new ArrayList<>();

                    if (!responseSalary.getModelSalary().getProfessional_tax().equals("0.00")) {
                        model_sal mProfessional_tax = new model_sal("Professional Tax", responseSalary.getModelSalary().getProfessional_tax());
                        arrDeductionsList.add(mProfessional_tax);
                    }
                    // PF Employee is the one deduction that is also hidden when the value is the
                    // bare string "0".
                    if (!responseSalary.getModelSalary().getpFEmployee().equals("0.00") && !responseSalary.getModelSalary().getpFEmployee().equals("0")) {
                        model_sal mPFEmployee = new model_sal("PF Employee", responseSalary.getModelSalary().getpFEmployee());
                        arrDeductionsList.add(mPFEmployee);
                    }
                    if (!responseSalary.getModelSalary().geteSIEmployee().equals("0.00")) {
                        model_sal mESIEmployee = new model_sal("ESI Employee", responseSalary.getModelSalary().geteSIEmployee());
                        arrDeductionsList.add(mESIEmployee);
                    }
                    if (!responseSalary.getModelSalary().geteWF().equals("0.00")) {
                        model_sal mEWF = new model_sal("EWF", responseSalary.getModelSalary().geteWF());
                        arrDeductionsList.add(mEWF);
                    }
                    if (!responseSalary.getModelSalary().getFineDed().equals("0.00")) {
                        model_sal mFineDed = new model_sal("Fine", responseSalary.getModelSalary().getFineDed());
                        arrDeductionsList.add(mFineDed);
                    }
                    if (!responseSalary.getModelSalary().getMiscDed().equals("0.00")) {
                        model_sal mMiscDed = new model_sal("Misc", responseSalary.getModelSalary().getMiscDed());
                        arrDeductionsList.add(mMiscDed);
                    }
                    if (!responseSalary.getModelSalary().getOtherDed().equals("0.00")) {
                        model_sal mOtherDed = new model_sal("Other", responseSalary.getModelSalary().getOtherDed());
                        arrDeductionsList.add(mOtherDed);
                    }
                    if (!responseSalary.getModelSalary().getLoanDed().equals("0.00")) {
                        model_sal mLoanDed = new model_sal("Loan", responseSalary.getModelSalary().getLoanDed());
                        arrDeductionsList.add(mLoanDed);
                    }
                    if (!responseSalary.getModelSalary().getLunchDed().equals("0.00")) {
                        model_sal mLunchDed = new model_sal("Lunch", responseSalary.getModelSalary().getLunchDed());
                        arrDeductionsList.add(mLunchDed);
                    }
                    if (!responseSalary.getModelSalary().getPinDed().equals("0.00")) {
                        model_sal mPinDed = new model_sal("Pin", responseSalary.getModelSalary().getPinDed());
                        arrDeductionsList.add(mPinDed);
                    }
                    if (!responseSalary.getModelSalary().getMobDed().equals("0.00")) {
                        model_sal mMobDed = new model_sal("Mob", responseSalary.getModelSalary().getMobDed());
                        arrDeductionsList.add(mMobDed);
                    }
                    if (!responseSalary.getModelSalary().getlTADed().equals("0.00")) {
                        model_sal mLTADed = new model_sal("LTA", responseSalary.getModelSalary().getlTADed());
                        arrDeductionsList.add(mLTADed);
                    }
                    if (!responseSalary.getModelSalary().getlVDed().equals("0.00")) {
                        model_sal mLVDed = new model_sal("LV", responseSalary.getModelSalary().getlVDed());
                        arrDeductionsList.add(mLVDed);
                    }
                    if (!responseSalary.getModelSalary().getLoanPrincipal().equals("0.00")) {
                        model_sal mLoanPrincipal = new model_sal("Loan Principal", responseSalary.getModelSalary().getLoanPrincipal());
                        arrDeductionsList.add(mLoanPrincipal);
                    }
                    if (!responseSalary.getModelSalary().getLoanInterest().equals("0.00")) {
                        model_sal mLoanInterest = new model_sal("Loan Interest", responseSalary.getModelSalary().getLoanInterest());
                        arrDeductionsList.add(mLoanInterest);
                    }
                    if (!responseSalary.getModelSalary().getAdvance().equals("0.00")) {
                        model_sal mAdvance = new model_sal("Advance", responseSalary.getModelSalary().getAdvance());
                        arrDeductionsList.add(mAdvance);
                    }
                    if (!responseSalary.getModelSalary().getMonthlyFixDeduction().equals("0.00")) {
                        model_sal mMonthlyFixDeduction = new model_sal("Monthly Fix", responseSalary.getModelSalary().getMonthlyFixDeduction());
                        arrDeductionsList.add(mMonthlyFixDeduction);
                    }
                    if (!responseSalary.getModelSalary().gettDSDeductions().equals("0.00")) {
                        model_sal mTDSDeductions = new model_sal("TDS", responseSalary.getModelSalary().gettDSDeductions());
                        arrDeductionsList.add(mTDSDeductions);
                    }
                    if (!responseSalary.getModelSalary().getInsuranceDeduction().equals("0.00")) {
                        model_sal mInsuranceDeduction = new model_sal("Insurance", responseSalary.getModelSalary().getInsuranceDeduction());
                        arrDeductionsList.add(mInsuranceDeduction);
                    }
                    if (!responseSalary.getModelSalary().getMonthlyLateComingDeduction().equals("0.00")) {
                        model_sal mMonthlyLateComingDeduction = new model_sal("MonthlyLateComingDeduction", responseSalary.getModelSalary().getMonthlyLateComingDeduction());
                        arrDeductionsList.add(mMonthlyLateComingDeduction);
                    }
                    if (!responseSalary.getModelSalary().getvPFEmployee().equals("0.00")) {
                        model_sal mVPFEmployee = new model_sal("VPF Employee", responseSalary.getModelSalary().getvPFEmployee());
                        arrDeductionsList.add(mVPFEmployee);
                    }
                    new dialogSalaryDetail(this, SalaryActivity.this, arrDeductionsList).show();
                }
                break;
            // Earnings breakdown built like the gross one: three rows always shown, then each
            // allowance only when it differs from "0.00".
            case R.id.llTotalEarning:
                if (responseSalary != null) {
                    ArrayList<model_sal> arrEarningsList = new ArrayList<>();
                    // Earnings list the earned Basic, HRA and Conv, not the fixed ones.
                    model_sal mBas = new model_sal("Basic", responseSalary.getModelSalary().getBasic());
                    model_sal mHra = new model_sal("HRA", responseSalary.getModelSalary().gethRA());
                    model_sal mConv = new model_sal("Conv", responseSalary.getModelSalary().getConv());

                    arrEarningsList.add(mBas);
                    arrEarningsList.add(mHra);
                    arrEarningsList.add(mConv);

                    if (!responseSalary.getModelSalary().getMedicalAllow().equals("0.00")) {
                        model_sal mMedicalAllow = new model_sal("Medical Allow", responseSalary.getModelSalary().getMedicalAllow());
                        arrEarningsList.add(mMedicalAllow);
                    }
                    // Like its fixed counterpart in the gross case, education earnings are also
                    // hidden when the value is "0".
                    if (!responseSalary.getModelSalary().getEducationAllow().equals("0.00") && !responseSalary.getModelSalary().getEducationAllow().equals("0")) {
                        model_sal mEducationAllow = new model_sal("Education", responseSalary.getModelSalary().getEducationAllow());
                        arrEarningsList.add(mEducationAllow);
                    }
                    if (!responseSalary.getModelSalary().getMagazineAllow().equals("0.00")) {
                        model_sal mMagazineAllow = new model_sal("Magazine Allow", responseSalary.getModelSalary().getMagazineAllow());
                        arrEarningsList.add(mMagazineAllow);
                    }
                    if (!responseSalary.getModelSalary().getSpecialAllow().equals("0.00")) {
                        model_sal mSpecialAllow = new model_sal("Special Allow", responseSalary.getModelSalary().getSpecialAllow());
                        arrEarningsList.add(mSpecialAllow);
                    }
                    if (!responseSalary.getModelSalary().getWashingAllow().equals("0.00")) {
                        model_sal mWashingAllow = new model_sal("Washing Allow", responseSalary.getModelSalary().getWashingAllow());
                        arrEarningsList.add(mWashingAllow);
                    }
                    if (!responseSalary.getModelSalary().getOtherAllow().equals("0.00")) {
                        model_sal mOtherAllow = new model_sal("Other Allow", responseSalary.getModelSalary().getOtherAllow());
                        arrEarningsList.add(mOtherAllow);
                    }
                    if (!responseSalary.getModelSalary().getDevelopmentAllow().equals("0.00")) {
                        model_sal mDevelopmentAllow = new model_sal("Development Allow", responseSalary.getModelSalary().getDevelopmentAllow());
                        arrEarningsList.add(mDevelopmentAllow);
                    }
                    if (!responseSalary.getModelSalary().getShoesAllow().equals("0.00")) {
                        model_sal mShoesAllow = new model_sal("Shoes Allow", responseSalary.getModelSalary().getShoesAllow());
                        arrEarningsList.add(mShoesAllow);
                    }
                    if (!responseSalary.getModelSalary().getFoodAllow().equals("0.00")) {
                        model_sal mFoodAllow = new model_sal("Food Allow", responseSalary.getModelSalary().getFoodAllow());
                        arrEarningsList.add(mFoodAllow);
                    }
                    if (!responseSalary.getModelSalary().getUniformAllow().equals("0.00")) {
                        model_sal mUniformAllow = new model_sal("Uniform Allow", responseSalary.getModelSalary().getUniformAllow());
                        arrEarningsList.add(mUniformAllow);
                    }
                    new dialogSalaryDetail(this, SalaryActivity.this, arrEarningsList).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the salary for one month and year and updates the screen from the reply. Both
     * arguments are sent as strings exactly as given. Callers pass the split previous-month value,
     * the helper's current month, or the picker position and year text, so the month format
     * depends on the caller.
     */
    private void apiCallSalary(String month, String year) {
        try {
            // The period label changes only with the totals. If the reply fails or is not
            // processed, the label, the totals and responseSalary keep their earlier month.
            pbBar.setVisibility(View.VISIBLE);
            // The request body pairs the stored bukrs and username values, sent under the keys
            // bukrs and idcrd, with the requested year and month. A missing stored value is sent
            // as an empty string.
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            map.put("idcrd", u.getString("username", ""));
            map.put("year", year);
            map.put("month", month);

            // A new ApiConfig service is created from the shared Retrofit client on every call;
            // enqueue returns at once and the reply arrives in one of the two callbacks below.
            ApiConfig apiConfig = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            apiConfig.apiCallSalary(map).enqueue(new Callback<ResponseSalary>() {
                @Override
                public void onResponse(Call<ResponseSalary> call, Response<ResponseSalary> response) {
                    u.printLog(TAG, call, response);
                    // Any status other than 200 counts as the server not responding, and the
                    // screen keeps its earlier values.
                    if (response.code() != 200) {
                        u.toast("Server Not Responding");
                    } else {
                        // The body's status is compared as the text "true"; any other text means
                        // the month has no processed salary.
                        if (response.body().getStatus().equals("true")) {
                            responseSalary = response.body();
                            // The label is built from the month and year this call was made with,
                            // captured by the callback, not from anything in the reply.
                            tvPeriod.setText("Month: " + month + " - Year: " + year);
                            tvGrossSalary.setText(response.body().getModelSalary().getGrossSalary());
                            tvNetPayable.setText(response.body().getModelSalary().getNetPayable());
                            tvTotalDeductions.setText(response.body().getModelSalary().getTotalDeductions());
                            tvTotalEarning.setText(response.body().getModelSalary().getTotalEarning());
                        } else {
                            u.toast("Salary Is Not Processed For this Month");
                        }
                    }
                    // Runs after both branches, so the progress bar and the swipe spinner are
                    // cleared for every HTTP reply, whether it succeeded or not.
                    pbBar.setVisibility(View.INVISIBLE);
                    swipeLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResponseSalary> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    u.printLogFailure(TAG, call, t);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    u.toast("Salary Is Not Processed For this Month");
                    swipeLayout.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a bottom-anchored, cancelable picker with month and year spinners, and
     * loads the chosen period when the search button is pressed with both chosen.
     */
    private void showSearchDialog() {
        // Index 0 holds a prompt rather than a month, which keeps January at position 1 and lets
        // the search handler send the position itself as the month number, so March goes out as
        // "3".
        String[] months = new String[]{"Select Month", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        // The year spinner offers only this fixed list, after its own prompt at index 0; the
        // selected text is sent unchanged as the year.
        String[] years = new String[]{"Select Year", "2018", "2019", "2020", "2021", "2022"};
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.layout_dailog_search_atten))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create();

        // The spinners and the button are looked up in the dialog's holder view, which holds the
        // inflated search layout, because they do not belong to the activity's own layout.
        Spinner spMonth = dialogPlus.getHolderView().findViewById(R.id.spMonth);
        Spinner spYear = dialogPlus.getHolderView().findViewById(R.id.spYear);
        Button btnSearch = dialogPlus.getHolderView().findViewById(R.id.btnSearch);

        ArrayAdapter adapterSpMonth = new ArrayAdapter(this, android.R.layout.simple_spinner_item, months);
        adapterSpMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMonth.setAdapter(adapterSpMonth);

        ArrayAdapter adapterSpYear = new ArrayAdapter(this, android.R.layout.simple_spinner_item, years);
        adapterSpYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(adapterSpYear);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both prompts are rejected before any request is made; the month is checked
                // first, so a missing month is reported even when the year is also missing.
                if (spMonth.getSelectedItem().toString().equals("Select Month")) {
                    u.toast("Please Select Month");
                } else if (spYear.getSelectedItem().toString().equals("Select Year")) {
                    u.toast("Please Select Year");
                } else {
                    // the month's position in the spinner is its number, since index 0 is the prompt
                    apiCallSalary(spMonth.getSelectedItemPosition() + "", spYear.getSelectedItem().toString());
                    // The dialog closes only after a valid selection has started a load; invalid
                    // presses leave it open with a toast.
                    dialogPlus.dismiss();
                }
            }
        });

        dialogPlus.show();
    }

    /**
     * A swipe always reloads the current month, not the previous month that onCreate requests and
     * not the month last picked in the search dialog. The swipe spinner stops in whichever
     * apiCallSalary callback runs.
     */
    @Override
    public void onRefresh() {
        apiCallSalary(u.getCurrentmonth(), u.getCurrentYear());
    }

}
