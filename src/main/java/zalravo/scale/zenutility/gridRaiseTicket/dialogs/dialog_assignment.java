/*
 * Shows a dialog that fetches the main user list once, when it is created, and lets the user fill
 * three linked fields. Each field's choices are the list nested under the pick one level up.
 * Tapping a field serializes the matching list to JSON and opens dialog_show_user_list; the pick
 * returns through getUser, which stores it, shows its name and clears the levels below. The three
 * selected fields and listUser are shared state that getUserS and getUserSS read together. The add
 * button hands all three picks to RaiseTicketActivity.iGetAllUser and closes the dialog.
 */
package zalravo.scale.zenutility.gridRaiseTicket.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.RaiseTicketActivity;
import zalravo.scale.zenutility.interfaces.i_getUser;
import zalravo.scale.zenutility.modelAndResponses.ResponseUserList;
import zalravo.scale.zenutility.modelAndResponses.model_user;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub_sub;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * Dialog for picking a three-level assignment: a main user, then one of its sub users, then one of
 * that sub user's sub-sub users. Each level's choices come from the pick above it, and picks come
 * back through getUser.
 */
public class dialog_assignment extends Dialog implements View.OnClickListener, i_getUser {

    private static final String tag = "dialog_assignment";
    Context c;
    utils u = new utils();
    RaiseTicketActivity raiseTicketActivity;
    EditText edtM, edtS, edtSS;
    Button btnClose, btnAdd;
    ProgressBar pbbar;

    /**
     * These start as empty objects, but the constructor replaces them with whatever the caller
     * passes, including null. A null pick means nothing is chosen at that level, and it blocks
     * opening the level below.
     */
    model_user selectedM = new model_user();
    model_user_sub selectedS = new model_user_sub();
    model_user_sub_sub selectedSS = new model_user_sub_sub();
    /**
     * Filled only by the response in apiCallToFetchUser. Until that arrives the list is empty, so
     * tapping the main field early shows "No Users".
     */
    ArrayList<model_user> listUser = new ArrayList<>();

    /**
     * Takes the caller's current picks so a reopened dialog shows them again. The user list is not
     * passed in; onCreate fetches it anew.
     */
    public dialog_assignment(@NonNull Context context, RaiseTicketActivity raiseTicketActivity, model_user selectedM, model_user_sub selectedS, model_user_sub_sub selectedSS) {
        super(context);
        c = context;
        this.raiseTicketActivity = raiseTicketActivity;
        this.selectedM = selectedM;
        this.selectedS = selectedS;
        this.selectedSS = selectedSS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_assignment);
        // Copies the current window attributes, then makes the dialog full width with its height
        // fitted to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edtM = findViewById(R.id.edtM);
        edtS = findViewById(R.id.edtS);
        edtSS = findViewById(R.id.edtSS);
        btnClose = findViewById(R.id.btnClose);
        btnAdd = findViewById(R.id.btnAdd);
        pbbar = findViewById(R.id.pbbar);

        edtM.setOnClickListener(this);
        edtS.setOnClickListener(this);
        edtSS.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnAdd.setOnClickListener(this);

