/*
 * Collects an official-duty request: the user picks a date range and a time range, enters remarks,
 * and the screen posts them to a Retrofit endpoint with stored company and user values and an
 * address taken from the device location. Click handling enforces the entry order from date, to
 * date, from time, then to time. Picking a new from date clears everything after it, and each
 * later pick runs check, which validates same-day order and fills the duration through
 * findDifference. Meanwhile setUpLocation starts fused location updates; for admin users their
 * callback refreshes the shared address field that apiCallApplyOd sends, and onDestroy stops them.
 */
package zalravo.scale.zenutility.gridOfficialDuty;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.modelAndResponses.ResponseApplyOd;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.GpsUtils;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * A single onClick serves every clickable view by switching on its id, so a new clickable view
 * needs both a listener registration in onCreate and a case there.
 */
public class OfficialDutyActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "OfficialDutyActivity";

    TextInputEditText edtype,edfromDate,edfromTime,edToDate,edToTime,edTimeDuration,edRemarks;
    Button btnApply;


    ImageView ivBack;
    TextView tvReport;

    ProgressBar pbBar;
    utils u = new utils();



    /**
     * Ties the background-location request made in onCreate to its handling in
     * onRequestPermissionsResult; both must use this same code.
     */
    private final int REQUEST_LOCATION_BACKGROUND = 2000;
    /**
     * Stays empty until an admin user's location fix is reverse-geocoded, and is sent as "loc"
     * exactly as it stands, so a request made before any fix carries an empty location.
     */
    String address = "";
    /**
     * myLatitude and myLongitude follow every fix, while the ToSend pair is copied from them only
     * for admin users and is what getAddress reads.
     */
    double  myLatitude =0.0, myLongitude =0.0,myLatitudeToSend = 0.0,myLongitudeToSend = 0.0;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;
    private StringBuilder stringBuilder;
    private boolean isContinue = false;
    private boolean isGPS = false;
    private LocationCallback locationCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_duty);

        u.changeStatusBarColor(this, ContextCompat.getColor(this,R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();

        edtype = findViewById(R.id.edtype);
        edfromDate = findViewById(R.id.edfromDate);
        edfromTime = findViewById(R.id.edfromTime);
        edToDate = findViewById(R.id.edToDate);
        edToTime = findViewById(R.id.edToTime);
        edTimeDuration = findViewById(R.id.edTimeDuration);
        edRemarks = findViewById(R.id.edRemarks);
        btnApply = findViewById(R.id.btnApply);
        pbBar = findViewById(R.id.pbBar);
        tvReport = findViewById(R.id.tvReport);
        ivBack = findViewById(R.id.ivBack);

        btnApply.setOnClickListener(this);
        edfromTime.setOnClickListener(this);
        edToTime.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        edfromDate.setOnClickListener(this);
        edToDate.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Background location is asked for only when the stored "PRODLOCATIONTRACK" value is "A"
        // and the platform is newer than P, the first level where that permission is requested
        // separately.
        if (u.getString("PRODLOCATIONTRACK", "").equals("A")) {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            {
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},REQUEST_LOCATION_BACKGROUND);
                }
            }
        }

        // Runs whatever the flag above says; its updates start here only if fine or coarse
        // location is already granted.
        setUpLocation();

        // With the stored "PRGPFORCURDT" value at "A", both dates are fixed to today and disabled,
        // so check always sees equal dates and compares the times, and clearFields leaves the
        // dates alone.
        if(u.getString("PRGPFORCURDT","") .equals("A")){
            edfromDate.setText(u.get_date_from_ms_hyphen_new(System.currentTimeMillis()));
            edToDate.setText(u.get_date_from_ms_hyphen_new(System.currentTimeMillis()));

            edfromDate.setEnabled(false);
            edToDate.setEnabled(false);

        }else {
            edfromDate.setEnabled(true);
            edToDate.setEnabled(true);
        }

        // The type is preset, so the first validation in the apply case passes unless the user
        // empties this field.
        edtype.setText("Official");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each field after the first opens its picker only once the previous field is filled,
            // so check and findDifference never run without both dates.
            case R.id.edfromDate:
                getDate(edfromDate);
                break;

            case R.id.edToDate:
                if(TextUtils.isEmpty(edfromDate.getText().toString())){
                    Toast.makeText(this, "Select From Date first", Toast.LENGTH_SHORT).show();
                }else getDate(edToDate);
                break;

            case R.id.edfromTime:
                if(TextUtils.isEmpty(edToDate.getText().toString())){
                    Toast.makeText(this, "Select To Date first", Toast.LENGTH_SHORT).show();
                }else  getTime(edfromTime);
                break;

            case R.id.edToTime:
                if(TextUtils.isEmpty(edfromTime.getText().toString())) {
                    Toast.makeText(this, "Select From Time first", Toast.LENGTH_SHORT).show();
                }else  getTime(edToTime);
                break;


            // Fields are validated top to bottom, and the first empty one stops with its own
            // toast; the duration field is not checked, so a range that findDifference rejected
            // can still be sent.
            case R.id.btnApply:
                if(TextUtils.isEmpty(edtype.getText().toString())){
                    u.toast("Select Type");
                } else if(TextUtils.isEmpty(edfromDate.getText().toString())){
                    u.toast("Select From Date");

                }else if(TextUtils.isEmpty(edToDate.getText().toString())){
                    u.toast("Select To Date");

                }else if(TextUtils.isEmpty(edfromTime.getText().toString())){
                    u.toast("Select From Time");

                }else if(TextUtils.isEmpty(edToTime.getText().toString())){
                    u.toast("Select To Time");

                }else if(TextUtils.isEmpty(edRemarks.getText().toString())){
                    u.toast("Enter Remarks");

                }else apiCallApplyOd();
                break;

            case R.id.ivBack:
                finish();
                break;

            case R.id.tvReport:
                startActivity(new Intent(this, OdReportActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Walks the result permissions: if a rationale should be shown the request is repeated; if
        // the permission is denied without one, the loop stops and the settings dialog is shown;
        // if it is granted, location updates are started.
        if (requestCode == REQUEST_LOCATION_BACKGROUND) {
            boolean check = false;
            for (String permissionAlert : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionAlert)) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_LOCATION_BACKGROUND);
                } else if (PermissionChecker.checkCallingOrSelfPermission(this, permissionAlert) != PackageManager.PERMISSION_GRANTED) {
                    // User selected the Never Ask Again Option Change settings in app settings manually
                    check = true;
                    break;
                } else {
                    check = false;
                    // This starts updates with the same request and callback built in
                    // setUpLocation, which therefore must have run first; onCreate guarantees
                    // that.
                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                }

            }
            if (check) {
                permissionRequest("Location");
            }
        }


    }

    /**
     * Sends the fields exactly as displayed, with dates in dd-MM-yyyy and times in HH:mm, which is
     * the form getFormattedDate and getFormattedTime produce.
     */
    private void apiCallApplyOd() {
        try {
            pbBar.setVisibility(View.VISIBLE);

            //creating a hashmap of parameters
            Map<String, String> parameters = new HashMap<>();
            parameters.put("bukrs",u.getString("bukrs",""));
            parameters.put("idcrd",u.getString("username",""));
            parameters.put("dat",edfromDate.getText().toString());
            parameters.put("todt",edToDate.getText().toString());
            parameters.put("intme",edfromTime.getText().toString());
            parameters.put("outtme",edToTime.getText().toString());
            parameters.put("rmks",edRemarks.getText().toString());
            parameters.put("loc",address);

            ApiConfig requestInterface = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            Call<ResponseApplyOd> call = requestInterface.apiCallApplyOd(parameters);
            // The call runs asynchronously; the progress bar shown above is hidden in both the
            // response and failure paths.
            call.enqueue(new Callback<ResponseApplyOd>() {
                @Override
                public void onResponse(Call<ResponseApplyOd> call, Response<ResponseApplyOd> response) {
                    u.printLog(TAG, call, response);
                    // An HTTP 200 whose body type is "success" shows the server message and resets
                    // the form; any other type still shows the server message but keeps the
                    // entries so the user can correct them.
                    if (response.code() == 200) {

                        if (response.body().getType().equals("success")) {

                            u.toast(response.body().getMsg());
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
                public void onFailure(Call<ResponseApplyOd> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    Log.d(TAG, "onFailure: " +t.getMessage());
                    u.toast("Server not Responding");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resets the range and remarks for a new entry. The type and the location-derived address are
     * kept, and so are dates locked to today, which cannot be picked again.
     */
    private void clearFields() {
        if (edfromDate.isEnabled()) edfromDate.setText("");
        edfromTime.setText("");
        if (edToDate.isEnabled()) edToDate.setText("");
        edToTime.setText("");
        edTimeDuration.setText("");
        edRemarks.setText("");
    }

    /**
     * Opens a 24-hour dialog preset to the current time; the chosen value is formatted and written
     * to the field whose id matches, and check then revalidates the range.
     */
    private void getTime(final TextInputEditText textInputEditText) {

        Calendar datetime = Calendar.getInstance();
        int startHour = datetime.get(Calendar.HOUR_OF_DAY);
        int startMinute = datetime.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, android.app.AlertDialog.THEME_HOLO_LIGHT,new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                String timeMin = getFormattedTime(hourOfDay,minute);

                if(textInputEditText!=null){
                    switch (textInputEditText.getId()){
                        case R.id.edfromTime:
                            edfromTime.setText(timeMin);
                            check();
                            break;


                        case R.id.edToTime:
                            edToTime.setText(timeMin);
                            check();
                            break;
                    }
                }
            }
        }, startHour, startMinute, true);

        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }
    /**
     * Opens a date dialog preset to today and writes the chosen date to the field whose id
     * matches.
     */
    private void getDate(final TextInputEditText textInputEditText) {

        Calendar datetime = Calendar.getInstance();
        DatePickerDialog picker;

        int startDay = datetime.get(Calendar.DATE);
        int startMonth = datetime.get(Calendar.MONTH);
        int startYear = datetime.get(Calendar.YEAR);

        picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                String dateHyphne = getFormattedDate(year,monthOfYear,dayOfMonth);
                if(textInputEditText!=null){
                    switch (textInputEditText.getId()){
                        // A new from date wipes the to date, both times and the duration, so a
                        // range built on the old start can't survive and the pickers must be
                        // walked through again.
                        case R.id.edfromDate:
                            edfromDate.setText(dateHyphne);
                            edToDate.setText("");
                            edfromTime.setText("");
                            edToTime.setText("");
                            edTimeDuration.setText("");
                            break;

                        case R.id.edToDate:
                            edToDate.setText(dateHyphne);
                            check();
                            break;
                    }
                }
            }
        }, startYear, startMonth, startDay);

        // The to-date calendar cannot go earlier than the from date, using the milliseconds
        // u.getDateMs gives for that text, so across different dates the end can't precede the
        // start.
        if(textInputEditText.getId() == R.id.edToDate){
            picker.getDatePicker().setMinDate(u.getDateMs(edfromDate.getText().toString()));
        }
        picker.show();

    }
    /**
     * DatePicker months are zero-based just like Calendar's, so they pass straight through; month
     * 0 and day 5 come out as "05-01-" followed by the four-digit year.
     */
    private String getFormattedDate(int year, int month, int day) {
        String dateHyphne = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            dateHyphne = sf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateHyphne;
    }
    /**
     * Only hour and minute reach the HH:mm output, so the zero year, month and day set here have
     * no effect on the text; hour 14 and minute 7 give "14:07".
     */
    private String getFormattedTime(int hourOfDay, int minute) {

        String timeMin = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(0, 0, 0, hourOfDay, minute);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        try {
            timeMin = sf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeMin;
    }

    /**
     * Compares the times only when both dates are equal and the to time is set. Equal or reversed
     * times, such as 10:00 to 09:30 or 10:00 to 10:00, show a toast and clear both times and the
     * duration. Every other case goes straight to findDifference.
     */
    private void  check(){
        if(edfromDate.getText().toString().equals(edToDate.getText().toString())){
            if(!TextUtils.isEmpty(edToTime.getText().toString())) {
                String pattern = "HH:mm";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

                Date checkInTime = null;
                Date checkOutTime = null;
                try {
                    checkInTime = simpleDateFormat.parse(edfromTime.getText().toString());
                    checkOutTime = simpleDateFormat.parse(edToTime.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (checkInTime.before(checkOutTime)) {
                    findDifference();
                } else {
                    Toast.makeText(this, "(From Time) cannot be Greater than (To Time)", Toast.LENGTH_LONG).show();
                    edfromTime.setText("");
                    edToTime.setText("");
                    edTimeDuration.setText("");
                }
            }else {
                findDifference();
            }
        }else {
            findDifference();
        }

    }
    /**
     * Shows the span as hours and minutes. For example, 09:00 to 17:30 on one date gives "8 hours,
     * 30 minutes", while 09:00 to 10:00 on the next date gives "25 hours, 0 minutes".
     * The field is written only when the start is earlier than the end. If either time is still
     * empty, the parse throws and is caught, so nothing changes.
     */
    private String findDifference() {
        String dateStart = edfromDate.getText().toString()+" "+edfromTime.getText().toString();
        String dateStop = edToDate.getText().toString()+" "+edToTime.getText().toString();

        // The pattern has to match the concatenation of getFormattedDate and getFormattedTime
        // output, or the parse throws and the duration stays as it was.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        Date d1 = null;
        Date d2 = null;

        String diff = "";
        try {
            d1 = format.parse(dateStart);
            d2 = format.parse(dateStop);

            long duration = d2.getTime() - d1.getTime();

            // Whole minutes modulo 60 give the remainder beyond full hours; 510 minutes give 30
            // here and 8 in the next line. Hours are not folded into days.
            long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60;
            long diffInHours = TimeUnit.MILLISECONDS.toHours(duration);

            diff = diffInHours+" hours, "+diffInMinutes+" minutes";

            // Equal or reversed instants leave the duration field as it was, even though diff has
            // already been computed.
            if (d1.before(d2)) {
                edTimeDuration.setText(diff);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diff;
    }



    // The updates started by setUpLocation or a later grant end with the screen.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Asks for high-accuracy fixes every second, with a one-metre minimum movement, and asks
     * GpsUtils to switch GPS on. The callback is built before the permission guard, so
     * onRequestPermissionsResult and onDestroy always get a callback to use.
     */
    private void setUpLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setSmallestDisplacement(1.0f);
        new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
            }
        });
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result carries no locations, so the callback returns before reading any.
                if (locationResult == null) {
                    return;
                }
                // Every location in a batch overwrites the same fields, so the last one in the
                // batch is what remains.
                for (Location location : locationResult.getLocations()) {

                    Log.d(TAG, "onLocationResultAccu1: "+location.getAccuracy());
                    Log.d(TAG, "onLocationResultAccu2: "+location.getProvider());

                    if (location != null) {
                        myLatitude = location.getLatitude();
                        myLongitude = location.getLongitude();
                        Log.d(TAG, "onLocationResulttt: latitude: " + myLatitude + " / longitude: " + myLongitude);

                        // Only a stored "isAdmin" of "Y" copies the coordinates and geocodes them;
                        // for anyone else address stays empty and the request goes out with an
                        // empty "loc".
                        if(u.getString("isAdmin","").equals("Y")){
                            myLatitudeToSend = myLatitude;
                            myLongitudeToSend = myLongitude;
                            address = getAddress(myLatitudeToSend, myLongitudeToSend);
                        }

                    } else {
                        Log.d(TAG, "onLocationResulttt: Location is NULL");
                    }
                }
            }
        };
        // Without fine or coarse location the method returns here, and updates begin only if a
        // later permission result grants them.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
    }

    /**
     * Reads the coordinates from the ToSend fields, which hold the same values its only caller
     * passes, and asks the Geocoder for at most one result.
     */
    private String getAddress(double latitude, double longitude) {
        latitude =  myLatitudeToSend;
        longitude = myLongitudeToSend;
        String address_text = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latitude,longitude,1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(addresses!=null && addresses.size()>0){
            Address address = addresses.get(0);
            Log.d(TAG, "address"+address.toString());
            StringBuilder sb = new StringBuilder();
            // Joins every address line of the first result, each followed by a space, so the lines
            // "A" and "B" become "A B ".
            for (int i = 0; i <=address.getMaxAddressLineIndex() ; i++) {
                sb.append(address.getAddressLine(i)+" ");
            }
            address_text = sb.toString();
        }
        return address_text;
    }

    /**
     * Builds a dialog titled with the upper-cased permission name. The later setCancelable(false)
     * is the one in effect, so the dialog can only be left through Next.
     */
    private void permissionRequest(String permissionName) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle(permissionName.toUpperCase() + " REQUEST");
        alertBuilder.setCancelable(false);
        // For "Location" the text asks for "ALLOW ALL THE TIME", the choice that background access
        // needs; any other name asks for a plain "ALLOW".
        if (permissionName.equals("Location"))
            alertBuilder.setMessage("This app needs " + permissionName.toUpperCase() + " permission to work properly for Mark Attendence.\nPlease Select - Permissions > " + permissionName + " > and 'ALLOW ALL THE TIME' Next");
        else
            alertBuilder.setMessage("This app needs " + permissionName.toUpperCase() + " permission to work properly for Mark Attendence.\nPlease Select - Permissions >" + permissionName + "> and 'ALLOW' Next");

        // Next opens this app's details page in system settings, where the user can grant the
        // permission by hand after choosing never to be asked again.
        alertBuilder.setPositiveButton("Next", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(i, 301);
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }
}
