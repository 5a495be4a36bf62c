/*
 * Builds the employee home screen: a grid of feature tiles, a header with the user's name,
 * designation and photo, and a badge with a total of pending approvals. Which tiles and badges
 * appear depends on "A" flags kept in preferences through utils; apiCallLogin rewrites those flags
 * from the server and setupGrid rebuilds the grid from them, so a flag changes the screen only
 * after it is stored. onCreate wires the views and then starts several independent asynchronous
 * calls: re-login, ticket configuration, approval count, profile, FCM registration and a
 * remote-config version check. onItemClick opens screens by tile title, so the titles set in
 * setupGrid and the cases in onItemClick must match exactly. All location permission requests
 * share one request code, and onRequestPermissionsResult sends the user to app settings when a
 * permission is denied for good.
 */
package zalravo.scale.zenutility.homeActivity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.approvalActivity.ApprovalActivity;
import zalravo.scale.zenutility.gridAttendence.AttendenceActivity;
import zalravo.scale.zenutility.gridExpenseClaim.ExpenseClaimActivity;
import zalravo.scale.zenutility.gridLeave.LeaveActivity;
import zalravo.scale.zenutility.gridLoan.LoanActivity;
import zalravo.scale.zenutility.gridMarkAttendence.MarkAttendenceActivity;
import zalravo.scale.zenutility.gridOfficialDuty.OfficialDutyActivity;
import zalravo.scale.zenutility.gridRaiseTicket.RaiseTicketActivity;
import zalravo.scale.zenutility.gridSalary.SalaryActivity;
import zalravo.scale.zenutility.gridShortLeave.ShortLeaveActivity;
import zalravo.scale.zenutility.gridTds.TdsActivity;
import zalravo.scale.zenutility.homeActivity.adapters.AdapterGrid;
import zalravo.scale.zenutility.loginSplash.LoginActivity;
import zalravo.scale.zenutility.modelAndResponses.ResponseApprovalCount;
import zalravo.scale.zenutility.modelAndResponses.ResponseDefaultUsernameGroup;
import zalravo.scale.zenutility.modelAndResponses.ResponseLocationDetail;
import zalravo.scale.zenutility.modelAndResponses.ResponseLogin;
import zalravo.scale.zenutility.modelAndResponses.ResponseProfile;
import zalravo.scale.zenutility.modelAndResponses.ResponseRegisterFcm;
import zalravo.scale.zenutility.modelAndResponses.model_approval_count;
import zalravo.scale.zenutility.modelAndResponses.model_grid;
import zalravo.scale.zenutility.modelAndResponses.model_lang_lot;
import zalravo.scale.zenutility.modelAndResponses.model_profile;
import zalravo.scale.zenutility.profileActivity.ProfileActivity;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.GpsUtils;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.on_click_event;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * The activity is its own click listener for the header views, its own item listener for the grid
 * and its own refresh listener for the swipe layout.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener  {

    /**
     * The same request code is used for the coarse, fine and background location requests.
     * onRequestPermissionsResult therefore tells them apart only from the permissions array it
     * receives.
     */
    private static final int REQUEST_LOCATION_BACKGROUND = 10013;
    private static final String TAG = "HomeActivity";
    ImageView ivProfileImg;

    GridView rvGrid;
    AdapterGrid adapterGrid;
    ProgressBar pbBar;
    TextView tvName;
    TextView tvIdcrd;
    TextView tvNotiCount;
    RelativeLayout rlNotificationLayout;
    SwipeRefreshLayout swipeLayout;
    utils utilities = new utils();
    /**
     * Holds the address of the last master location matched in apiCallLocationDetails. Each match
     * overwrites it, so when several locations match, the last one in response order wins.
     */
    String remarks="";
    /**
     * Stays false until apiCallToFetchDefaultUsernameGroup returns a default username and a
     * non-empty list. Until then, tapping Raise Ticket shows the incomplete-configuration dialog
     * instead of opening the screen.
     */
    boolean isRaiseTicketOpen=false;
    private long mLastClickTime = 0;
    /**
     * The coordinates start at 0.0 and change only in the location callback built by
     * setUpLocation. apiCallLocationDetails measures every master-location distance from these two
     * fields.
     */
    double myLatitude=0.0;
    double myLongitude=0.0;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * AdapterGrid holds this same list object. setupGrid clears and refills it in place and
     * onItemClick indexes it by position, so it must never be replaced with a new list.
     */
    private ArrayList<model_grid> modelGridArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Makes the status bar white, then adjusts its icon colour so the icons stay visible on
        // the light background.
        utilities.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        utilities.changeStatusBarIconColor(this);
        getSupportActionBar().hide();
        //{Intializing View }==============================
        tvIdcrd = findViewById(R.id.tvIdcrd);
        tvName = findViewById(R.id.tvName);
        tvNotiCount = findViewById(R.id.tvNotiCount);
        rvGrid = findViewById(R.id.rvGrid);
        pbBar = findViewById(R.id.pbBar);
        ivProfileImg = findViewById(R.id.ivProfileImg);
        rlNotificationLayout = findViewById(R.id.rlNotificationLayout);
        swipeLayout = findViewById(R.id.swipeLayout);

        //{Listeners}=========================================
        tvName.setOnClickListener(this);
        ivProfileImg.setOnClickListener(this);
        tvIdcrd.setOnClickListener(this);
        rlNotificationLayout.setOnClickListener(this);
        rvGrid.setOnItemClickListener(this);
        swipeLayout.setOnRefreshListener(this);

        //GridSetting================================================
        adapterGrid = new AdapterGrid(this,HomeActivity.this, modelGridArrayList);
        rvGrid.setAdapter(adapterGrid);
        adapterGrid.notifyDataSetChanged();

        // apiCallLogin is asynchronous: it stores fresh flags and calls setupGrid again when it
        // returns. Until then, the checks below read the flags saved by the previous session, or
        // empty strings on a first run.
        apiCallLogin();
        // The name comes from preferences at once and is empty if no profile has been stored yet.
        tvName.setText(utilities.getString("const_profName",""));

        // First grid render, built from whatever flags were already saved, so the screen is not
        // blank while the login call runs.
        setupGrid();

        //---Requesting coarse location when location tracking is enabled =======================
        if(utilities.getString("PRLOCATIONTRACK","").equals("A")){
            if(ActivityCompat.checkSelfPermission(HomeActivity.this,android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                // The helper dialog is shown first. The system request is made only when the user
                // confirms it, and the answer arrives in onRequestPermissionsResult under
                // REQUEST_LOCATION_BACKGROUND.
                utilities.showPermissionHelperDialog(HomeActivity.this, new on_click_event() {
                    @Override
                    public void onClickEvent(String data) {
                        ActivityCompat.requestPermissions(HomeActivity.this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_BACKGROUND);
                    }
                });
            }

        }

        //---Calling apiCallToFetchDefaultUsernameGroup when TASKPRINTIGRATE or TSKSELFSERVICE is A =========================
        if(utilities.getString("TASKPRINTIGRATE","").equals("A") || utilities.getString("TSKSELFSERVICE","").equals("A")){
            apiCallToFetchDefaultUsernameGroup();
        }

        //---Checking if permission is prsent for Location Fine =======================
        {
            // This check does not depend on PRLOCATIONTRACK. When both coarse and fine location
            // are missing, two helper dialogs are opened one after the other.
            if(ActivityCompat.checkSelfPermission(HomeActivity.this,android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                utilities.showPermissionHelperDialog(HomeActivity.this, new on_click_event() {
                    @Override
                    public void onClickEvent(String data) {
                        ActivityCompat.requestPermissions(HomeActivity.this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_BACKGROUND);
                    }
                });

            }
        }

        //---Checking if firebase update or not.=========================
        {
            try {
                // CheckForNewVersion shows a progress dialog that only its completion listener
                // dismisses. This try catches only exceptions thrown while the fetch is being set
                // up, not those raised later in the listener.
                CheckForNewVersion(); //check for new Version
            }catch (Exception e){
                Log.d(TAG, "onCompleteonCreate: "+e.getMessage() );
            }
        }

        //--- Check Permission for showing Approval Count==============
        try {
            // The badge layout is shown when any of the seven approval flags is "A".
            // apiCallApprovalCount uses the same flags to decide which counts go into the total.
            if(utilities.getString("PRLOANAPR","").equals("A")||utilities.getString("PRSTOFFLOANAPR","").equals("A")
                    ||utilities.getString("PRLVAPR","").equals("A")||utilities.getString("PRSLVAPR","").equals("A")
                    ||utilities.getString("PRMARKATTENAPPRVL","").equals("A")
                    ||utilities.getString("PRODAPR","").equals("A")||utilities.getString("SINGLEPUNCHAPR","").equals("A")){
                rlNotificationLayout.setVisibility(View.VISIBLE);

                //---- call Api Approval Count =========================
                apiCallApprovalCount();
            }else {
                rlNotificationLayout.setVisibility(View.GONE);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //---- call Api to Fetch Porfile  =========================
        try {
            // The profile is fetched only when the cached designation or name is empty; otherwise
            // the cached values fill the header. After clearPrefrences empties them, the next
            // launch fetches the profile again.
            if(TextUtils.isEmpty(utilities.getString("const_desi",""))||TextUtils.isEmpty(utilities.getString("const_profName",""))){
                apiCallProfile();

            }else{
                tvName.setText(utilities.getString("const_profName",""));
                tvIdcrd.setText(utilities.getString("const_desi",""));
                // The photo is loaded only from a non-empty cached URL, cropped to fill the image
                // view.
                if(!TextUtils.isEmpty(utilities.getString("const_profileImg",""))){
                    RequestOptions options = new RequestOptions().centerCrop();
                    Glide.with(this)
                            .load(utilities.getString("const_profileImg", ""))
                            .apply(options)
                            .into(ivProfileImg);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //register fcm token ==========================
        registerFcmToken();

        // Only writes a log line with the distance that utilities.getdistFrom returns for a fixed
        // pair of coordinates; the result feeds nothing else.
        Log.d(TAG, "onCreateDistance: "+utilities.getdistFrom(28.0447187,73.3267273,28.0442414,73.327577));
    }


    //-----------Registering Fcm to facilitate notifications in case of server push some data---------
    private void registerFcmToken() {
        // Asks Firebase for the instance id asynchronously; the token arrives only in the
        // completion listener.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the exception is logged and nothing is stored or sent.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        // The token is saved under "fcmtoken" before it is sent, so preferences
                        // hold it even if the registration call fails.
                        utilities.setString("fcmtoken",token);
                        Log.d(TAG, "token received");
                        apiCallRegisterFcm(token, "");
                    }
                });
    }

    /**
     * Posts the token together with the api key, the stored username, the device's ANDROID_ID and
     * a fixed app id. The result is only logged; nothing in the UI changes.
     */
    private void apiCallRegisterFcm(String fcmToken, String nw) {
        try {
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Map<String, String> map = new HashMap<>();
            map.put("api_key", utilities.getString("apikey", ""));
            map.put("uname", utilities.getString("username", ""));
            map.put("token", fcmToken);
            map.put("device_id", android_id);
            map.put("app_id", "ZT");

            // A new Retrofit instance is built for each call, using the current "backend_url"
            // preference or the default URL when none is stored.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(utilities.getString("backend_url", "https://www.backend.example/"))
                    .addConverterFactory(GsonConverterFactory.create()).build();
            ApiConfig apiConfig = retrofit.create(ApiConfig.class);
            Call<ResponseRegisterFcm> call = apiConfig.registerFcm(map);
            call.enqueue(new Callback<ResponseRegisterFcm>() {
                @Override
                public void onResponse(Call<ResponseRegisterFcm> call, Response<ResponseRegisterFcm> response) {
                    utilities.printLog(TAG, call, response);
                    // Registration counts as successful only for HTTP 200 with status "true". Any
                    // other code, or a different status, logs the same failure message.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            Log.d(TAG, "onResponse: Fcm Registered Successfull");
                        } else {
                            Log.d(TAG, "onResponse: Fcm Registration Failed");
                        }
                    } else {
                        Log.d(TAG, "onResponse: Fcm Registration Failed");
                    }
                }

                @Override
                public void onFailure(Call<ResponseRegisterFcm> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--- Click Listeners=================
    @Override
    public void onClick(View v) {
        // All three header views open the profile screen; the notification layout opens the
        // approvals screen.
        switch (v.getId()) {
            case R.id.tvName: {
                startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
            }
            break;
            case R.id.tvIdcrd: {
                startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
            }
            break;
            case R.id.ivProfileImg: {
                startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
            }
            break;
            case R.id.rlNotificationLayout: {
                startActivity(new Intent(HomeActivity.this, ApprovalActivity.class));
            }
            break;

        }
    }


    //--- Grid Click Listeners=================
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The switch runs on the title of the tapped tile. Tile positions follow the order of the
        // flag checks in setupGrid, so they differ from one user to another. A title with no
        // matching case does nothing.
        switch (modelGridArrayList.get(position).getTitle()) {

            case "Attendence": {
                Toast.makeText(this, "Attendence", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(HomeActivity.this, AttendenceActivity.class));
            }
            break;
            case "Raise Ticket": {
                // The tile only opens the ticket screen once the ticket configuration call has set
                // isRaiseTicketOpen.
                if(!isRaiseTicketOpen){
                    utilities.showdialog("Configuration is incomplete",HomeActivity.this);
                }else{
                    startActivity(new Intent(HomeActivity.this, RaiseTicketActivity.class));
                }
            }
            break;
            case "Salary": {
                startActivity(new Intent(HomeActivity.this, SalaryActivity.class));
            }
            break;
            case "TDS": {
                startActivity(new Intent(HomeActivity.this, TdsActivity.class));
            }
            break;
            case "Loan": {
                startActivity(new Intent(HomeActivity.this, LoanActivity.class));
            }
            break;
            case "Leave": {
                startActivity(new Intent(HomeActivity.this, LeaveActivity.class));
            }
            break;
            case "Official Duty": {
                startActivity(new Intent(HomeActivity.this, OfficialDutyActivity.class));
            }
            break;
            case "Reimbursement": {
                // This tile only shows a toast and opens no screen.
                utilities.toast("Reimbursement is in process of Developement");

            }
            break;
            case "Expense Claim": {
                startActivity(new Intent(HomeActivity.this, ExpenseClaimActivity.class));
            }
            break;
            case "Short Leave": {
                startActivity(new Intent(HomeActivity.this, ShortLeaveActivity.class));
            }
            break;
            case "Mark Attendence": {
                // From Android Q (API 29) background location is a separate permission. If it is
                // missing, the helper dialog is shown and the method returns without opening the
                // screen, so the user has to tap the tile again after granting.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        utilities.showPermissionHelperDialog(HomeActivity.this, new on_click_event() {
                            @Override
                            public void onClickEvent(String data) {
                                ActivityCompat.requestPermissions(HomeActivity.this,new String[]{android.Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_LOCATION_BACKGROUND);
                            }
                        });

                        return;

                    }
                }
                //Background location already granted, or not needed below Android Q(29)
                startActivity(new Intent(HomeActivity.this, MarkAttendenceActivity.class));

            }
            break;



        }
    }

    //---------Approval Count Api =====================
    private void apiCallApprovalCount() {
        // Sends the company code, the stored username and the app version through the shared
        // RetrofitInstance client.
        try {
            Map<String,String> map=new HashMap<>();
            map.put("bukrs",utilities.getString("bukrs",""));
            map.put("idcrd",utilities.getString("username",""));
            map.put("appVersion",utilities.getAppVersion(HomeActivity.this));
            Retrofit retrofit=RetrofitInstance.getRetrofitClient();
            ApiConfig apiConfig=retrofit.create(ApiConfig.class);
            Call<ResponseApprovalCount> call=apiConfig.apiCallApprovalCount(map);
            call.enqueue(new Callback<ResponseApprovalCount>() {
                @Override
                public void onResponse(Call<ResponseApprovalCount> call, Response<ResponseApprovalCount> response) {
                    utilities.printLog(TAG,call,response);
                    if(response.code()==200){
                        if(response.body().getStatus().equals("true")){
                            // Adds one entry for each approval flag set to "A", taking its count
                            // from the matching response field. The list is used only to compute
                            // the total below.
                            ArrayList<model_approval_count> modelListApprCount=new ArrayList<>();
                            //PRLOANAPR -> LOAN
                            if(utilities.getString("PRLOANAPR","").equals("A")){
                                Log.d(TAG, "settings_PRLOANAPR: ");
                                modelListApprCount.add(new model_approval_count("Loan",response.body().getLoan_approval(),
                                        ContextCompat.getDrawable(HomeActivity.this,R.drawable.loanreport)));

                            }
                            //PRSTOFFLOANAPR -> CASH LOAN
                            if(utilities.getString("PRSTOFFLOANAPR","").equals("A")){
                                Log.d(TAG, "settings_PRSTOFFLOANAPR: ");
                                modelListApprCount.add(new model_approval_count("Cash Loan",response.body().getCash_loan_approval(),
                                        ContextCompat.getDrawable(HomeActivity.this,R.drawable.loanreport)));

                            }
                            //PRLVAPR -> LEAVE
                            if(utilities.getString("PRLVAPR","").equals("A")){
                                Log.d(TAG, "settings_PRLVAPR: ");
                                modelListApprCount.add(new model_approval_count("Leave",response.body().getLeave(),
                                        ContextCompat.getDrawable(HomeActivity.this,R.drawable.applyleave)));

                            }
                            //PRSLVAPR -> SHORT LEAVE
                            if(utilities.getString("PRSLVAPR","").equals("A")){
                                Log.d(TAG, "settings_PRSLVAPR: ");
                                modelListApprCount.add(new model_approval_count("Short Leave",response.body().getShort_leave(),
                                        ContextCompat.getDrawable(HomeActivity.this,R.drawable.shortleave)));

                            }
                            //PRMARKATTENAPPRVL -> MARK ATTENDANCE
                            if(utilities.getString("PRMARKATTENAPPRVL","").equals("A")){
                                Log.d(TAG, "settings_PRMARKATTENAPPRVL: ");
                                modelListApprCount.add(new model_approval_count("Mark Attendence",response.body().getMark_atten(),
                                        ContextCompat.getDrawable(HomeActivity.this,R.drawable.attendance)));

                            }
                            //PRODAPR -> OFFICIAL DUTY
                            if(utilities.getString("PRODAPR","").equals("A")){
                                Log.d(TAG, "settings_PRODAPR: ");
                                modelListApprCount.add(new model_approval_count("Official Duty",response.body().getOfficial_duty(),
                                        ContextCompat.getDrawable(HomeActivity.this,R.drawable.officialduty)));

                            }
                            //SINGLEPUNCHAPR -> SINGLE PUNCH
                            if(utilities.getString("SINGLEPUNCHAPR","").equals("A")){
                                Log.d(TAG, "settings_SINGLEPUNCHAPR: ");
                                modelListApprCount.add(new model_approval_count("Single Punch",response.body().getSingle_punch_approval(),
                                        ContextCompat.getDrawable(HomeActivity.this,R.drawable.ic_action_punch)));

                            }

                            // The badge shows the sum of all counts; for example, Loan "2" and
                            // Leave "3" give "5". A count that is not a plain integer makes
                            // parseInt throw inside this callback, which runs after the enclosing
                            // try has already exited.
                            if(modelListApprCount.size()>0){
                                int approvalCount=0;
                                for(model_approval_count m:modelListApprCount){
                                    approvalCount+=Integer.parseInt(m.getCount());
                                }

                                // The badge text becomes visible only here, when at least one
                                // approval flag is active.
                                tvNotiCount.setVisibility(View.VISIBLE);
                                tvNotiCount.setText(""+approvalCount);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseApprovalCount> call, Throwable t) {
                    Log.d(TAG, "onFailure: "+t.getMessage());
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //--------Api Call To Fetch Default Username Group Data---------------------
    private void apiCallToFetchDefaultUsernameGroup() {
        try {
            // This call uses its own base URL from "backend_zt_url" and sends only the api key.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(utilities.getString("backend_zt_url", "https://www.backend.example/zt/"))
                    .addConverterFactory(GsonConverterFactory.create()).build();
            Map<String, String> map = new HashMap<>();
            map.put("api_key", utilities.getString("apikey",""));
            ApiConfig apiConfig = retrofit.create(ApiConfig.class);
            Call<ResponseDefaultUsernameGroup> call = apiConfig.fetchDefaultUsername(map);
            call.enqueue(new Callback<ResponseDefaultUsernameGroup>() {
                @Override
                public void onResponse(Call<ResponseDefaultUsernameGroup> call, Response<ResponseDefaultUsernameGroup> response) {
                    if(response.code()==200){
                        if(response.body().getStatus().equals("true")){
                            // Both a non-empty default username and a non-empty list are needed to
                            // enable ticket raising. A non-"true" status, a non-200 code or a
                            // failure leaves isRaiseTicketOpen unchanged.
                            if(response.body().getDefault_username()!=null
                                    &&response.body().getDefault_username().length()>0
                                    &&response.body().getListTypeData()!=null&&response.body().getListTypeData().size()>0){
                                isRaiseTicketOpen=true;

                            }else{
                                isRaiseTicketOpen=false;

                            }
                        }else{
                            Log.d(TAG, "onResponse: false");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDefaultUsernameGroup> call, Throwable t) {
                    Log.d(TAG, "onFailure"+t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //------------Api Call For Login While Home Is Loaded------------------
    private void apiCallLogin() {
        // The progress bar is hidden again in both callbacks, whatever the outcome.
        pbBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("bukrs", utilities.getString("bukrs", ""));
        map.put("uname", utilities.getString("username", ""));
        map.put("pass", utilities.getString("pass", ""));
        // A comma-separated list of module ids that the server is asked to evaluate. The matching
        // flags are read back from the response and stored below under the same names.
        map.put("modid", "PRDISDATESEL,PRLOCATIONTRACK,PRODLOCATIONTRACK,PRIMGCAPTURE,PRMARKINOUT,PRMARKMULTIPNCH,PRMBSERVICE,PRLEAVEREMARKS,PRSTOFFLOANAPR,PRLOANAPR,PRLVAPR,PRMARKATTENAPPRVL,PRSLVAPR,PRODAPR,MBEXP,PRGPOVERNIGHT,PRPREINTIMTSHL,PRGPFORCURDT,SINGLEPUNCHAPR,PREXPCLMCURDATEWISE,PREXPSRCPURCLM,TASKPRINTIGRATE,TSKSELFSERVICE,TASKGRPPRESET,MBRKATTN");
        map.put("appVersion",utilities.getAppVersion(HomeActivity.this));
        // A dedicated client with 30-second connect, read and write timeouts is used for this call
        // only.
        OkHttpClient okHttpClient=new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(utilities.getString("backend_url", "https://www.backend.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        ApiConfig apiConfig = retrofit.create(ApiConfig.class);
        Call<ResponseLogin> call = apiConfig.signInRequest(map);
        call.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                utilities.printLog(TAG, call, response);
                if (response.code() == 200) {
                    // Status "1" means the stored credentials are still valid.
                    if (response.body().getStatus().equals("1")) {

                        //-------- Stng Mod Id---------------------
                        checkNotNull(response.body().getModelStngs().getMBATTN(), "MBATTN");
                        checkNotNull(response.body().getModelStngs().getMBLOAN(), "MBLOAN");
                        checkNotNull(response.body().getModelStngs().getMBLV(), "MBLV");
                        checkNotNull(response.body().getModelStngs().getMBOD(), "MBOD");
                        checkNotNull(response.body().getModelStngs().getMBREIMB(), "MBREIMB");
                        checkNotNull(response.body().getModelStngs().getMBRKATTN(), "MBRKATTN");
                        checkNotNull(response.body().getModelStngs().getMBSAL(), "MBSAL");
                        checkNotNull(response.body().getModelStngs().getMBSRTLV(), "MBSRTLV");
                        checkNotNull(response.body().getModelStngs().getMBTDS(), "MBTDS");
                        checkNotNull(response.body().getModelStngs().getPRLOCRESTRUCT(), "PRLOCRESTRUCT");
                        //-------- Modid ---------------------
                        checkNotNull(response.body().getModelModid().getPRDISDATESEL(), "PRDISDATESEL");
                        checkNotNull(response.body().getModelModid().getPRLOCATIONTRACK(), "PRLOCATIONTRACK");
                        checkNotNull(response.body().getModelModid().getPRODLOCATIONTRACK(), "PRODLOCATIONTRACK");
                        checkNotNull(response.body().getModelModid().getPRIMGCAPTURE(), "PRIMGCAPTURE");
                        checkNotNull(response.body().getModelModid().getPRMARKINOUT(), "PRMARKINOUT");
                        checkNotNull(response.body().getModelModid().getPRMARKMULTIPNCH(), "PRMARKMULTIPNCH");
                        checkNotNull(response.body().getModelModid().getPRMBSERVICE(), "PRMBSERVICE");
                        checkNotNull(response.body().getModelModid().getPRLEAVEREMARKS(), "PRLEAVEREMARKS");
                        checkNotNull(response.body().getModelModid().getPRSTOFFLOANAPR(), "PRSTOFFLOANAPR");
                        checkNotNull(response.body().getModelModid().getPRLOANAPR(), "PRLOANAPR");
                        checkNotNull(response.body().getModelModid().getPRLVAPR(), "PRLVAPR");
                        checkNotNull(response.body().getModelModid().getPRMARKATTENAPPRVL(), "PRMARKATTENAPPRVL");
                        checkNotNull(response.body().getModelModid().getPRSLVAPR(), "PRSLVAPR");
                        checkNotNull(response.body().getModelModid().getPRODAPR(), "PRODAPR");
                        checkNotNull(response.body().getModelModid().getMBEXP(), "MBEXP");
                        checkNotNull(response.body().getModelModid().getPRGPOVERNIGHT(), "PRGPOVERNIGHT");
                        checkNotNull(response.body().getModelModid().getPRPREINTIMTSHL(), "PRPREINTIMTSHL");
                        checkNotNull(response.body().getModelModid().getPRGPFORCURDT(), "PRGPFORCURDT");
                        checkNotNull(response.body().getModelModid().getSINGLEPUNCHAPR(), "SINGLEPUNCHAPR");
                        checkNotNull(response.body().getModelModid().getPREXPCLMCURDATEWISE(), "PREXPCLMCURDATEWISE");
                        checkNotNull(response.body().getModelModid().getPREXPSRCPURCLM(), "PREXPSRCPURCLM");
                        checkNotNull(response.body().getModelModid().getTASKPRINTIGRATE(), "TASKPRINTIGRATE");
                        checkNotNull(response.body().getModelModid().getTSKSELFSERVICE(), "TSKSELFSERVICE");
                        checkNotNull(response.body().getModelModid().getTASKGRPPRESET(), "TASKGRPPRESET");
                        checkNotNull(response.body().getModelModid().getMBRKATTN(), "MBRKATTN");
                        //-------- EMPLOYEE STNGS---------------------
                        checkNotNull(response.body().getModelEmpStngs().getAllow_mark_atten(),"allow_mark_atten");

                        // Rebuilds the grid from the flags just written; setupGrid runs again
                        // after this block for every response.
                        setupGrid();

                    } else {
                        // Any other status logs the user out: all preferences are cleared, the
                        // server's warning is shown, the login screen opens and finishAffinity
                        // closes this task's activities. The lines after this block still run on
                        // the finishing activity.
                        utilities.clearPrefrences();
                        utilities.toast(response.body().getWarning_msg());
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finishAffinity();


                    }
                }
                // These steps run for every response code, so the progress bar and the swipe
                // indicator are cleared even on non-200 answers.
                pbBar.setVisibility(View.INVISIBLE);
                swipeLayout.setRefreshing(false);
                setupGrid();

            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // When the network call fails, the grid is rebuilt from the flags saved earlier.
                Log.d(TAG, "onFailure: " + t.getMessage());
                pbBar.setVisibility(View.INVISIBLE);
                swipeLayout.setRefreshing(false);
                setupGrid();

            }

        });

    }

    //-------------Api call for location details---------------
    private void apiCallLocationDetails() {
        // The progress dialog is dismissed after any response and on failure. It is not dismissed
        // when the request cannot be built, because that path only reaches the catch block.
        utilities.showProgressDialog(HomeActivity.this,"fething location details...");
        try {
            Map<String,String> map=new HashMap<>();
            map.put("bukrs",utilities.getString("bukrs",""));
            map.put("idcrd",utilities.getString("username",""));
            Retrofit retrofit= RetrofitInstance.getRetrofitClient();
            ApiConfig apiConfig=retrofit.create(ApiConfig.class);
            Call<ResponseLocationDetail> call=apiConfig.apiCallLocationDetails(map);
            call.enqueue(new Callback<ResponseLocationDetail>() {
                @Override
                public void onResponse(Call<ResponseLocationDetail> call, Response<ResponseLocationDetail> response) {
                    utilities.printLog(TAG,call,response);
                    if(response.code()==200){
                        if(response.body().getStatus().equals("true")){
                            //Validation for radius of user
                            if(response.body().getListmodelLangLots()!=null&&response.body().getListmodelLangLots().size()>0){
                                // The radius strings are parsed with parseInt, so a non-numeric
                                // value throws inside this callback.
                                int userRadius=Integer.parseInt(response.body().getRadius());
                                ArrayList<String> userResultList=new ArrayList<>();
                                for(model_lang_lot m:response.body().getListmodelLangLots()){
                                    double myLatitude2=Double.parseDouble(m.getLatitude());
                                    double myLongitude2=Double.parseDouble(m.getLongitude());
                                    int masterLocationRadius=Integer.parseInt(m.getRadius());
                                    // The cast truncates the distance, so 99.9 becomes 99 and
                                    // passes a radius of 100.
                                    int distance=(int)utilities.getdistFrom(myLatitude,myLongitude,myLatitude2,myLongitude2);
                                    String addr=m.getAddr();

                                    // MASTER LOCATION RADIUS
                                    if(distance<masterLocationRadius){
                                        userResultList.add("true");
                                        Log.d(TAG, "onItemClickkk1: true");
                                        remarks=addr;

                                    }
                                }
                                // One match is enough to open the Mark Attendence screen; remarks
                                // keeps the address of the last match.
                                if(userResultList.contains("true")){
                                    Intent intent=new Intent(HomeActivity.this,MarkAttendenceActivity.class);
                                    startActivity(intent);
                                }else{
                                    ArrayList<String> masterLocationResultList=new ArrayList<>();
                                    for(model_lang_lot m:response.body().getListmodelLangLots()){
                                        double myLatitude2=Double.parseDouble(m.getLatitude());
                                        double myLongitude2=Double.parseDouble(m.getLongitude());
                                        int masterLocationRadius=Integer.parseInt(m.getRadius());
                                        int distance=(int)utilities.getdistFrom(myLatitude,myLongitude,myLatitude2,myLongitude2);
                                        String addr=m.getAddr();

                                        // USER RADIUS
                                        if(distance<userRadius){
                                            masterLocationResultList.add("true");
                                            Log.d(TAG, "onItemClickkk2: true");
                                            remarks=addr;


                                        } }
                                    if(masterLocationResultList.contains("true")){
                                        Intent i=new Intent(HomeActivity.this,MarkAttendenceActivity.class);
                                        startActivity(i);

                                    }else{
                                        // Shown only when neither pass finds a location within
                                        // range.
                                        utilities.showNextPunchDialog(HomeActivity.this,"Your Current Location is not in the Specified GPS Limits.",30000L);
                                    }
                                }



                            }else {
                                // An empty or missing location list produces only this toast.
                                Toast.makeText(HomeActivity.this, "No Master Location Exist , Please Contact Admin", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                    utilities.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseLocationDetail> call, Throwable t) {
                    Log.d(TAG, "onFailure: "+t.getMessage());
                    utilities.dismissProgressDialog();
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //---------------------Api Call for profile-------------
    private void apiCallProfile() {
        try {
            Map<String,String> map=new HashMap<>();
            map.put("bukrs",utilities.getString("bukrs",""));
            map.put("idcrd",utilities.getString("username",""));
            map.put("appVersion",utilities.getAppVersion(HomeActivity.this));
            Retrofit retrofit= RetrofitInstance.getRetrofitClient();
            ApiConfig apiConfig=retrofit.create(ApiConfig.class);
            Call<ResponseProfile> call=apiConfig.apiCallProfile(map);
            call.enqueue(new Callback<ResponseProfile>() {
                @Override
                public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                    utilities.printLog(TAG,call,response);
                    if(response.code()==200){
                        if(response.body().getStatus().equals("true")){
                            model_profile modelProfile=response.body().getModelProfile();
                            // Stores the greeting and full name as a single string. Java string
                            // concatenation writes any null name part as the text "null".
                            utilities.setString("const_profName","Welcome, "+modelProfile.getFirst_name()+" "+modelProfile.getMiddle_name()+" "+modelProfile.getLast_name());
                            // The designation text is cached whatever the designation code; only
                            // the display below checks the code.
                            utilities.setString("const_desi",modelProfile.getDesig_desc());
                            utilities.setString("const_profileImg",modelProfile.getImg());
                            tvName.setText(utilities.getString("const_profName",""));
                            // The designation is shown only when a designation code exists;
                            // otherwise the header shows the username.
                            if(modelProfile.getDesig_code()!=null&&modelProfile.getDesig_code().length()>0){
                                tvIdcrd.setText(modelProfile.getDesig_desc());
                            }else{
                                tvIdcrd.setText(utilities.getString("username",""));

                            }
                            // The photo is loaded only when the profile has a non-empty image URL.
                            if(modelProfile.getImg()!=null&&modelProfile.getImg().length()>0){
                                RequestOptions options = new RequestOptions().centerCrop();
                                Glide.with(HomeActivity.this)
                                        .load(modelProfile.getImg())
                                        .apply(options)
                                        .into(ivProfileImg);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseProfile> call, Throwable t) {
                    Log.d(TAG, "onFailure: "+t.getMessage());
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //---Setup Grid When Getting Data From Settings ===============
    private void setupGrid() {
        // The list is cleared first so repeated calls do not duplicate tiles. The order of the
        // checks below is the order of tiles in the grid.
        modelGridArrayList.clear();

        if (utilities.getString("MBATTN", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Attendence");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.attendance));
            modelGridArrayList.add(modelGrid);
        }

        if (utilities.getString("MBLOAN", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Loan");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.loanreport));
            modelGridArrayList.add(modelGrid);
        }

        if (utilities.getString("MBLV", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Leave");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.applyleave));
            modelGridArrayList.add(modelGrid);
        }

        if (utilities.getString("MBOD", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Official Duty");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.officialduty));
            modelGridArrayList.add(modelGrid);
        }

        if (utilities.getString("MBREIMB", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Reimbursement");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.reimbursement));
            modelGridArrayList.add(modelGrid);
        }

        // This tile needs both the module flag and the per-employee setting.
        if (utilities.getString("MBRKATTN", "").equals("A")&&utilities.getString("allow_mark_atten", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Mark Attendence");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.attendance));
            modelGridArrayList.add(modelGrid);
        }

        if (utilities.getString("MBSAL", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Salary");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.salary));
            modelGridArrayList.add(modelGrid);
        }

        if (utilities.getString("MBSRTLV", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Short Leave");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.shortleave));
            modelGridArrayList.add(modelGrid);
        }

        if (utilities.getString("MBTDS", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("TDS");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.tds));
            modelGridArrayList.add(modelGrid);
        }

        if (utilities.getString("MBEXP", "").equals("A")) {
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Expense Claim");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.expenseclaim));
            modelGridArrayList.add(modelGrid);
        }

        //Shown only when both are Active (TASKPRINTIGRATE & TSKSELFSERVICE)
        if(utilities.getString("TASKPRINTIGRATE","").equals("A")&&utilities.getString("TSKSELFSERVICE","").equals("A")){
            model_grid modelGrid = new model_grid();
            modelGrid.setTitle("Raise Ticket");
            modelGrid.setDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.icon_ticket));
            modelGridArrayList.add(modelGrid);
        }

        // Notifies the adapter so the grid redraws from the refilled list.
        adapterGrid.notifyDataSetChanged();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the shared location request code are handled.
        if (requestCode == REQUEST_LOCATION_BACKGROUND) {
            boolean shouldPrintRequest = false;
            // A rationale of true means the permission was denied but can still be asked for. A
            // rationale of false on a permission that is not granted is treated as "don't ask
            // again", which ends the loop and opens the settings dialog. Any other permission is
            // counted as granted and only logged.
            for (String permiss : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permiss)) {
                    Log.d(TAG, "Permission: User Has Denied Permission");
                    // The switch reads the first requested permission rather than the one being
                    // looped over. In every case except background location, fine location is
                    // requested again at once.
                    switch (permissions[0]) {


                        //Background location is not asked again here
                        case Manifest.permission.ACCESS_BACKGROUND_LOCATION: {

                        }
                        break;
                        default: {
                            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_BACKGROUND);

                        }
                        break;

                    }

                } else if (PermissionChecker.checkCallingOrSelfPermission(this, permiss) != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permission: User Has Denied Permission with Don't Ask Again");
                    shouldPrintRequest = true;
                    break;
                } else {
                    Log.d(TAG, "Permission: User Has Allowed Permission");
                }
            }

            if (shouldPrintRequest) {
                Log.d(TAG, "Permission: Dont'Ask True");
                // Sends the user to the app's system settings page, since the system will no
                // longer show the request.
                permissionRequest("Location");
            } else {
                Log.d(TAG, "Permission: Dont'Ask False");
            }


        }
    }


    //---------  Method to Request Permission from Settings =========================
    private void permissionRequest(String title) {
        // The dialog can be cancelled. For "Location" it tells the user to choose "allow all the
        // time"; any other title asks for a plain allow.
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setCancelable(true);
        builder.setTitle(title.toUpperCase() + " REQUEST");
        if (title.equals("Location")) {
            builder.setMessage("This app needs "+title.toUpperCase()+" permission to work properly for Mark Attendence.\nPlease Select - Permissions > "+title+" > and 'ALLOW ALL THE TIME' Next");

        }else{
            builder.setMessage("This app needs "+title.toUpperCase()+" permission to work properly for Mark Attendence.\nPlease Select - Permissions >"+title+"> and 'ALLOW' Next");

        }


        builder.setPositiveButton("Next", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens this app's details page in system settings, identified by a package URI
                // built from the app's own package name.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // The settings screen is started with request code 301.
                startActivityForResult(intent, 301);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();


    }


    //---------check not null =====================
    private void checkNotNull(String val, String stngs) {
        // A null value is stored as "X". Flags are always compared with "A", so a stored "X" reads
        // as disabled.
        if (val == null) {
            if (val == null) {
                val = "X";
            } else {
                val = "";
            }
        }
        // Non-null values are stored exactly as the server sent them.
        utilities.setString(stngs, val);
    }


    //-------------------Method for setting up gps==================
    //----------------------Location Messages-------------------
    private boolean isContinue = false;
    /**
     * Updated from GpsUtils whenever it reports whether GPS was turned on.
     */
    private boolean isGPS = false;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * Prepares a high-accuracy location request with a 3-second interval and fastest interval, and
     * asks GpsUtils to turn GPS on. It also builds the callback that copies a received fix into
     * myLatitude and myLongitude.
     */
    private void setUpLocation() {
        Log.d(TAG, "setUpLocation: ");
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(3 * 1000);
        locationRequest.setFastestInterval(3 * 1000);
        //EnableGps
        new GpsUtils(HomeActivity.this).turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
            }
        });
        locationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {

                // A null result shows a toast and leaves the stored coordinates unchanged.
                if (locationResult == null){
                    utilities.toast("Unable to get Gps Location,\nTry switching gps ON and OFF or restart Mark Attendence");
                    return;
                }


                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        myLatitude = location.getLatitude();
                        myLongitude = location.getLongitude();

                        Log.d(TAG, "onLocationResulttt: latitude: "+myLatitude+" / longitude: "+myLongitude);
                        // Updates are removed as soon as a non-null fix arrives, so a single fix
                        // is taken for each registration.
                        mFusedLocationClient.removeLocationUpdates(locationCallback);
                    }else{
                        utilities.toast("Unable to get Gps Location,\nTry switching gps ON and OFF or restart Mark Attendence");
                        Log.d(TAG, "onLocationResulttt: null");

                    }
                }
            }
        };

    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
    }


    //------------------ Checking for New Version from Firebase Remote Config=====================
    private void CheckForNewVersion() {
        // The progress dialog opened here is dismissed at the end of the completion listener.
        utilities.showProgressDialog(this,"loading...");
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 1 second means almost every launch fetches fresh values
        // instead of using the cache.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The defaults from the XML resource are used for any key that has not been fetched yet.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {

                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        Log.d(TAG, "onComplete1: come");
                        if (task.isSuccessful()) {

                            try {
                                // The remote string must be an integer. A non-numeric value throws
                                // NumberFormatException, which the NameNotFoundException catch
                                // below does not handle, so the dismiss step at the end is then
                                // skipped.
                                int newVersionCode=Integer.parseInt(mFirebaseRemoteConfig.getString("app_ver_new_zenutility"));
                                int oldVersionCode=getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                                // The update prompt appears only when the installed versionCode is
                                // lower; for example, installed 12 against remote "13" shows it,
                                // while "12" shows nothing.
                                if(oldVersionCode<newVersionCode){
                                    // The bottom sheet cannot be cancelled, so it stays on screen
                                    // until the app leaves the foreground.
                                    DialogPlus dialog = DialogPlus.newDialog(HomeActivity.this)
                                            .setContentHolder(new ViewHolder(R.layout.layout_dailog_update_force))
                                            .setCancelable(false)
                                            .setGravity(Gravity.BOTTOM)
                                            .create();
                                    TextView tvText=dialog.getHolderView().findViewById(R.id.tvText);
                                    Button btnUpdate=dialog.getHolderView().findViewById(R.id.btnUpdate);
                                    btnUpdate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            final String appPackageName = getPackageName();
                                            try {
                                                // Tries the store app's market URI first and falls
                                                // back to the web page when no app can handle it.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }
                                        }
                                    });

                                    dialog.show();


                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                Log.d(TAG, "onComplete: "+e.getMessage());
                            }
                        } else {
                            Log.d(TAG, "onComplete: fetch failed");
                        }

                        // The progress dialog is closed after either outcome of the fetch.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                utilities.dismissProgressDialog();
                            }
                        });

                    }
                });


    }


    @Override
    public void onBackPressed() {
        try {
            // Asks for confirmation before leaving. Because the dialog cannot be cancelled,
            // tapping outside it or pressing back does not close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Exit this app ?")
                    .setCancelable(false);
            builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Exit runs the default back behaviour of the superclass; Cancel only closes
                    // the dialog.
                    HomeActivity.super.onBackPressed();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.show();
        }catch(Exception e){e.printStackTrace();}
    }
}
