/*
 * Asks the server to send a password-reset link for a company code and user name typed on the
 * screen. Unlike the change screen, it builds a fresh OkHttp and Retrofit client on each request,
 * with 30-second timeouts. The base URL is read from u under "forgot_pass_url", with a fixed host
 * as fallback. A status of "1" clears the fields and shows a fixed message. Other statuses show
 * the server's msg, and non-200 codes show a toast. The progress dialog is dismissed in every
 * callback path.
 */
package zalravo.scale.zenutility.loginSplash;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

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
import zalravo.scale.zenutility.modelAndResponses.ResponseChangePassword;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.utils;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    utils u = new utils();
    TextInputEditText edCompanyCode,edUsername;
    MaterialButton btnGetPass;
    ImageView ivBack;

    private static final String TAG = "ForgotPasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        u.changeStatusBarColor(this,ContextCompat.getColor(this,R.color.white));
        u.changeStatusBarIconColor(this);
        getSupportActionBar().hide();

        edCompanyCode = findViewById(R.id.edCompanyCode);
        edUsername = findViewById(R.id.edUsername);
        btnGetPass = findViewById(R.id.btnGetPass);
        ivBack = findViewById(R.id.ivBack);

        btnGetPass.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Company code is checked before user name, stopping at the first empty one. A value
            // of only spaces is not empty to TextUtils and passes.
            case R.id.btnGetPass:
                if(TextUtils.isEmpty(edCompanyCode.getText().toString()))
                {
                    u.toast("Enter Company Code");
                    edCompanyCode.setError("Enter Company Code");
                    return;
                }
                else if(TextUtils.isEmpty(edUsername.getText().toString()))
                {
                    u.toast("Enter Username");
                    edUsername.setError("Enter Username");
                    return;
                }
                else
                {
                    apiCallRestorePassword();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void apiCallRestorePassword() {

        u.showProgressDialog(this,"restoring password...");

        // Keys here are bukrs and uname, unlike idcrd on the change screen. Both values come
        // straight from the inputs as typed.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("bukrs", edCompanyCode.getText().toString());
        hashMap.put("uname", edUsername.getText().toString());

        // Connect, read and write each time out after 30 seconds, after which onFailure runs.
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();


        // Retrofit needs this base URL to end in "/". Gson parses the reply into
        // ResponseChangePassword, the same type the change screen uses.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(u.getString("forgot_pass_url", "https://www.service-host.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        ApiConfig apiConfig = retrofit.create(ApiConfig.class);

        Call<ResponseChangePassword> call = apiConfig.apiCallRestorePassword(hashMap);

        call.enqueue(new Callback<ResponseChangePassword>() {
            @Override
            public void onResponse(Call<ResponseChangePassword> call, Response<ResponseChangePassword> response) {

                u.printLog(TAG,call,response);

                if(response.code()==200)
                {
                    // Success here is the string "1", not "true" as in the change-password reply,
                    // even though both parse into the same class.
                    if(response.body().getStatus().equals("1"))
                    {
                        edCompanyCode.setText("");
                        edUsername.setText("");
                        u.showMessage(ForgotPasswordActivity.this,"Link to change your Password has been sent to your registered email, please check and reset your Password.");
                    }
                    else
                    {
                        u.showMessage(ForgotPasswordActivity.this,response.body().getMsg());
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
                // The dialog is dismissed first, then the failure is logged and a toast shown. The
                // fields keep their text so the user can retry.
                u.dismissProgressDialog();
                Log.d(TAG, "onFailure: "+t.getMessage());
                u.toast("Try Again Later");
            }
        });

    }
}
