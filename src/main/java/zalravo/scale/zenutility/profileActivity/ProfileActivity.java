/*
 * Shows the signed-in user's profile and handles logout. onCreate binds the views and wires three
 * click targets, then shows the app version and the stored company code. It then asks the server
 * for the profile using the company code and username from preferences, and fills in the name,
 * email, photo and the department, section and designation rows. The shared utils instance u
 * supplies preferences, the progress dialog, toasts and logging; the progress dialog is opened
 * before each request and closed in both callbacks. A bottom-sheet dialog can also send a password
 * change with the same identity keys.
 */
package zalravo.scale.zenutility.profileActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.loginSplash.ChangePasswordActivity;
import zalravo.scale.zenutility.loginSplash.LoginActivity;
import zalravo.scale.zenutility.modelAndResponses.ResponseChangePassword;
import zalravo.scale.zenutility.modelAndResponses.ResponseProfile;
import zalravo.scale.zenutility.modelAndResponses.model_profile;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ProfileActivity";
    /**
     * One helper instance serves the whole screen, including the network callbacks, so the
     * progress dialog they close is the one opened before the request.
     */
    utils u = new utils();

    /**
     * These edit fields are display rows; edLogout and edChangePassword also act as buttons
     * through the click listener set in onCreate.
     */
    TextInputEditText edLogout,
            edIdcrd,
            edDepartment,
            edSection,
            edDesignation,
            edChangePassword,
            edCompanyCode;

    TextInputLayout tilIdcrd,
            tilDepartment,
            tilSection,
            tilDesignation,
            tilLogout;

    CircularImageView ivProfileImg;
    TextView tvName, tvEmail, tvVersion;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        u.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.color_accent));
        u.changeStatusBarIconColor(this);

        getSupportActionBar().hide();

        edLogout = findViewById(R.id.edLogout);
        edIdcrd = findViewById(R.id.edIdcrd);
        edDepartment = findViewById(R.id.edDepartment);
        edSection = findViewById(R.id.edSection);
        edDesignation = findViewById(R.id.edDesignation);
        edChangePassword = findViewById(R.id.edChangePassword);
        edCompanyCode = findViewById(R.id.edCompanyCode);


        tilIdcrd = findViewById(R.id.tilIdcrd);
        tilDepartment = findViewById(R.id.tilDepartment);
        tilSection = findViewById(R.id.tilSection);
        tilDesignation = findViewById(R.id.tilDesignation);
        tilLogout = findViewById(R.id.tilLogout);

        ivProfileImg = findViewById(R.id.ivProfileImg);
        tvName = findViewById(R.id.tvName);
        tvEmail = findViewById(R.id.tvEmail);
        tvVersion = findViewById(R.id.tvVersion);
        ivBack = findViewById(R.id.ivBack);

        // Only these three views use this activity as listener, and onClick's switch handles
        // exactly their ids.
        edLogout.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        edChangePassword.setOnClickListener(this);

        tvVersion.setText("App Version - " + u.getAppVersion(this));

        // The company code comes from the "bukrs" preference and shows as empty when it has not
        // been stored.
        edCompanyCode.setText(u.getString("bukrs", ""));
        // The request starts after every view is bound, because the response callback writes
        // straight into those fields.
        apiCallProfile();

    }

    /**
     * Builds a form map from preferences and enqueues the request asynchronously. Retrofit on
     * Android delivers the callbacks on the main thread, so the views can be updated directly
     * there.
     */
    private void apiCallProfile() {
        try {
            u.showProgressDialog(this, "loading...");
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", u.getString("bukrs", ""));
            // The server's idcrd parameter is filled from the stored "username" value.
            map.put("idcrd", u.getString("username", ""));

            Call<ResponseProfile> call = RetrofitInstance
                    .getRetrofitClient()
                    .create(ApiConfig.class)
                    .apiCallProfile(map);

            call.enqueue(new Callback<ResponseProfile>() {
                @Override
                public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                    u.printLog(TAG, call, response);

                    // Any code other than 200 skips straight to dismissing the progress dialog,
                    // with no message to the user.
                    if (response.code() == 200) {
                        // The status flag is a string, and only the exact text "true" fills the
                        // screen; any other value leaves the fields as the layout defines them.
                        if (response.body().getStatus().equals("true")) {
                            model_profile modelProfile = response.body().getModelProfile();
                            // The parts are joined with single spaces, so first "Ana", middle ""
                            // and last "Ruiz" display as "Ana  Ruiz", with two spaces.
                            tvName.setText(modelProfile.getFirst_name() + " " + modelProfile.getMiddle_name() + " " + modelProfile.getLast_name());
                            tvEmail.setText(modelProfile.getEmail());
                            // The photo is loaded only for a non-empty URL; otherwise the image
                            // view keeps whatever the layout gave it.
                            if (modelProfile.getImg() != null && modelProfile.getImg().length() > 0) {
                                RequestOptions requestOptions = new RequestOptions().centerCrop();
                                Glide.with(ProfileActivity.this)
                                        .load(modelProfile.getImg())
                                        .apply(requestOptions)
                                        .into(ivProfileImg);
                            }
                            edIdcrd.setText(modelProfile.getIdcrd());
                            // The row's visibility depends on the code, but the text shown is the
                            // description. For example, code "D1" with description "Sales" shows
                            // "Sales", while an empty code hides the row and clears its text.
                            if (modelProfile.getDept_code() != null && modelProfile.getDept_code().length() > 0) {
                                tilDepartment.setVisibility(View.VISIBLE);
                                edDepartment.setText(modelProfile.getDept_desc());
                            } else {
                                tilDepartment.setVisibility(View.GONE);
                                edDepartment.setText("");
                            }
                            if (modelProfile.getSection_code() != null && modelProfile.getSection_code().length() > 0) {
                                tilSection.setVisibility(View.VISIBLE);
                                edSection.setText(modelProfile.getSection_desc());
                            } else {
                                tilSection.setVisibility(View.GONE);
                                edSection.setText("");
                            }
                            if (modelProfile.getDesig_code() != null && modelProfile.getDesig_code().length() > 0) {
                                tilDesignation.setVisibility(View.VISIBLE);
                                edDesignation.setText(modelProfile.getDesig_desc());
                            } else {
                                tilDesignation.setVisibility(View.GONE);
                                edDesignation.setText("");
                            }
                        }
                    }

                    // This runs after every completed HTTP response, whether or not the status
                    // check passed.
                    u.dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<ResponseProfile> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    u.dismissProgressDialog();
                }
            });

        } catch (Exception e) {
            // Only errors thrown while building or enqueuing the call land here; network errors
            // arrive in onFailure instead.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;

            case R.id.edLogout:
                try {
                    // The login flag is set to "false" and then the stored preferences are
                    // cleared. An exception here is only printed, and navigation to login still
                    // happens.
                    u.setString("isLogin", "false");
                    u.clearPrefrences();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(this, LoginActivity.class));
                // finishAffinity closes this activity and those below it in the task, so Back from
                // the login screen does not return to the profile.
                finishAffinity();
                break;

            case R.id.edChangePassword:
                // The password change opens a separate screen rather than the dialog defined
                // below.
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    /**
     * Builds a cancelable bottom-sheet dialog. The change button checks the old, new and confirm
     * fields in that order and stops at the first empty one, marking it with an error. New and
     * confirm are not compared locally; all three values go to the server.
     */
    private void showChangePasswordDialog() {

        DialogPlus dialog = DialogPlus.newDialog(ProfileActivity.this)
                .setContentHolder(new ViewHolder(R.layout.layout_dailog_change_password))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create();

        ImageView ivBack = dialog.getHolderView().findViewById(R.id.ivBack);
        TextInputEditText edOld = dialog.getHolderView().findViewById(R.id.edOld);
        TextInputEditText edNew = dialog.getHolderView().findViewById(R.id.edNew);
        TextInputEditText edConfirm = dialog.getHolderView().findViewById(R.id.edConfirm);
        Button btnChange = dialog.getHolderView().findViewById(R.id.btnChange);
        ProgressBar pbar = dialog.getHolderView().findViewById(R.id.pbBar);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edOld.getText().toString())) {
                    u.toast("Enter Old Password");
                    edOld.setError("Enter Old Password");
                } else if (TextUtils.isEmpty(edNew.getText().toString())) {
                    u.toast("Enter New Password");
                    edNew.setError("Enter New Password");
                } else if (TextUtils.isEmpty(edConfirm.getText().toString())) {
                    u.toast("Enter Confirm Password");
                    edConfirm.setError("Enter Confirm Password");
                } else {
                    u.showProgressDialog(ProfileActivity.this, "changing password...");
                    // Identity uses the same bukrs and username preferences as the profile
                    // request, plus the three entered passwords.
                    Map<String, String> map = new HashMap<>();
                    map.put("bukrs", u.getString("bukrs", ""));
                    map.put("idcrd", u.getString("username", ""));
                    map.put("old_pw", edOld.getText().toString());
                    map.put("new_pw", edNew.getText().toString());
                    map.put("conf_pw", edConfirm.getText().toString());

                    Call<ResponseChangePassword> call = RetrofitInstance
                            .getRetrofitClient()
                            .create(ApiConfig.class)
                            .apiCallChangePassword(map);

                    call.enqueue(new Callback<ResponseChangePassword>() {
                        @Override
                        public void onResponse(Call<ResponseChangePassword> call, Response<ResponseChangePassword> response) {
                            u.printLog(TAG, call, response);
                            if (response.code() == 200) {
                                // On success the fields are cleared and the dialog closes. On a
                                // server-side refusal the dialog stays open with the entries kept
                                // so the user can correct them, and the server's message is shown
                                // in both cases.
                                if (response.body().getStatus().equals("true")) {
                                    u.toast(response.body().getMsg());
                                    edOld.setText("");
                                    edNew.setText("");
                                    edConfirm.setText("");
                                    dialog.dismiss();
                                } else {
                                    u.toast(response.body().getMsg());
                                }
                            } else {
                                // Non-200 codes get a generic toast, and the progress dialog is
                                // dismissed below in either case.
                                u.toast("Server Error");
                            }
                            u.dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<ResponseChangePassword> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                            u.toast("Try Again Later");
                            u.dismissProgressDialog();
                        }
                    });
                }
            }
        });

        // The dialog is shown only after both listeners are attached.
        dialog.show();

    }


}
