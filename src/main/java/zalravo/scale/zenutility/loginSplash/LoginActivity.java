/*
 * Runs the login screen: it checks that company code, username and password are all filled in,
 * then posts them, along with a fixed list of module ids, to the login endpoint through Retrofit.
 * When the reply carries status "1", it writes the typed credentials, the returned profile fields
 * and every settings flag under fixed string keys. It then opens HomeActivity and clears the task;
 * any other reply shows a toast. The progress bar is shown when the request starts and hidden in
 * the response and failure callbacks. Focus changes recolour the start icon of the field that
 * gains or loses focus.
 */
package zalravo.scale.zenutility.loginSplash;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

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
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.modelAndResponses.ResponseLogin;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * The activity is its own click and focus listener, so onClick and onFocusChange pick their work
 * by switching on the view id.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {


    private static final String TAG = "LoginActivity";


    TextInputEditText edCompanyCode, edIdcrd, edPass;
    Button btnLogin;
    ProgressBar pbBar;
    ImageView ivBanner;
    TextInputLayout tilCompanyCode, tilIdcrd, tilPass;
    LinearLayout llMain;
    TextView tvForgotPass;

    utils u = new utils();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        u.changeStatusBarColor(LoginActivity.this, ContextCompat.getColor(LoginActivity.this,R.color.statusColor));
        getSupportActionBar().hide();
        edCompanyCode = findViewById(R.id.edCompanyCode);
        edIdcrd = findViewById(R.id.edIdcrd);
        edPass = findViewById(R.id.edPass);
        btnLogin = findViewById(R.id.btnLogin);
        pbBar = findViewById(R.id.pbBar);
        tilCompanyCode = findViewById(R.id.tilCompanyCode);
        tilIdcrd = findViewById(R.id.tilIdcrd);
        tilPass = findViewById(R.id.tilPass);
        llMain = findViewById(R.id.llMain);
        tvForgotPass = findViewById(R.id.tvForgotPass);


        // Any view wired to these listeners needs a matching case in onClick or onFocusChange; an
        // id with no case is ignored without a message.
        btnLogin.setOnClickListener(this);
        tvForgotPass.setOnClickListener(this);
        edCompanyCode.setOnFocusChangeListener(this);
        edIdcrd.setOnFocusChangeListener(this);
        edPass.setOnFocusChangeListener(this);
        // Logs whatever is read under "bukrs", with an empty string as the fallback when nothing
        // is there.
        Log.d(TAG, "const_company_code: "+u.getString("bukrs",""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvForgotPass:
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                break;
            case R.id.btnLogin:
                // Checks run in order and stop at the first empty field, so one tap flags only one
                // field. For example, an empty company code and an empty password flag only the
                // company code. TextUtils.isEmpty tests for length zero, so a field holding only
                // spaces passes.
                if (TextUtils.isEmpty(edCompanyCode.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "Enter Company Code", Toast.LENGTH_SHORT).show();
                    edCompanyCode.setError("Enter Company Code");
                } else if (TextUtils.isEmpty(edIdcrd.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "Enter Idcrd / Username", Toast.LENGTH_SHORT).show();
                    edIdcrd.setError("Enter Idcrd / Username");
                } else if (TextUtils.isEmpty(edPass.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "Enter Password", Toast.LENGTH_SHORT).show();
                    edPass.setError("Enter Password");
                } else {
                    apiCallLogin();
                }
                break;
        }
    }


    /**
     * Builds the form fields and a fresh OkHttp client and Retrofit instance on every call, then
     * sends the request asynchronously; the result arrives later in the Callback below.
     */
    private void apiCallLogin() {
        // Made visible here; both onResponse and onFailure set it back to invisible when they
        // finish.
        pbBar.setVisibility(View.VISIBLE);


        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put("bukrs", edCompanyCode.getText().toString());
        fieldMap.put("uname", edIdcrd.getText().toString());
        fieldMap.put("pass", edPass.getText().toString());
        // There are 25 module ids here, and onResponse reads each one back from getModelModid in
        // the same order and under the same key, so adding an id means adding both the id here and
        // its read there.
        fieldMap.put("modid", "PRDISDATESEL,PRLOCATIONTRACK,PRODLOCATIONTRACK,PRIMGCAPTURE,PRMARKINOUT,PRMARKMULTIPNCH,PRMBSERVICE," +
                "PRLEAVEREMARKS,PRSTOFFLOANAPR,PRLOANAPR,PRLVAPR,PRMARKATTENAPPRVL,PRSLVAPR,PRODAPR,MBEXP,PRGPOVERNIGHT," +
                "PRPREINTIMTSHL,PRGPFORCURDT,SINGLEPUNCHAPR,PREXPCLMCURDATEWISE,PREXPSRCPURCLM," +
                "TASKPRINTIGRATE,TSKSELFSERVICE,TASKGRPPRESET,MBRKATTN");


        // Connect, read and write each time out after 30 seconds; a timeout is reported through
        // onFailure, not onResponse.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // The base URL is read under "login_url" and falls back to the built-in default. Retrofit
        // rejects a base URL that does not end in "/", so a stored value without the trailing
        // slash makes build() throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(u.getString("login_url", "https://www.acmepayroll.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        ApiConfig apiConfig = retrofit.create(ApiConfig.class);
        Call<ResponseLogin> call;
        call = apiConfig.signInRequest(fieldMap);

        // enqueue returns at once. On Android, Retrofit delivers the callback on the main thread,
        // which is why the callbacks update views and show toasts directly.
        call.enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {


                u.printLog(TAG, call, response);

                // Only a code of exactly 200 counts; any other code, including another 2xx such as
                // 201, shows "Server Not Responding". Within a 200 reply, the string status "1"
                // means success, and any other status shows the server's warning message.
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("1")) {


                        // The values saved here are the ones the user typed, not values echoed
                        // back by the server.
                        u.setString("bukrs", edCompanyCode.getText().toString());
                        u.setString("username", edIdcrd.getText().toString());
                        u.setString("pass", edPass.getText().toString());

                        u.setString("apikey", response.body().getApi_key());
                        u.setString("name", response.body().getName());

                        u.setString("usertype", response.body().getUsertype());

                        u.setString("isAdmin", response.body().getAdmin_user());
                        u.setString("baseUrl", response.body().getCmp_domain());
                        u.setString("const_profName", response.body().getName());
                        // SplashActivity reads this key and skips the login screen when it equals
                        // "true".
                        u.setString("isLogin", "true");


                        // Each flag goes through checkNotNull, so a missing flag is written as "X"
                        // rather than skipped. MBRKATTN also appears in the module-id group below,
                        // and that later write replaces the value written here.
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

                        // A single employee-level setting, stored under its own key the same way
                        // as the flags above.
                        checkNotNull(response.body().getModelEmpStngs().getAllow_mark_atten(), "allow_mark_atten");


                        // finishAffinity closes this activity and those below it in the task, so
                        // pressing Back in HomeActivity does not return to login or splash.
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getWarning_msg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "Server Not Responding", Toast.LENGTH_SHORT).show();
                }

                // Runs after either branch above, so the spinner is hidden whether the login
                // succeeded or was rejected.
                pbBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                // Called for network errors, timeouts and replies that Gson cannot convert; all of
                // these show the same generic toast.
                Log.d(TAG, "onFailure: " + t.getMessage());
                Toast.makeText(LoginActivity.this, "Try Again Later", Toast.LENGTH_SHORT).show();
                pbBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    // Stores the value under the key, using "X" when the value is missing
    private void checkNotNull(String val, String key) {
        // A non-null value, even an empty one, is stored unchanged. For example, a null MBLV is
        // stored as "X", while "" is stored as "".
        if (val == null) {
            if (val == null) val = "X";
            else val = "";
        }
        u.setString(key, val);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // b is true when the field gains focus, which tints its icon with color_dark_primary, and
        // false when it loses focus, which sets grey6. Each tint call sits behind an API 23 check,
        // so on older versions the icon keeps its default tint.
        switch (view.getId()) {
            case R.id.edCompanyCode:
                if (b) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        tilCompanyCode.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(LoginActivity.this, R.color.color_dark_primary)));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        tilCompanyCode.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(LoginActivity.this, R.color.grey6)));
                }

                break;
            case R.id.edIdcrd:
                if (b) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        tilIdcrd.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(LoginActivity.this, R.color.color_dark_primary)));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        tilIdcrd.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(LoginActivity.this, R.color.grey6)));
                }

                break;
            case R.id.edPass:
                if (b) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        tilPass.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(LoginActivity.this, R.color.color_dark_primary)));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        tilPass.setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(LoginActivity.this, R.color.grey6)));
                }

                break;
        }
    }

    private void saveSettingsInSharedPreference(ResponseLogin loginResponse) {


    }
}