        // Prefills each field from the picks given to the constructor; a null pick leaves that
        // field blank.
        if (selectedM != null)
            edtM.setText(selectedM.getName());
        if (selectedS != null)
            edtS.setText(selectedS.getName());
        if (selectedSS != null)
            edtSS.setText(selectedSS.getName());
        // Runs last so that pbbar and the fields it touches are already bound.
        apiCallToFetchUser();
    }

    /**
     * Builds a Retrofit client and enqueues a single request. The callback runs later, so nothing
     * that reads listUser can rely on it right after this returns.
     */
    private void apiCallToFetchUser() {
        try {
            // Hidden again in both callbacks, so the bar stays visible for the whole request.
            pbbar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            // Both request values are read through u with an empty string as the fallback.
            map.put("api_key", u.getString("apikey", ""));
            map.put("uname", u.getString("username", ""));

            Retrofit retrofit = new Retrofit.Builder().baseUrl(u.getString("backend_api_url", "https://www.backend.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Call<ResponseUserList> call = retrofit.create(ApiConfig.class).fetchUserList(map);
            call.enqueue(new Callback<ResponseUserList>() {
                @Override
                public void onResponse(@NonNull Call<ResponseUserList> call, @NonNull Response<ResponseUserList> response) {
                    u.printLog(tag, call, response);

                    // Users are added only for HTTP 200 with status "true". Status "false" only
                    // logs, and any other code leaves listUser untouched.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            listUser.addAll(response.body().getListMainUser());
                        } else if (response.body().getStatus().equals("false")) {
                            Log.e(tag, "false: " + "false");
                        }
                    }
                    // Hidden whatever the status, so the bar also stops after a non-200 answer.
                    pbbar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseUserList> call, @NonNull Throwable t) {
                    Log.e(tag, "Throwable: " + t.getMessage());
                    pbbar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.edtM:
                // Stops an empty picker from opening when the fetch has not returned or returned
                // no users.
                if (listUser != null) {
                    if (listUser.size() == 0) {
                        Toast.makeText(c, "No Users", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The TypeToken keeps the element type for Gson. The picker gets the JSON text
                // plus a level code ("m", "s" or "ss") and returns the pick through getUser
                // with that same code.
                Type listType = new TypeToken<ArrayList<model_user>>() {
                }.getType();
                String json = new Gson().toJson(listUser, listType);
                Log.e(tag, "main: " + json);
                new dialog_show_user_list(c, this, json, "m").show();
                break;

            case R.id.edtS:
                // Sub users are looked up under the uname of the currently selected main user; with
                // no main user chosen there are none.
                if (selectedM == null || getUserS(selectedM.getUname()).size() == 0) {
                    Toast.makeText(c, "No Sub Users", Toast.LENGTH_SHORT).show();
                    return;
                }
                Type listType1 = new TypeToken<ArrayList<model_user_sub>>() {
                }.getType();
                // getUserS runs again here to rebuild the list that was checked above.
                String json1 = new Gson().toJson(getUserS(selectedM.getUname()), listType1);
                Log.e(tag, "sub: " + json1);

                new dialog_show_user_list(c, this, json1, "s").show();
                break;

            case R.id.edtSS:
                // Sub-sub users are looked up under the selected sub user, inside the selected
                // main user; with no sub user chosen there are none.
                if (selectedS == null || getUserSS(selectedS.getUname()).size() == 0) {
                    Toast.makeText(c, "No Sub Sub Users", Toast.LENGTH_SHORT).show();
                    return;
                }
                Type listType2 = new TypeToken<ArrayList<model_user_sub_sub>>() {
                }.getType();
                String json2 = new Gson().toJson(getUserSS(selectedS.getUname()), listType2);
                Log.e(tag, "subsub: " + json2);

                new dialog_show_user_list(c, this, json2, "ss").show();
                break;

            case R.id.btnClose:
                dismiss();
                break;

            // Sends all three picks, any of which may be null, to the activity before closing.
            case R.id.btnAdd:
                if (raiseTicketActivity != null) {
                    raiseTicketActivity.iGetAllUser(selectedM, selectedS, selectedSS);
                }

                if (raiseTicketActivity != null) {
                    raiseTicketActivity.iGetAllUser(selectedM, selectedS, selectedSS);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void getUser(Object o, String level) {
        switch (level) {
            case "m":
                selectedM = (model_user) o;
                // Reset downwards
                selectedS = null;
                selectedSS = null;
                edtM.setText(selectedM.getName());
                edtS.setText("");
                edtSS.setText("");
                Log.d(tag, "onClickUser: " + selectedM.getName());
                break;
            case "s":
                // A new sub user clears only the sub-sub pick; the main pick stays.
                selectedS = (model_user_sub) o;
                selectedSS = null;
                edtS.setText(selectedS.getName());
                edtSS.setText("");
                break;
            case "ss":
                selectedSS = (model_user_sub_sub) o;
                edtSS.setText(selectedSS.getName());
                break;
        }
    }

    /**
     * Scans every main user and collects the sub list of the one whose uname matches. Calling
     * clear before addAll keeps only the last match with a non-empty sub list. Example: A with 2
     * subs followed by A with 0 subs gives the 2 subs. No match gives an empty list.
     */
    private ArrayList<model_user_sub> getUserS(String uname) {
        ArrayList<model_user_sub> als = new ArrayList<>();
        Log.e(tag, "uname: " + uname);
        for (model_user user : listUser) {
            if (user.getUname().equals(uname)) {
                // for sub user
                if (user.getListUserSub() != null && user.getListUserSub().size() > 0) {
                    als.clear();
                    als.addAll(user.getListUserSub());
                }
            }
        }
        return als;
    }

    /**
     * Finds the main user matching selectedM, then the sub under it whose uname equals the
     * argument, and returns that sub's sub-sub list. As in getUserS, clear before addAll keeps
     * only the last match; no match gives an empty list.
     */
    private ArrayList<model_user_sub_sub> getUserSS(String uname) {
        ArrayList<model_user_sub_sub> als = new ArrayList<>();

        for (model_user user : listUser) {
            Log.e(tag, "getUserSS: " + selectedM.getUname() + "-" + user.getUname() + "-");
            if (user.getUname().equals(selectedM.getUname())) {
                // get user List
                if (user.getListUserSub() != null && user.getListUserSub().size() > 0) {
                    for (model_user_sub sub : user.getListUserSub()) {
                        if (sub.getUname().equals(uname)) {
                            Log.e(tag, "getUserSS1: " + sub.getUname() + "-" + uname + "-");
                            als.clear();
                            als.addAll(sub.getListUserSubSub());
                        }
                    }
                }
            }
        }
        return als;
    }
}
