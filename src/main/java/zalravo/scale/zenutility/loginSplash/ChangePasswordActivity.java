/*
 * Changes the password through a screen with old, new and confirm fields. The button checks the
 * input, then posts it through Retrofit together with a company code and user name read from u, so
 * those values should be stored before this screen runs. A success reply stores the confirmed
 * password under "pass" and clears the fields. Any other outcome only shows a message. A progress
 * dialog covers the request and is dismissed in each callback path.
 */
package zalravo.scale.zenutility.loginSplash;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.modelAndResponses.ResponseChangePassword;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBack;
    TextInputEditText edOld,edNew,edConfirm;
    Button btnChange;
    ProgressBar pbBar;
    utils u = new utils();

    private static final String TAG = "ChangePasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Restyles the status bar through u and hides the action bar; the layout supplies its own
        // back icon, ivBack.
        u.changeStatusBarColor(this,ContextCompat.getColor(this,R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();

        ivBack = findViewById(R.id.ivBack);
        edOld = findViewById(R.id.edOld);
        edNew = findViewById(R.id.edNew);
        edConfirm = findViewById(R.id.edConfirm);
        btnChange = findViewById(R.id.btnChange);
        pbBar = findViewById(R.id.pbBar);

        btnChange.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Checks run in field order and stop at the first failure, so one tap flags only one
        // field. For example, with both old and new empty, only edOld gets an error.
        switch (view.getId())
        {
            case R.id.btnChange:
                if(TextUtils.isEmpty(edOld.getText().toString()))
                {
                    u.toast("Enter Old Password");
                    edOld.setError("Enter Old Password");
                    return;
                }
                else if(TextUtils.isEmpty(edNew.getText().toString()))
                {
                    u.toast("Enter New Password");
                    edNew.setError("Enter New Password");
                    return;
                }
                else if(TextUtils.isEmpty(edConfirm.getText().toString()))
                {
                    u.toast("Enter Confirm Password");
                    edConfirm.setError("Enter Confirm Password");
                    return;
                }
                else if(!edNew.getText().toString().equals(edConfirm.getText().toString()))
                {
                    u.toast("New Password and Confirm Pasword should be Same");
                    return;
                }
                else
                {
                    apiCallChangePassword();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void apiCallChangePassword() {

        // Shown before the request starts; both onResponse and onFailure dismiss it.
        u.showProgressDialog(this,"changing password...");

        // bukrs and idcrd come from values stored in u under "bukrs" and "username", and are sent
        // as empty strings when missing.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("bukrs", u.getString("bukrs", ""));
        hashMap.put("idcrd", u.getString("username", ""));
        hashMap.put("old_pw", edOld.getText().toString());
        hashMap.put("new_pw", edNew.getText().toString());
        hashMap.put("conf_pw", edConfirm.getText().toString());

        // enqueue runs the request in the background. On Android, Retrofit delivers the callbacks
        // on the main thread, which lets them update the views.
        retrofit2.Call<ResponseChangePassword> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallChangePassword(hashMap);

        call.enqueue(new Callback<ResponseChangePassword>() {
            @Override
            public void onResponse(Call<ResponseChangePassword> call, Response<ResponseChangePassword> response) {

                u.printLog(TAG,call,response);

                // Only HTTP 200 reads the body. Any other code, for example 500, shows a generic
                // toast.
                if(response.code()==200)
                {
                    // Status is compared as the string "true". "false" or any other text shows the
                    // server's msg instead.
                    if(response.body().getStatus().equals("true"))
                    {
                        // Saves the confirmed password, which equals the new one after the earlier
                        // check. It must be read before the fields are cleared below.
                        u.setString("pass",edConfirm.getText().toString());
                        u.toast(response.body().getMsg());
                        edOld.setText("");
                        edNew.setText("");
                        edConfirm.setText("");
                    }
                    else
                    {
                        u.toast(response.body().getMsg());
                    }
                }
                else
                {
                    u.toast("Server Error");
                }
                u.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseChangePassword> call, Throwable t) {

                // Runs when no HTTP reply arrives, for example on a timeout or with no connection.
                // Non-200 replies go to onResponse instead.
                Log.d(TAG, "onFailure: "+t.getMessage());
                u.toast("Try Again Later");
                u.dismissProgressDialog();
            }
        });
    }
}
