/*
 * Runs the attendance screen: the user picks a day type, date, optional remarks and location text,
 * an optional camera photo and, under some stored flags, a punch time, then submits it to a server
 * through Retrofit. Values read through utilities under keys such as "PRLOCATIONTRACK",
 * "PRMARKINOUT", "PRMARKMULTIPNCH", "PRIMGCAPTURE" and "PRLOCRESTRUCT" decide which fields appear
 * and which checks Apply runs. With location tracking on, Apply sets isApply and starts fused
 * location updates, and the first fix either submits at once or is first matched against
 * server-listed sites in apiCallLocationDetails. A photo goes from createImageFile through the
 * camera, onActivityResult and compression into Base64 text in encodedImageBitmap, which the
 * submit call sends.
 */
package zalravo.scale.zenutility.gridMarkAttendence;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridMarkAttendence.dialogs.dialog_ma_detail;
import zalravo.scale.zenutility.interfaces.on_item_click;
import zalravo.scale.zenutility.modelAndResponses.ResponseApplyMarkAtten;
import zalravo.scale.zenutility.modelAndResponses.ResponseDateTime;
import zalravo.scale.zenutility.modelAndResponses.ResponseLocationDetail;
import zalravo.scale.zenutility.modelAndResponses.ResponsePunches;
import zalravo.scale.zenutility.modelAndResponses.ResponseSaveRecord;
import zalravo.scale.zenutility.modelAndResponses.model_lang_lot;
import zalravo.scale.zenutility.modelAndResponses.model_punches;
import zalravo.scale.zenutility.modelAndResponses.model_save_record;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.GpsUtils;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.on_click_event;
import zalravo.scale.zenutility.utilitypack.utils;

public class MarkAttendenceActivity extends AppCompatActivity implements View.OnClickListener, on_item_click {

    //region declare initialize
    private static final int REQUEST_IMAGE_CAPTURE = 10011;
    /**
     * Shared helper used for stored key/value reads and writes, toasts, progress dialogs, request
     * logging and distance math. Every flag check in this screen reads through it.
     */
    utils utilities = new utils();
    private static final String TAG = "MarkAttendenceActivity";

    ImageView ivBack;
    ImageView ivCapture;
    ImageView ivPunch;
    TextView tvReport;
    TextView tvImgName;
    TextView tvPunchDate;
    TextInputEditText edtype;
    TextInputEditText edHalfDayType;
    TextInputEditText edDate;
    TextInputEditText edLocation;
    TextInputEditText edRemarks;
    TextInputLayout tilHalftype;
    TextInputLayout tilLoc;
    LinearLayout llCapture;
    LinearLayout llPunch;
    Button btnApply;
    ProgressBar pbBar;
    ProgressDialog progressDialog;

    /**
     * Absolute path of the file the camera writes into. It is set by createImageFile, saved and
     * restored across recreation, and handed to compressImage.
     */
    String currentPhotoPath = "";
    /**
     * Base64 text of the photo shown in ivCapture. An empty string means no photo yet, and that
     * blocks Apply when "PRIMGCAPTURE" is "A".
     */
    String encodedImageBitmap = "";
    /**
     * Text sent as "remarks". It holds either the matched site's address from the server list or a
     * reverse-geocoded address of the current fix.
     */
    String remarks = "";
    String statusText = "";

    /**
     * Distance to the last site checked in the second matching pass, minus the default radius. It
     * is overwritten on each iteration.
     */
    double distanceAway = 0;
    /**
     * Distance to the last site checked in either matching pass, in the units
     * utilities.getdistFrom returns.
     */
    int radiusRecord = 0;
    String addressRecord = "";

    /**
     * Set just before location updates are requested in applyValidations and cleared after the
     * first non-null fix, so the callback submits only for a fix that follows an Apply tap.
     */
    boolean isApply = false;

    /**
     * Raw coordinates of the latest fix. The ToSend pair below holds what is actually submitted:
     * either this fix or a matched site's coordinates. All four are reset to 0 at the start of
     * each Apply.
     */
    double myLatitude = 0;
    double myLongitude = 0;
    double myLatitudeToSend = 0;
    double myLongitudeToSend = 0;

    //region location varibale
    private final static int REQUEST_LOCATION_BACKGROUND = 10013;
    /**
     * REQUEST_LOCATION_BACKGROUND is used for both the fine and the background location requests,
     * so onRequestPermissionsResult handles both in one branch.
     */
    private final static int REQUEST_LOCATION_NORMAL = 10012;
    /**
     * Request code for the storage permission asked for in the camera flow. Its result is checked
     * only for a permanent denial.
     */
    private final static int REQUEST_STORAGE = 10014;
    /**
     * These three are created only in setUpLocation, which runs only when "PRLOCATIONTRACK" is
     * "A". applyValidations touches them only under the same flag.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private boolean isContinue = false;
    /**
     * Updated by the GpsUtils callback. While it is false and tracking is on, Apply only prompts
     * for GPS and returns.
     */
    private boolean isGPS = false;
    private StringBuilder stringBuilder;
    //endregion

