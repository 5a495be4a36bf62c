/*
 * Decides where to go at launch. With no connection it shows the no-internet panel; when online,
 * it opens HomeActivity if the "isLogin" key equals "true" and otherwise shows the privacy panel.
 * Accept opens a disclosure dialog whose OK button moves on to LoginActivity, Decline closes the
 * task, and Continue repeats the launch check.
 */
package zalravo.scale.zenutility.loginSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.utilitypack.utils;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvDecline, tvAccept, tvContinue;
    LinearLayout llPrivacy, llInternetNot;
    utils u = new utils();

    private static final String TAG = "SplashActivity";
    private static final int CAMERA_PERMISSION_CODE = 100;
    private static final int STORAGE_PERMISSION_CODE = 101;
    private static final int LOCATION_PERMISSION_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        u.changeStatusBarColor(SplashActivity.this, ContextCompat.getColor(SplashActivity.this, R.color.white));
        getSupportActionBar().hide();
        tvDecline = findViewById(R.id.tvDecline);
        tvAccept = findViewById(R.id.tvAccept);
        tvContinue = findViewById(R.id.tvContinue);
        llPrivacy = findViewById(R.id.llPrivacy);
        llInternetNot = findViewById(R.id.llInternetNot);


        // A single onClick handles all three buttons and tells them apart by view id.
        tvDecline.setOnClickListener(this);
        tvAccept.setOnClickListener(this);
        tvContinue.setOnClickListener(this);


        // The connection is checked before the login flag, so a user who is logged in but offline
        // sees the no-internet panel, not HomeActivity.
        if (u.isOnline(SplashActivity.this)) {
            if (u.getString("isLogin", "").equals("true")) {

                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            } else {
                llPrivacy.setVisibility(View.VISIBLE);
            }
        } else {
            u.toast("Internet not available");
            llInternetNot.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDecline:
                // Closes this activity and any below it in the task, which leaves the app.
                finishAffinity();
                break;

            case R.id.tvAccept:
                // The dialog can be cancelled; closing it without pressing OK leaves the splash
                // screen on the privacy panel, so Accept can be tapped again.
                DialogPlus dialogshowPermissionHelper = DialogPlus.newDialog(SplashActivity.this)
                        .setContentHolder(new ViewHolder(R.layout.layout_show_permission_helper_privacy_policy))
                        .setCancelable(true)
                        .setGravity(Gravity.CENTER)
                        .create();

                TextView helperText = dialogshowPermissionHelper.getHolderView().findViewById(R.id.tvHelperText);
                TextView okButton = dialogshowPermissionHelper.getHolderView().findViewById(R.id.btnOk);

                helperText.setText("ZenUtility collects location data to enable punching of attendance logs based on the geofencings mentioned by the company. \n"+
                        "This data will be uploaded to Acme Payroll for payroll calculation based on punchings for the allowed location.\n\n" +
                        "This app collects location data to enable Mark Attendance, Official Duty  & GatePass even when the app is closed or not in use.");


                dialogshowPermissionHelper.show();

                // Opens LoginActivity and finishes the splash screen, so pressing Back on the
                // login screen does not return here.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        dialogshowPermissionHelper.dismiss();
                    }
                });
                break;

            case R.id.tvContinue:
                // Repeats the launch check but also hides whichever panel does not apply, so only
                // one of the two stays visible after a retry.
                if (u.isOnline(SplashActivity.this)) {
                    if (u.getString("isLogin", "").equals("true")) {
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        llPrivacy.setVisibility(View.VISIBLE);
                        llInternetNot.setVisibility(View.GONE);
                    }
                } else {
                    u.toast("Internet not available");
                    llInternetNot.setVisibility(View.VISIBLE);
                    llPrivacy.setVisibility(View.GONE);
                }
                break;
        }




    }

}