    ArrayList<String> listType = new ArrayList<>();
    /**
     * Options for the half-day picker. It is filled only when neither punch flag is "A"; otherwise
     * it stays empty.
     */
    ArrayList<String> listHalfType = new ArrayList<>();
    /**
     * Punches for the selected date, replaced by each successful showPunches. When "PRMARKINOUT"
     * is "A", a size of 2 stops any further Apply.
     */
    private ArrayList<model_punches> listmodelPunches = new ArrayList<>();
    /**
     * Punch log strings kept in the same order as listmodelPunches, shown by the "punches" dialog.
     */
    private ArrayList<String> listmodelPunchesString = new ArrayList<>();
    /**
     * Distances gathered while matching sites. It is cleared before each pass and again after the
     * response is handled.
     */
    private ArrayList<Integer> listRadius = new ArrayList<>();
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_attendence);
        utilities.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        utilities.changeStatusBarIconColor(this);
        getSupportActionBar().hide();

        // region initialize ids
        ivBack = findViewById(R.id.ivBack);
        ivCapture = findViewById(R.id.ivCapture);
        ivPunch = findViewById(R.id.ivPunch);
        tvReport = findViewById(R.id.tvReport);
        tvImgName = findViewById(R.id.tvImgName);
        tvPunchDate = findViewById(R.id.tvPunchDate);
        edtype = findViewById(R.id.edtype);
        edHalfDayType = findViewById(R.id.edHalfDayType);
        edDate = findViewById(R.id.edDate);
        edLocation = findViewById(R.id.edLocation);
        edRemarks = findViewById(R.id.edRemarks);
        tilHalftype = findViewById(R.id.tilHalftype);
        tilLoc = findViewById(R.id.tilLoc);
        llCapture = findViewById(R.id.llCapture);
        llPunch = findViewById(R.id.llPunch);
        btnApply = findViewById(R.id.btnApply);
        pbBar = findViewById(R.id.pbBar);
        //endregion

        // region click listeners
        ivBack.setOnClickListener(this);
        ivCapture.setOnClickListener(this);
        ivPunch.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        edtype.setOnClickListener(this);
        edHalfDayType.setOnClickListener(this);
        edDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        // endregion

        progressDialog = new ProgressDialog(this);

        //region oncreate location setup
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            utilities.showPermissionHelperDialog(this, new on_click_event() {
                @Override
                public void onClickEvent(String text) {
                    ActivityCompat.requestPermissions(MarkAttendenceActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_LOCATION_BACKGROUND);
                }
            });
        }

        // The location client and request exist only after setUpLocation, so this must run before
        // any Apply that uses tracking.
        String locationT = utilities.getString("PRLOCATIONTRACK", "");
        if (locationT.equals("A")) setUpLocation();

        //endregion

        String presencetype = utilities.getString("PRMARKMULTIPNCH", "");
        String inouttype = utilities.getString("PRMARKINOUT", "");

        // With either punch flag on, only "Full Day" is offered, the punch panel is shown and
        // today's punches are loaded. Otherwise both day types and both half types are offered and
        // the punch panel is hidden.
        if (presencetype.equals("A") || inouttype.equals("A")) {
            listType.add("Full Day");
            edtype.setText("Full Day");
            llPunch.setVisibility(View.VISIBLE);

            String date_n = utilities.get_current_date_hyphen();
            showPunches(date_n);
        } else {
            edtype.setText("Full Day");
            listType.add("Full Day");
            listType.add("Half Day");
            listHalfType.add("First Half");
            listHalfType.add("Second Half");
            llPunch.setVisibility(View.GONE);
        }

        // Both branches fetch the server date into edDate. The flag only decides whether the user
        // may then change it.
        String disableDate = utilities.getString("PRDISDATESEL", "");
        if (disableDate.equals("A")) {
            edDate.setEnabled(false);
            apiCallDateTime("d");
        } else {
            edDate.setEnabled(true);
            apiCallDateTime("d");
        }

        String location = utilities.getString("PRLOCATIONTRACK", "");
        if (location.equals("A")) {
            tilLoc.setVisibility(View.VISIBLE);
        } else {
            tilLoc.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the capture panel's layout space, unlike the GONE used for the other
        // optional panels.
        String capture = utilities.getString("PRIMGCAPTURE", "");
        if (capture.equals("A")) {
            llCapture.setVisibility(View.VISIBLE);
        } else {
            llCapture.setVisibility(View.INVISIBLE);
        }
        Log.d(TAG, "onCreateAgain: again..");
    }

    //region api call for current time
    private void apiCallDateTime(String type) {
        // Builds a fresh OkHttp client with 30-second timeouts and its own Retrofit instance on
        // every call, with the base URL taken from the stored "attendance_url" value and a
        // built-in default. The other calls use RetrofitInstance.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(utilities.getString("attendance_url", "https://www.attendance-server.example/"))
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();

        // The date/time request sends no parameters.
        HashMap<String, String> params = new HashMap<>();

        Call<ResponseDateTime> responseDateTimeCall = retrofit.create(ApiConfig.class).apiCallDateTime(params);
        responseDateTimeCall.enqueue(new Callback<ResponseDateTime>() {
            @Override
            public void onResponse(Call<ResponseDateTime> call, Response<ResponseDateTime> response) {
                utilities.printLog(TAG, call, response);
                // Only a 200 reply is used: type "d" fills the date field and "t" fills the punch
                // time. Any other type, or a failure, leaves the views as they were.
                if (response.code() == 200) {
                    if (type.equals("d")) edDate.setText(response.body().getDate());
                    else if (type.equals("t")) tvPunchDate.setText(response.body().getTime());
                } else {
                    Log.d(TAG, "onResponse: server error");
                }
            }

            @Override
            public void onFailure(Call<ResponseDateTime> call, Throwable t) {

                Log.d(TAG, "onResponse: try again later");

                utilities.printLogFailure(TAG, call, t);
            }
        });
    }
    //endregion

    // region on click back, camera capture, punch report, type radio, img card
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBack:

                finish();
                break;

            case R.id.ivCapture:

                // Each tap asks for at most one permission, camera first and then storage. For
                // example, the first tap asks for camera, a second tap after granting asks for
                // storage, and a third opens the camera.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
                } else {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                    } else {

                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        if (takePictureIntent.resolveActivity(MarkAttendenceActivity.this.getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            // An IOException leaves photoFile null, so the tap then does nothing
                            // and shows no message.
                            try {
                                photoFile = createImageFile();
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                // The authority string must match a FileProvider declared for the
                                // app, or getUriForFile throws.
                                Uri photoURI = FileProvider.getUriForFile(MarkAttendenceActivity.this,
                                        "zalravo.scale.zenutility.fileprovider", photoFile);
                                // With EXTRA_OUTPUT, the camera writes the full image to this file
                                // and the result Intent is often null, which onActivityResult
                                // allows for.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                            }
                        }

                    }
                }

                break;

            case R.id.ivPunch:
                // A punch is the server's current time written into tvPunchDate. That text is
                // later required by Apply and sent as "punch".
                apiCallDateTime("t");
                break;
            case R.id.tvReport:
                // The activity is passed as the on_item_click listener. onItemClick has cases for
                // the keys "type" and "halfType", and none for "punches".
                new dialog_ma_detail(this, this, "punches", listmodelPunchesString).show();
                break;
            case R.id.edtype:
                new dialog_ma_detail(this, this, "type", listType).show();
                break;
            case R.id.edHalfDayType:
                new dialog_ma_detail(this, this, "halfType", listHalfType).show();
                break;
            case R.id.edDate:
                getDate(edDate);
                break;

            case R.id.btnApply:

                applyValidations();

                break;
        }
    }
    //endregion

    //region validations for apply button
    private void applyValidations() {

        // From Android 10 on, background location is required before anything else, even with
        // tracking off. Without it, the helper dialog asks for it and Apply stops, so the user
        // must tap again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                utilities.showPermissionHelperDialog(MarkAttendenceActivity.this, new on_click_event() {
                    @Override
                    public void onClickEvent(String text) {
                        ActivityCompat.requestPermissions(MarkAttendenceActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                REQUEST_LOCATION_BACKGROUND);
                    }
                });
                return;
            }
        }

        // Clears the coordinates so values from an earlier attempt cannot be sent with this one.
        myLongitude = 0;
        myLatitude = 0;
        myLongitudeToSend = 0;
        myLatitudeToSend = 0;

        String location = utilities.getString("PRLOCATIONTRACK", "");
        // GPS must be on when tracking. The prompt updates isGPS only through its callback, so
        // this tap ends and the user taps Apply again.
        if (location.equals("A") && !isGPS) {
            Toast.makeText(this, "Please turn on GPS", Toast.LENGTH_SHORT).show();
            new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {

                @Override
                public void gpsStatus(boolean isGPSEnable) {
                    // turn on GPS
                    isGPS = isGPSEnable;
                }
            });
            return;
        }

        // Checks run in this order and only the first failing one shows a message. For example, an
        // empty type hides a missing date.
        if (TextUtils.isEmpty(edtype.getText().toString())) {
            utilities.toast("Select Type");
        } else if (edtype.getText().toString().equals("Half Day") && TextUtils.isEmpty(edHalfDayType.getText().toString())) {
            utilities.toast("Select Half Day Type");
        } else if (TextUtils.isEmpty(edDate.getText().toString())) {
            utilities.toast("Select Date");
        } else if (utilities.getString("PRMARKINOUT", "").equals("A") && listmodelPunches.size() == 2) {
            utilities.toast("No More Punches are allowed");
        } else if (utilities.getString("PRIMGCAPTURE", "").equals("A") && encodedImageBitmap.equals("")) {

            utilities.toast("Please Select Image");

        } else if ((utilities.getString("PRMARKMULTIPNCH", "").equals("A") || utilities.getString("PRMARKINOUT", "").equals("A")) && TextUtils.isEmpty(tvPunchDate.getText().toString().trim())) {
            Toast.makeText(this, "Please Apply Punch by clicking on Punch icon", Toast.LENGTH_SHORT).show();
        } else {

            if (utilities.getString("PRLOCATIONTRACK", "").equals("A")) {

                // Before Android 10 the background check above does not run, so updates need the
                // fine location grant asked for here first.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_BACKGROUND);
                    return;
                }
                // This dialog is dismissed by the location callback after the first fix, or when a
                // fix fails.
                progressDialog.setMessage("Applying...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // isApply is set before updates start, so the first fix delivered to
                // locationCallback triggers submission.
                isApply = true;


                // A null Looper means callbacks arrive on this thread's looper, here the main
                // thread. The callback itself removes the updates after the first fix.
                mFusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        null
                );


            } else {
                // Without tracking, the form is submitted directly, with remarks holding whatever
                // the last location match left there.
                apiCallApplyMarkattendence();
            }
        }
    }
    //endregion

    //region to get punches report
    private void showPunches(String date) {
        // The try covers only building and enqueuing the call. Network errors arrive in onFailure
        // instead.
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("bukrs", utilities.getString("bukrs", ""));
            params.put("idcrd", utilities.getString("username", ""));
            params.put("budat", date);
            params.put("appVersion", utilities.getAppVersion(MarkAttendenceActivity.this));
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallShowPunches(params)
                    .enqueue(new Callback<ResponsePunches>() {
                        @Override
                        public void onResponse(Call<ResponsePunches> call, Response<ResponsePunches> response) {
                            utilities.printLog(TAG, call, response);

                            // The status is compared as the string "true". On a non-200 reply or
                            // another status, the previous date's lists stay in place and the
                            // report link is unchanged.
                            if (response.code() == 200 && response.body().getStatus().equals("true")) {

                                listmodelPunches.clear();
                                listmodelPunches.addAll(response.body().getListmodelPunches());

                                listmodelPunchesString.clear();
                                for (int i = 0; i < listmodelPunches.size(); i++) {
                                    listmodelPunchesString.add(listmodelPunches.get(i).getPunchlog());
                                }

                                tvReport.setVisibility(View.VISIBLE);
                            }

                            // The progress bar is hidden for every response, whether it succeeded
                            // or not.
                            pbBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onFailure(Call<ResponsePunches> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            pbBar.setVisibility(View.INVISIBLE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region location details
    private void apiCallLocationDetails() {

        try {
            // Apply is made unclickable until the response or failure handler turns it back on, so
            // a second match cannot start meanwhile.
            btnApply.setClickable(false);
            pbBar.setVisibility(View.VISIBLE);
            utilities.showProgressDialog(MarkAttendenceActivity.this, "Fetching your location details...");
            Map<String, String> params = new HashMap<>();
            params.put("bukrs", utilities.getString("bukrs", ""));
            params.put("idcrd", utilities.getString("username", ""));
            params.put("appVersion", utilities.getAppVersion(MarkAttendenceActivity.this));
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallLocationDetails(params)
                    .enqueue(new Callback<ResponseLocationDetail>() {
                        @Override
                        public void onResponse(Call<ResponseLocationDetail> call, Response<ResponseLocationDetail> response) {
                            utilities.printLog(TAG, call, response);

                            if (response.code() == 200 && response.body().getStatus().equals("true")) {

                                if (response.body().getListmodelLangLots() != null && response.body().getListmodelLangLots().size() > 0) {

                                    // The server's default radius, used only in the second pass
                                    // when no site matched its own radius.
                                    int radius_default = Integer.parseInt(response.body().getRadius());
                                    boolean isInRadius = false;

                                    // A radius_closest of 0 means no site has been measured yet.
                                    // radius_towrite is the closest site's distance minus that
                                    // site's own radius.
                                    int radius_closest = 0, radius_towrite = 0;
                                    listRadius.clear();
                                    // First pass: sites lacking latitude or longitude are skipped,
                                    // and the first site whose distance is strictly below its own
                                    // radius wins. For example, A at 350 with radius 200 fails,
                                    // then B at 120 with radius 100 also fails, leaving closest
                                    // 120 and radius_towrite 20.
                                    for (model_lang_lot location : response.body().getListmodelLangLots()) {
                                        if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude())) {
                                            double latitude = Double.parseDouble(location.getLatitude());
                                            double longitude = Double.parseDouble(location.getLongitude());
                                            int locationRadius = Integer.parseInt(location.getRadius());
                                            int dis = (int) utilities.getdistFrom(myLatitude, myLongitude, latitude, longitude);
                                            if (radius_closest == 0 || dis < radius_closest) {
                                                radius_closest = dis;
                                                radius_towrite = dis - locationRadius;
                                            }
                                            listRadius.add(dis);
                                            radiusRecord = dis;

                                            String address = location.getAddr();
                                            // The comparison is strict, so standing exactly on a
                                            // site's radius does not count as inside.
                                            if (dis < locationRadius) {
                                                isInRadius = true;
                                                remarks = address;
                                                myLatitudeToSend = latitude;
                                                myLongitudeToSend = longitude;
                                                break;

                                            }
                                        }
                                    }
                                    // Second pass: the same sites are tested against the default
                                    // radius. Continuing the example with a default of 150: A at
                                    // 350 fails, then B at 120 is below 150, so B's address and
                                    // coordinates are taken.
                                    if (!isInRadius) {
                                        listRadius.clear();
                                        List<String> inRadiusFlags = new ArrayList<>();

                                        // retry every location against the default radius
                                        for (model_lang_lot location : response.body().getListmodelLangLots()) {
                                            if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude())) {
                                                double latitude = Double.parseDouble(location.getLatitude());
                                                double longitude = Double.parseDouble(location.getLongitude());
                                                int locationRadius = Integer.parseInt(location.getRadius());
                                                int dis = (int) utilities.getdistFrom(myLatitude, myLongitude, latitude, longitude);

                                                if (radius_closest == 0 || dis < radius_closest) {
                                                    radius_closest = dis;
                                                    radius_towrite = dis - locationRadius;
                                                }

                                                listRadius.add(dis);
                                                radiusRecord = dis;

                                                // Goes negative when inside the default radius. For
                                                // B in the example it is 120 - 150 = -30.
                                                distanceAway = dis - radius_default;
                                                String address = location.getAddr();

                                                if (dis < radius_default) {
                                                    inRadiusFlags.add("true");
                                                    remarks = address;
                                                    myLatitudeToSend = latitude;
                                                    myLongitudeToSend = longitude;
                                                    isInRadius = true;
                                                    break;
                                                }
                                            }

                                        }
                                    }

                                    // A match logs a "y" record and submits. Otherwise an "n"
                                    // record is logged and the distance is shown. Both requests
                                    // are asynchronous and do not wait for each other.
                                    if (isInRadius) {
                                        apiCallSaveRecord("y", radius_towrite);
                                        apiCallApplyMarkattendence();
                                    } else {
                                        apiCallSaveRecord("n", radius_towrite);
                                        // Without a match, every measured site's distance is at
                                        // least its own radius, so the number shown is zero or
                                        // more. If no site had coordinates, it shows 0.
                                        utilities.showNextPunchDialog(MarkAttendenceActivity.this, "Your Current Location is not in the Specified GPS Limits.\nYou are " + radius_towrite + " meter away.", 10000L);
                                    }
                                } else {
                                    // An empty or null site list stops here and does not submit.
                                    utilities.toast("No Location Exist");
                                }
                            }

                            // This cleanup runs for every reply, including non-200 replies and a
                            // status other than "true".
                            pbBar.setVisibility(View.INVISIBLE);
                            btnApply.setClickable(true);
                            utilities.dismissProgressDialog();
                            listRadius.clear();
                        }

                        @Override
                        public void onFailure(Call<ResponseLocationDetail> call, Throwable t) {
                            listRadius.clear();
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            pbBar.setVisibility(View.INVISIBLE);
                            btnApply.setClickable(true);
                            utilities.dismissProgressDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    private void apiCallSaveRecord(String status, int radius) {

        // "y" records the matched site's coordinates and address; "n" records the raw fix. The
        // radius argument is radius_towrite, sent as text.
        model_save_record modelSaveRecord = new model_save_record();
        modelSaveRecord.setRadius(radius + "");
        if (status.equals("y")) {
            modelSaveRecord.setLatitude(myLatitudeToSend + "");
            modelSaveRecord.setLongitude(myLongitudeToSend + "");
            // getAddress calls Geocoder synchronously on the calling thread, which here is the
            // main thread.
            modelSaveRecord.setAddress(getAddress(myLatitudeToSend, myLongitudeToSend));
        } else if (status.equals("n")) {
            modelSaveRecord.setLatitude(myLatitude + "");
            modelSaveRecord.setLongitude(myLongitude + "");
            modelSaveRecord.setAddress(getAddress(myLatitude, myLongitude));
        }

        // The record travels as one JSON string inside the "data_arr" field.
        Gson gson = new Gson();
        String saveRecord = gson.toJson(modelSaveRecord);

        Map<String, String> params = new HashMap<>();
        params.put("bukrs", utilities.getString("bukrs", ""));
        params.put("idcrd", utilities.getString("username", ""));
        params.put("api_key", utilities.getString("apikey", ""));
        params.put("response", status);
        params.put("data_arr", saveRecord);

        // The reply is only logged, and it has no effect on the attendance submission.
        RetrofitInstance.getRetrofitClient().create(ApiConfig.class)
                .apiCallSaveRecord(params)
                .enqueue(new Callback<ResponseSaveRecord>() {
                    @Override
                    public void onResponse(Call<ResponseSaveRecord> call, Response<ResponseSaveRecord> response) {
                        utilities.printLog(TAG, call, response);
                        if (response.code() == 200) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseSaveRecord> call, Throwable t) {
                        utilities.printLogFailure(TAG, call, t);
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }

    //region api call apply attendence
    private void apiCallApplyMarkattendence() {

        try {
            btnApply.setClickable(false);
            pbBar.setVisibility(View.VISIBLE);
            utilities.showProgressDialog(MarkAttendenceActivity.this, "Applying attendence...");
            // A raw Map lets double coordinates sit next to the string fields.
            Map params = new HashMap<>();
            params.put("bukrs", utilities.getString("bukrs", ""));
            params.put("idcrd", utilities.getString("username", ""));

            // Any other type text adds no "type" entry at all.
            if (edtype.getText().toString().equals("Full Day")) {
                params.put("type", "F");
            } else if (edtype.getText().toString().equals("Half Day")) {
                params.put("type", "H");
            }

            if (edHalfDayType.getText().toString().equals("First Half")) {
                params.put("First Half", "F");
            } else if (edHalfDayType.getText().toString().equals("Second Half")) {
                params.put("Second Half", "H");
            }


            if (utilities.getString("PRLOCATIONTRACK", "").equals("A")) {
                params.put("remarks", remarks);
            } else {
                params.put("remarks", remarks);
            }

            params.put("date", edDate.getText().toString());
            params.put("mark_remarks", edRemarks.getText().toString());
            params.put("mark_location", edLocation.getText().toString());
            // An empty string when no punch was fetched. Apply only requires a punch under the
            // punch flags.
            params.put("punch", tvPunchDate.getText().toString().trim());
            // An empty string when no photo was captured.
            params.put("img", encodedImageBitmap);

            // Coordinates are sent only with tracking. They are either the fix itself or a matched
            // site's coordinates, depending on the branch taken in the location callback.
            if (utilities.getString("PRLOCATIONTRACK", "").equals("A")) {
                params.put("latitude", myLatitudeToSend);
                params.put("longitude", myLongitudeToSend);
            }
            params.put("mac_address", utilities.getMacAddr(MarkAttendenceActivity.this));

            params.put("appVersion", utilities.getAppVersion(MarkAttendenceActivity.this));
            RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApplyMarkattendence(params).enqueue(new Callback<ResponseApplyMarkAtten>() {
                @Override
                public void onResponse(Call<ResponseApplyMarkAtten> call, Response<ResponseApplyMarkAtten> response) {
                    utilities.printLog(TAG, call, response);

                    // On status "true" the message is toasted and the done dialog later reloads
                    // the screen. Any other status shows a dialog that keeps the form so the user
                    // can retry.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            utilities.toast(response.body().getMsg());
                            showDoneDialog(response.body().getMsg());
                        } else {
                            showDoneDialogFalse(response.body().getMsg());
                        }
                    }

                    // Cleanup runs for every reply code, so the button and progress views are
                    // always restored.
                    pbBar.setVisibility(View.INVISIBLE);
                    btnApply.setClickable(true);
                    utilities.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseApplyMarkAtten> call, Throwable t) {

                    Log.d(TAG, "onFailure: " + t.getMessage());
                    pbBar.setVisibility(View.INVISIBLE);
                    btnApply.setClickable(true);
                    utilities.dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    // region request permission on result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // a permission that is denied and may no longer be asked for leads to the settings dialog
        boolean deniedForever = false;
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                        && PermissionChecker.checkCallingOrSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                    deniedForever = true;
                    break;
                }
            }
            if (deniedForever) {
                permissionRequest("Camera");
            }
        } else if (requestCode == REQUEST_LOCATION_BACKGROUND) {
            // When a rationale is allowed and the first requested permission is not background
            // location, fine location is asked for again at once. This repeats until it is granted
            // or becomes permanently denied.
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    if (!permissions[0].equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_LOCATION_BACKGROUND);
                    }
                } else if (PermissionChecker.checkCallingOrSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                    deniedForever = true;
                    break;
                }
            }
            if (deniedForever) {
                permissionRequest("Location");
            }
        } else if (requestCode == REQUEST_STORAGE) {
            // Storage uses the same denied-forever test as camera.
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                        && PermissionChecker.checkCallingOrSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                    deniedForever = true;
                    break;
                }
            }
            if (deniedForever) {
                permissionRequest("Storage");
            }
        }
    }
    //endregion

    // region on restore state
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: ");
        // Bundle.getString with a default returns "" for a missing key, so an absent key leaves
        // the path empty.
        if (savedInstanceState.getString("currentPhotoPath", "") != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath", "");
        }
        if (savedInstanceState.getString("punchTime", "") != null) {
            tvPunchDate.setText(savedInstanceState.getString("punchTime", ""));
        }
        // Punches are reloaded for the date now in the field, since the lists are not part of the
        // saved state.
        showPunches(edDate.getText().toString());

        // The half-type field's visibility is derived again from the type text, because view
        // visibility is not restored automatically.
        if (edtype.getText().toString().equals("Half Day")) {
            tilHalftype.setVisibility(View.VISIBLE);
        } else {
            tilHalftype.setVisibility(View.GONE);
        }
    }
    // endregion

    // region on save state
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: ");
        super.onSaveInstanceState(outState);
        // The photo path is kept so that an onActivityResult arriving after the activity is
        // recreated still finds the file the camera wrote.
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putString("punchTime", tvPunchDate.getText().toString());
    }
    //endregion

    // region on item click
    @Override
    public void onItemClick(String key, View view, int position, Object dataModel) {
        // Picking "Half Day" reveals the half-day field; "halfType" fills it.
        switch (key) {

            case "type":
                edtype.setText(dataModel.toString());

                if (dataModel.toString().equals("Half Day")) tilHalftype.setVisibility(View.VISIBLE);
                else tilHalftype.setVisibility(View.GONE);

                break;
            case "halfType":
                edHalfDayType.setText(dataModel.toString());
                break;
        }
    }
    //endregion

    // region on activity result
    public void compressImage(final String path) throws IOException {

        File file = new File(path);

        // Compression is asynchronous. On success, the new file is decoded, shown, Base64-encoded
        // and the original capture is deleted. On error, compressImageOnFailure takes over with
        // the original path.
        Compress.Companion.with(MarkAttendenceActivity.this, file).setQuality(100).setAutoRecycle(false).setCompressListener(new CompressListener() {
            @Override
            public void onStart() {
                Log.d(TAG, "onnStart: started");
            }

            @Override
            public void onSuccess(File newFile) {

                Bitmap bitmap = BitmapFactory.decodeFile(newFile.getAbsolutePath(),
                        new BitmapFactory.Options());        //orignal
                ivCapture.setImageBitmap(bitmap);

                enCodeImage(bitmap);
                try {
                    File fdelete = new File(path);
                    if (fdelete.exists()) {
                        // The result of the delete is not checked; a failed delete leaves the
                        // original file in place.
                        boolean deleted = fdelete.delete();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                Log.d(TAG, "onnSuccess: " + newFile.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                compressImageOnFailure(path);
                Log.d(TAG, "onnError: " + e.getMessage());
            }

        }).strategy(Strategies.INSTANCE.compressor()).launch();
    }

    /**
     * Fallback path: decodes the original file, scales each side to a quarter (for example
     * 4000x3000 becomes 1000x750) and overwrites the same file as JPEG at quality 90. It then
     * shows and encodes the scaled bitmap. Any exception is printed and leaves encodedImageBitmap
     * as it was.
     */
    private void compressImageOnFailure(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth / 4, bitmapHeight / 4, true);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();

            ivCapture.setImageBitmap(scaledBitmap);

            enCodeImage(scaledBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera result is handled. A cancelled capture keeps any earlier photo
        // and encoding.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            // With EXTRA_OUTPUT the Intent is usually null. The path stored under "path" by
            // createImageFile is a second source for the file.
            if (data == null) {

                if (currentPhotoPath != null) {
                    try {
                        compressImage(currentPhotoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (currentPhotoPath == null) {
                    String path = utilities.getString("path", "");
                    try {
                        compressImage(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (data != null) {
                try {
                    compressImage(currentPhotoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }
    //endregion

    // region on clear fields
    private void clearFields() {

        // Restarts this activity with its own Intent and no animation, giving a blank form that
        // fetches the server date and punches again.
        finish();
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }
    //endregion

    // region show done dialog
    private void showDoneDialog(String status) {
        // The dialog cannot be cancelled, so only OK closes it, and OK reloads the screen through
        // clearFields.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(status);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearFields();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    private void showDoneDialogFalse(String status) {
        // A failed submission only closes the dialog, so every entered value stays for a retry.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(status);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }//endregion

    // region get date for edDate field
    private void getDate(TextInputEditText edDate) {

        // The picker always opens on the device's today, not on the date already in the field.
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                // selectedmonth arrives zero-based, as DatePickerDialog reports it. Choosing a
                // date also reloads the punches for that date, which feeds the two-punch limit.
                String date = utilities.getFormattedDate(selectedyear, selectedmonth, selectedday);

                edDate.setText(date);

                showPunches(date);
            }
        }, mYear, mMonth, mDay);

        mDatePicker.show();
    }
    //endregion

    private String getAddress(double latitude, double longitude) {
        // Returns "" when geocoding throws an IOException or finds nothing. Otherwise it joins
        // every address line with a trailing space, so lines "A" and "B" give "A B ".
        String addres = "";

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.size() > 0) {

            Address address = addresses.get(0);
            Log.d(TAG, "address" + address.toString());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(address.getAddressLine(i) + " ");
            }

            addres = sb.toString();
            return addres;
        } else {
            return addres;
        }
    }

    private void enCodeImage(Bitmap bmp) {
        // PNG is lossless and ignores the quality value. Base64.DEFAULT wraps its output with line
        // breaks.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        encodedImageBitmap = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        encodedImageBitmap.toString().trim();
    }

    //region gps code for high accuracy
    private void setUpLocation() {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // location interval and fastest interval of 1 second give a location every second
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        // smallest displacement of 1 meter for faster location sampling
        locationRequest.setSmallestDisplacement(1);

        // isGPS stays false until this prompt reports back. Apply checks it only when tracking is
        // on.
        new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {

            @Override
            public void gpsStatus(boolean isGPSEnable) {
                // turn on GPS
                isGPS = isGPSEnable;

            }
        });

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                // A null result stops updates and closes the dialog without submitting, so the
                // user must tap Apply again.
                if (locationResult == null) {
                    utilities.toast("Unable to get Gps Location,\nTry switching gps ON and OFF or restart Mark Attendence");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    removeUpdates();
                    return;
                }

                // isApply is cleared after the first non-null fix, so later fixes in the same
                // batch only update the coordinates and do not submit again.
                for (Location location_fromloc : locationResult.getLocations()) {

                    if (location_fromloc != null) {
                        myLatitude = location_fromloc.getLatitude();
                        myLongitude = location_fromloc.getLongitude();
                        Log.d(TAG, "onLocationResulttt: " + utilities.get_current_date() + " // latitude: " + myLatitude + " / longitude: " + myLongitude);


                        if (isApply) {

                            // A stored "isAdmin" of "Y" skips site matching and submits the raw
                            // fix with its geocoded address.
                            if (utilities.getString("isAdmin", "").equals("Y")) {
                                myLatitudeToSend = myLatitude;
                                myLongitudeToSend = myLongitude;
                                remarks = getAddress(myLatitudeToSend, myLongitudeToSend);
                                apiCallApplyMarkattendence();
                            } else {
                                // With "PRLOCRESTRUCT" as "A", the geocoded address is a first
                                // value for remarks, which apiCallLocationDetails replaces with
                                // the site address on a match. That call measures from the
                                // myLatitude and myLongitude set just above.
                                if (utilities.getString("PRLOCRESTRUCT", "").equals("A")) {
                                    remarks = getAddress(myLatitude, myLongitude);
                                    apiCallLocationDetails();
                                } else {
                                    myLatitudeToSend = myLatitude;
                                    myLongitudeToSend = myLongitude;
                                    remarks = getAddress(myLatitudeToSend, myLongitudeToSend);
                                    apiCallApplyMarkattendence();
                                }
                            }

                        }

                        // Updates stop after the first fix, so one Apply tap leads to at most one
                        // submission.
                        removeUpdates();

                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        isApply = false;
                    } else {
                        // A null location also stops updates but leaves isApply set.
                        removeUpdates();
                        utilities.toast("Unable to get location from GPS,\ntry swithing On & Off or Reopen Mark Attendence");
                        Log.d(TAG, "onLocationResulttt: Location is NULL");
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }
            }
        };
    }

    private void removeUpdates() {
        // The client is null when tracking was off at startup and setUpLocation never ran.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }


    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be compressed afterwards
        currentPhotoPath = image.getAbsolutePath();

        // The path is also stored through utilities, next to the instance-state copy.
        utilities.setString("path", currentPhotoPath);
        return image;
    }

    // region permission request
    private void permissionRequest(String type) {

        // The dialog cannot be dismissed, and its only button opens this app's settings page. For
        // location it asks for "all the time" access.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(type.toUpperCase() + " REQUEST");
        builder.setCancelable(false);
        if (type.equals("Location")) {
            builder.setMessage("This app needs " + type.toUpperCase() + " permission to work properly for Mark Attendence.\nPlease Select - Permissions > " + type + " > and 'ALLOW ALL THE TIME' Next");
        } else {
            builder.setMessage("This app needs " + type.toUpperCase() + " permission to work properly for Mark Attendence.\nPlease Select - Permissions >" + type + "> and 'ALLOW' Next");
        }
        builder.setPositiveButton("Next", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // onActivityResult handles only REQUEST_IMAGE_CAPTURE, so returning from settings
                // triggers nothing here.
                startActivityForResult(intent, 301);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    // endregion
}
