/*
 * Runs a ticket form. It loads the groups the user may file under, lets them attach up to five
 * images, and submits everything in one request. At startup the group fetch either picks the
 * single returned group or opens a group dialog. If the TASKGRPPRESET flag is on, it then fetches
 * presets that fill the delivery date and users and hide the buttons that edit them. Dialogs
 * return choices through getCategoryObject and iGetAllUser, which write the shared selected*
 * fields. Each image is compressed, then uploaded at once, and the server's temp_img_id is chained
 * from upload to upload and finally sent with the save. A successful save runs clearfields.
 */
package zalravo.scale.zenutility.gridRaiseTicket;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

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
import java.util.Map;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_assignment;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_category;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_group_list;
import zalravo.scale.zenutility.gridTds.adapters.AdapterTdsFiles;
import zalravo.scale.zenutility.interfaces.get_category_object;
import zalravo.scale.zenutility.interfaces.i_get_all_user;
import zalravo.scale.zenutility.interfaces.i_get_intent;
import zalravo.scale.zenutility.modelAndResponses.ResponseDefaultUsernameGroup;
import zalravo.scale.zenutility.modelAndResponses.ResponseGroupPresets;
import zalravo.scale.zenutility.modelAndResponses.ResponseSave;
import zalravo.scale.zenutility.modelAndResponses.ResponseUploadFile;
import zalravo.scale.zenutility.modelAndResponses.model_classification;
import zalravo.scale.zenutility.modelAndResponses.model_list;
import zalravo.scale.zenutility.modelAndResponses.model_priority;
import zalravo.scale.zenutility.modelAndResponses.model_type_data;
import zalravo.scale.zenutility.modelAndResponses.model_user;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub_sub;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * Acts as the callback target for every dialog it opens. get_category_object carries priority,
 * classification, list and group choices back. i_get_all_user carries the three assignment levels.
 * i_get_intent is implemented with an empty body.
 */
public class RaiseTicketActivity extends AppCompatActivity implements View.OnClickListener, get_category_object, i_get_intent, i_get_all_user {

    utils u = new utils();
    TextView txtSelectgroup, txt_AddFiles, txtAssignUser, tvDel, tvM, tvS, tvSS, tvClosedTickets, tvOngoingTickets;
    /**
     * Upload token shared by uploadFile and apiCallSaveTask. Each upload sends the current value
     * and replaces it with the one in a successful response, so the first upload sends an empty
     * string. Save includes it only when at least one file is listed.
     */
    String temp_img_id = "";

    Chip chipSave, chipDeliDate, chipPriority, chipClassification, chipList, chipMainUser, chipSubUser, chipSubSubUser;
    /**
     * Set only when a preset response with status "true" has filled the form, and reset to false
     * on a group change. While it is true, clearfields keeps the delivery date text and the three
     * user selection objects.
     */
    boolean isPreset = false;
    ImageView ivPriority, ivClassi, ivBack, ivList, ivAddDeliDate;
    LinearLayout llCategories, llPrio, llClassi, llList, llUsers;
    RecyclerView rvFiles;
    ProgressBar pbBar;
    EditText edtTitle, edtDesc;
    /**
     * Written only by the date picker listener, as day-month-year with a 1-based month. Save reads
     * the chip text instead, so a date set by presets never passes through this field.
     */
    String deliveryDate;


    /**
     * Selections start as empty objects, but close icons, clearfields and the dialog callbacks can
     * set them to null. For that reason every read in apiCallSaveTask checks for null before
     * checking the id or uname.
     */
    model_priority selectedPriority = new model_priority();
    model_classification selectedClassification = new model_classification();
    model_list selectedList = new model_list();
    model_user selectedM = new model_user();
    model_user_sub selectedS = new model_user_sub();
    model_user_sub_sub selectedSS = new model_user_sub_sub();
    model_type_data selectedGroup = new model_type_data();

    /**
     * These codes let onActivityResult tell a camera capture from a gallery pick. The two
     * permission codes are passed to requestPermissions.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1001; //request code for opening captured image.
    private static final int PICKFILE_REQUEST_CODE = 1002;

    private static final int STORAGE_PERMISSION_CODE = 1003;
    private static final int CAMERA_PERMISSION_CODE = 1004;
    private static final String TAG = "RaiseTicketFragment";


    /**
     * Set by createImageFile and also stored under the "path" key. A capture result can then still
     * find the file if this field is null when the result arrives.
     */
    String currentPhotoPath;
    AdapterTdsFiles adapterTdsFiles;


    //variables
    private boolean isGroupPresets = false;

    /**
     * Filled only when the group fetch returns more than one group. dialog_group_list receives
     * this same list instance, so it is cleared and refilled in place, never replaced.
     */
    private ArrayList<model_type_data> listDefaultUsernameGroup = new ArrayList<>();
    /**
     * Absolute paths of successfully uploaded files, shared by reference with adapterTdsFiles. Its
     * size enforces the five-file cap and decides whether save sends temp_img_id.
     */
    private ArrayList<String> listmodelFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_raise_ticket);

        //initialize
        u.changeStatusBarColor(RaiseTicketActivity.this, ContextCompat.getColor(RaiseTicketActivity.this, R.color.white));
        u.changeStatusBarIconColor(RaiseTicketActivity.this);

        // The screen draws its own header with ivBack, so the support action bar is hidden.
        getSupportActionBar().hide();

        txtSelectgroup = findViewById(R.id.txtSelectgroup);
        txt_AddFiles = findViewById(R.id.txt_AddFiles);
        txtAssignUser = findViewById(R.id.txtAssignUser);
        tvDel = findViewById(R.id.tvDel);
        tvM = findViewById(R.id.tvM);
        tvS = findViewById(R.id.tvS);
        tvSS = findViewById(R.id.tvSS);
        tvClosedTickets = findViewById(R.id.tvClosedTickets);
        tvOngoingTickets = findViewById(R.id.tvOngoingTickets);
        chipSave = findViewById(R.id.chipSave);
        chipDeliDate = findViewById(R.id.chipDeliDate);
        chipPriority = findViewById(R.id.chipPriority);
        chipClassification = findViewById(R.id.chipClassification);
        chipList = findViewById(R.id.chipList);
        chipMainUser = findViewById(R.id.chipMainUser);
        chipSubUser = findViewById(R.id.chipSubUser);
        chipSubSubUser = findViewById(R.id.chipSubSubUser);
        edtTitle = findViewById(R.id.edtTitle);
        edtDesc = findViewById(R.id.edtDesc);
        llCategories = findViewById(R.id.llCategories);
        llPrio = findViewById(R.id.llPrio);
        llClassi = findViewById(R.id.llClassi);
        llList = findViewById(R.id.llList);
        llUsers = findViewById(R.id.llUsers);
        rvFiles = findViewById(R.id.rvFiles);
        ivPriority = findViewById(R.id.ivPriority);
        ivClassi = findViewById(R.id.ivClassi);
        ivList = findViewById(R.id.ivList);
        ivAddDeliDate = findViewById(R.id.ivAddDeliDate);
        ivBack = findViewById(R.id.ivBack);
        pbBar = findViewById(R.id.pbBar);

        //onclicks
        chipSave.setOnClickListener(this);
        txt_AddFiles.setOnClickListener(this);

        ivList.setOnClickListener(this);
        ivPriority.setOnClickListener(this);
        ivClassi.setOnClickListener(this);
        ivAddDeliDate.setOnClickListener(this);
        txtAssignUser.setOnClickListener(this);
        txtSelectgroup.setOnClickListener(this);
        tvClosedTickets.setOnClickListener(this);
        tvOngoingTickets.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        //chipgroup close
        chipOnCloseClickListener(chipList);
        chipOnCloseClickListener(chipPriority);
        chipOnCloseClickListener(chipClassification);
        chipOnCloseClickListener(chipMainUser);
        chipOnCloseClickListener(chipSubUser);
        chipOnCloseClickListener(chipSubSubUser);
        chipOnCloseClickListener(chipDeliDate);
        //click date
        chipDeliDate.setOnClickListener(this);

        chipMainUser.setOnClickListener(this);

        chipSubUser.setOnClickListener(this);



        //rv

        rvFiles.setLayoutManager(new LinearLayoutManager(RaiseTicketActivity.this));

        // The adapter holds listmodelFiles itself, so later add or clear calls followed by
        // notifyDataSetChanged are enough to refresh the list.
        adapterTdsFiles = new AdapterTdsFiles(RaiseTicketActivity.this, RaiseTicketActivity.this, listmodelFiles);
        rvFiles.setAdapter(adapterTdsFiles);

        adapterTdsFiles.notifyDataSetChanged();


        //first group to call
        String taskPresets = u.getString("TASKGRPPRESET", "");
        if (taskPresets.equals("A")){
            isGroupPresets = true;
        }else{
            isGroupPresets = false;
        }
        // Runs last, after every view is bound, because its callback writes to txtSelectgroup and
        // chipDeliDate and may open a dialog.
        apiCallToFetchDefaultUsernameGroup();
    }

    /**
     * Needs selectedGroup to hold the chosen group, because its id is sent as task_type with the
     * api key. Callers set selectedGroup first and call this only when isGroupPresets is true. A
     * non-200 code or a network failure only logs and leaves the form as it was.
     */
    private void apiCallGroupPresets() {
        try{

            // A Retrofit client is built on every call from the stored base URL. A changed URL
            // setting therefore takes effect on the next request without restarting the screen.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(u.getString("tickets_api_url", "https://www.tickets.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            Map<String,String> map = new HashMap<>();
            map.put("api_key",u.getString("apikey",""));
            map.put("task_type",selectedGroup.getId());

            ApiConfig apiConfig = retrofit.create(ApiConfig.class);
            Call<ResponseGroupPresets> call = apiConfig.fetchGroupPresets(map);
            call.enqueue(new Callback<ResponseGroupPresets>() {
                @Override
                public void onResponse(Call<ResponseGroupPresets> call, Response<ResponseGroupPresets> response) {
                u.printLog(TAG, call, response);
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            isPreset = true;

                            Log.d(TAG, "true: true");

                            //common items
                            ivAddDeliDate.setVisibility(View.GONE);
                            txtAssignUser.setVisibility(View.GONE);

                            //----delivery date
                            tvDel.setVisibility(View.VISIBLE);
                            chipDeliDate.setVisibility(View.VISIBLE);
                            // The server's date string is shown exactly as received. Because save
                            // sends the chip text as delivery_dt, this string is what gets
                            // submitted.
                            chipDeliDate.setText(response.body().getDl_date());
                            chipDeliDate.setCloseIconVisible(false);
                            chipDeliDate.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(RaiseTicketActivity.this, R.color.grey5)));
                            chipMainUser.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(RaiseTicketActivity.this, R.color.grey5)));
                            llUsers.setVisibility(View.VISIBLE);

                            //----main user
                            chipMainUser.setVisibility(View.VISIBLE);
                            tvM.setVisibility(View.VISIBLE);
                            chipMainUser.setText(response.body().getMain_user());
                            chipMainUser.setCloseIconVisible(false);
                            // Only uname is set on selectedM, and that is the field save sends.
                            // The try keeps an exception here from stopping the sub user step that
                            // follows.
                            try {
                                selectedM.setUname(response.body().getMain_user());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //---sub user
                            if (response.body().getSub_user().length() > 0) {

                                chipSubUser.setVisibility(View.VISIBLE);
                                tvS.setVisibility(View.VISIBLE);
                                chipSubUser.setText(response.body().getSub_user());
                                chipSubUser.setCloseIconVisible(false);
                                selectedS.setUname(response.body().getSub_user());
                            }
                        }else{
                            // A status other than "true" means the group has no presets. The
                            // manual date and assignment buttons are shown again, which undoes a
                            // lock left by an earlier group.
                            ivAddDeliDate.setVisibility(View.VISIBLE);
                            txtAssignUser.setVisibility(View.VISIBLE);
                        }

                    }

                }

                @Override
                public void onFailure(Call<ResponseGroupPresets> call, Throwable t) {
                    Log.d(TAG, "onFailure" + t.getMessage());
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered view by id. Dialogs opened here report back through the
        // interface callbacks, not through return values.
        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;
            case R.id.txtSelectgroup:
                new dialog_group_list(RaiseTicketActivity.this, RaiseTicketActivity.this, listDefaultUsernameGroup).show();
                break;
            case R.id.chipDeliDate:
                if (isGroupPresets){
                    Toast.makeText(this, "Delivery Date predefined Based on Group Selection , Editing Not Allowed", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.chipMainUser:
                if (isGroupPresets){
                    Toast.makeText(this, "User predefined based on Group Selection , Editing Not Allowed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chipSubUser:
                if (isGroupPresets){
                    Toast.makeText(this, "User predefined based on Group Selection , Editing Not Allowed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chipSave:
                // Checks run in order: group, then title, then description. The first failure
                // shows its toast and returns, so one tap shows at most one message. The title and
                // description are trimmed, so whitespace alone counts as empty.
                if (selectedGroup.getId() == null) {
                    Toast.makeText(RaiseTicketActivity.this, "Select Group", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    Toast.makeText(RaiseTicketActivity.this, "Enter Title", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(edtDesc.getText().toString().trim())) {
                    Toast.makeText(RaiseTicketActivity.this, "Enter Description", Toast.LENGTH_SHORT).show();
                    return;
                }

                apiCallSaveTask();
                break;
            case R.id.ivAddDeliDate:
                //set date
                getDate();
                break;
            case R.id.tvOngoingTickets:
                startActivity(new Intent(RaiseTicketActivity.this, OngoingListActivity.class));
                break;
            case R.id.tvClosedTickets:
                startActivity(new Intent(RaiseTicketActivity.this, ClosedListActivity.class));
                break;
            case R.id.txtAssignUser:
                // Receives the current three selections, any of which may be null after a close
                // icon or clearfields. The result comes back through iGetAllUser.
                new dialog_assignment(RaiseTicketActivity.this, RaiseTicketActivity.this, selectedM, selectedS, selectedSS).show();
                break;
            case R.id.ivPriority:
                // The tag "p", "c" or "l" comes back unchanged in getCategoryObject, where it
                // decides which field and chip are updated. Each dialog also receives the current
                // selection, which may be null.
                new dialog_category(RaiseTicketActivity.this, RaiseTicketActivity.this, "p", selectedPriority).show();
                break;
            case R.id.ivClassi:
                new dialog_category(RaiseTicketActivity.this, RaiseTicketActivity.this, "c", selectedClassification).show();
                break;
            case R.id.ivList:
                new dialog_category(RaiseTicketActivity.this, RaiseTicketActivity.this, "l", selectedList).show();
                break;
            case R.id.txt_AddFiles:

                    // On API 23 and later, camera permission is checked before storage permission.
                    // Each missing one triggers a request and returns, so the user taps again
                    // after granting. Both are required even for the gallery option.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
                            return;
                        }
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                            return;
                        }
                    }

                    // The count covers only files whose upload succeeded, because uploadFile adds
                    // to the list inside its success branch.
                    if (listmodelFiles.size() == 5) {
                        u.toast("Maximum five files are allowed !");
                        return;
                    }

                    // Each choice is matched against these exact strings below, so renaming a
                    // label means changing the matching check too.
                    final CharSequence[] items = {"Take Photo", "Choose File", "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(RaiseTicketActivity.this);
                    builder.setTitle("Add Attachment!");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item].equals("Take Photo")) {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                // Ensure that there's a camera activity to handle the intent
                                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        // createImageFile also records the path in
                                        // currentPhotoPath and under "path". If it throws an
                                        // IOException, photoFile stays null and the camera is not
                                        // launched.
                                        photoFile = createImageFile();
                                    } catch (IOException e) {
                                        // Error occurred while creating the File

                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {
                                        // The authority string must match a FileProvider declared
                                        // in the manifest, or getUriForFile throws.
                                        Uri photoURI = FileProvider.getUriForFile(RaiseTicketActivity.this,
                                                "zalravo.scale.zenutility.fileprovider",
                                                photoFile);
                                        // With EXTRA_OUTPUT set, the camera writes the full image
                                        // into the file, and the result intent may carry no data.
                                        // This is why onActivityResult works from the stored path.
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                                    }
                                }

                            } else if (items[item].equals("Choose File")) {
                                // Only images are offered. The result arrives under
                                // PICKFILE_REQUEST_CODE and is loaded as a bitmap there.
                                Intent chooseFile = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(chooseFile, PICKFILE_REQUEST_CODE);

                            } else if (items[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();


                break;
        }
    }

    /**
     * Attaches one listener per chip. The switch uses the id of the chip that was closed to choose
     * what to reset.
     */
    private void chipOnCloseClickListener(Chip chip) {

        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.chipDeliDate:
                        // Clearing the text makes save send an empty delivery_dt. The deliveryDate
                        // field keeps its old value.
                        chipDeliDate.setText("");
                        chipDeliDate.setVisibility(View.GONE);
                        tvDel.setVisibility(View.GONE);
                        break;
                    case R.id.chipPriority:
                        // The selection becomes null, so save sends an empty priority and the next
                        // dialog_category receives null. The same applies to classification and
                        // list below.
                        selectedPriority = null;
                        chipPriority.setText("");
                        chipPriority.setCloseIconVisible(false);
                        llPrio.setVisibility(View.GONE);
                        break;
                    case R.id.chipClassification:
                        selectedClassification = null;
                        chipClassification.setText("");
                        chipClassification.setCloseIconVisible(false);
                        llClassi.setVisibility(View.GONE);
                        break;
                    case R.id.chipList:
                        selectedList = null;
                        chipList.setText("");
                        chipList.setCloseIconVisible(false);
                        llList.setVisibility(View.GONE);
                        break;
                    case R.id.chipMainUser:

                        // Levels are removed from the deepest up. The main user cannot go while
                        // the sub user chip has text, and the sub user cannot go while the sub-sub
                        // chip has text.
                        if (chipSubUser.getText().toString().length() > 0) {
                            Toast.makeText(RaiseTicketActivity.this, "First Remove SubUser", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        chipMainUser.setText("");
                        chipMainUser.setVisibility(View.GONE);
                        tvM.setVisibility(View.GONE);
                        selectedM = null;
                        // Hides the users row once all three chips are empty.
                        isAssignment();
                        break;
                    case R.id.chipSubUser:
                        if (chipSubSubUser.getText().toString().length() > 0) {
                            Toast.makeText(RaiseTicketActivity.this, "First Remove SubSubUser", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        chipSubUser.setText("");
                        chipSubUser.setVisibility(View.GONE);
                        tvS.setVisibility(View.GONE);
                        selectedS = null;
                        isAssignment();
                        break;
                    case R.id.chipSubSubUser:
                        chipSubSubUser.setText("");
                        chipSubSubUser.setVisibility(View.GONE);
                        tvSS.setVisibility(View.GONE);
                        selectedSS = null;
                        isAssignment();
                        break;
                }
            }
        });//close on click
    }

    private void isAssignment() {

        // The check uses trimmed chip text, not the selection objects. For example, main text "A"
        // with the other two empty keeps the row visible.
        String m = chipMainUser.getText().toString().trim();
        String s = chipSubUser.getText().toString().trim();
        String ss = chipSubSubUser.getText().toString().trim();
        if (m.length() <= 0 && s.length() <= 0 && ss.length() <= 0) {
            llUsers.setVisibility(View.GONE);
        } else {
            llUsers.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends only the api key. A true status stores default_username, which save later sends as
     * uname, and then picks the group. With one group, it is selected and locked. With several,
     * the dialog opens. With none or a null list, nothing is selected, so save stays blocked by
     * the group check.
     */
    private void apiCallToFetchDefaultUsernameGroup() {

        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(u.getString("tickets_api_url", "https://www.tickets.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Map<String, String> map = new HashMap<>();
            map.put("api_key", u.getString("apikey", ""));

            ApiConfig apiConfig = retrofit.create(ApiConfig.class);
            Call<ResponseDefaultUsernameGroup> call = apiConfig.fetchDefaultUsername(map);

            call.enqueue(new Callback<ResponseDefaultUsernameGroup>() {
                @Override
                public void onResponse(Call<ResponseDefaultUsernameGroup> call, Response<ResponseDefaultUsernameGroup> response) {
                    u.printLog(TAG, call, response);

                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {

                            // Returns the date chip to white, undoing the grey that the preset
                            // path applies.
                            chipDeliDate.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(RaiseTicketActivity.this, R.color.white)));

                            //-default username
                            u.setString("default_username", response.body().getDefault_username());



                            // set task group
                            if (response.body().getListTypeData() != null && response.body().getListTypeData().size() == 1) {

                                Log.d(TAG, "onResponse1: 1");
                                // A single group is taken directly from the response, so the user
                                // never sees the group dialog.
                                selectedGroup = response.body().getListTypeData().get(0);
                                txtSelectgroup.setText(selectedGroup.getDesc());
                                // Makes the group label unclickable, so onClick never opens an
                                // empty group dialog when only one group exists.
                                txtSelectgroup.setClickable(false);

                                //call preset
                                if (isGroupPresets) {
                                    apiCallGroupPresets();
                                }


                            } else if (response.body().getListTypeData() != null && response.body().getListTypeData().size() > 1) {
                                Log.d(TAG, "onResponse1: 2");
                                txtSelectgroup.setClickable(true);
                                // Cleared and refilled in place, because the dialog created here,
                                // and any created later from onClick, reads this same list.
                                listDefaultUsernameGroup.clear();
                                listDefaultUsernameGroup.addAll(response.body().getListTypeData());
                                new dialog_group_list(RaiseTicketActivity.this, RaiseTicketActivity.this, listDefaultUsernameGroup).show();

                            }

                        } else {
                            Log.d(TAG, "onResponse: false");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDefaultUsernameGroup> call, Throwable t) {
                    Log.d(TAG, "onFailure" + t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every key is always present in the form map. Missing selections are sent as empty strings.
     * The progress bar is shown before sending and hidden on every response or failure path.
     */
    private void apiCallSaveTask() {
        try {

            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("api_key", u.getString("apikey", ""));
            // idcrd carries the stored login username, while uname carries default_username from
            // the group fetch. A save made before that fetch succeeds sends an empty uname.
            map.put("idcrd", u.getString("username", ""));
            map.put("task_option", "T");
            map.put("task_group", selectedGroup.getId());
            map.put("uname", u.getString("default_username", ""));
            map.put("task_id", "");
            map.put("title", edtTitle.getText().toString().trim());
            map.put("desc", edtDesc.getText().toString().trim());
            // Sends the chip text as is. This is the preset string, the picker's d-M-yyyy text, or
            // empty after the chip is closed or cleared.
            map.put("delivery_dt", chipDeliDate.getText().toString());

            Log.d(TAG, "apiCallSaveTask: date :  " + chipDeliDate.getText().toString());
            // Each level is checked separately. For example, a main user with a null sub user
            // sends asgn_user filled and sub_asgn_user as an empty string.
            if (selectedM != null && selectedM.getUname() != null) {
                map.put("asgn_user", selectedM.getUname());
            } else {
                map.put("asgn_user", "");
            }
            if (selectedS != null && selectedS.getUname() != null) {
                map.put("sub_asgn_user", selectedS.getUname());
            } else {
                map.put("sub_asgn_user", "");
            }
            if (selectedSS != null && selectedSS.getUname() != null) {
                map.put("sub_sub_asgn_user", selectedSS.getUname());
            } else {
                map.put("sub_sub_asgn_user", "");
            }

            if (selectedList != null && selectedList.getId() != null) {
                map.put("list", selectedList.getId());
            } else {
                map.put("list", "");
            }
            if (selectedClassification != null && selectedClassification.getId() != null) {
                map.put("classification", selectedClassification.getId());
            } else {
                map.put("classification", "");
            }
            if (selectedPriority != null && selectedPriority.getId() != null) {
                map.put("priority", selectedPriority.getId());
            } else {
                map.put("priority", "");
            }
            // With no uploaded files, the token is not sent even if temp_img_id still holds a
            // value from before a clear.
            if (listmodelFiles.size() == 0) {
                map.put("temp_img_id", "");
            } else {
                map.put("temp_img_id", temp_img_id);
            }


            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(u.getString("tickets_api_url", "https://www.tickets.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiConfig apiConfig = retrofit.create(ApiConfig.class);
            Call<ResponseSave> call = apiConfig.saveTask(map);
            call.enqueue(new Callback<ResponseSave>() {
                @Override
                public void onResponse(Call<ResponseSave> call, Response<ResponseSave> response) {
                    u.printLog(TAG, call, response);
                    // A non-200 code opens a retry dialog. A true status shows the server message
                    // and resets the form. Any other status shows the server message and keeps the
                    // form for another attempt.
                    if (response.code() != 200) {
                        u.showdialog("Try Again", RaiseTicketActivity.this);
                        Log.d(TAG, "onResponse: Try Again");

                    } else if (response.body().getStatus().equals("true")) {
                        u.toast(response.body().getMsg());
                        clearfields();

                    } else {
                        u.toast(response.body().getMsg());
                    }
                    pbBar.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<ResponseSave> call, Throwable t) {
                    pbBar.setVisibility(View.GONE);
                    u.showdialog("Try Again", RaiseTicketActivity.this);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens a date picker that starts on today. The dialog is asynchronous, so the value returned
     * is whatever deliveryDate held before this call (null on first use). The chosen date only arrives
     * through the listener.
     */
    private String getDate() {

        // getting today's year,month,date
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, as DatePickerDialog expects, so today's values are passed in
        // unchanged.
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);


        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                // day-month-year
                deliveryDate = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear;
                // The listener adds 1 to the month and uses no zero padding. For example, day 7
                // with month index 0 becomes "7-1-" followed by the year. That text is what save
                // sends.
                chipDeliDate.setVisibility(View.VISIBLE);
                tvDel.setVisibility(View.VISIBLE);
                chipDeliDate.setText(deliveryDate);
            }
        };

        //Create the new DatePickerDialog instance.
        DatePickerDialog datePickerDialog = new DatePickerDialog(RaiseTicketActivity.this, datePickerListener, year, month, day);

        //Show the DatePickerDialog.
        datePickerDialog.show();


        return deliveryDate;
    }

    /**
     * Resets the form after a save or a group change. While isPreset is true, the delivery date
     * text and the three user selections stay in place, although their chips are hidden. The next
     * save therefore still sends the preset date and users.
     */
    private void clearfields() {
        edtTitle.setText("");
        edtDesc.setText("");
        if (!isPreset) {
            chipDeliDate.setText("");

        }
        chipPriority.setText("");
        chipClassification.setText("");
        chipList.setText("");
        chipMainUser.setText("");
        chipSubUser.setText("");
        chipSubSubUser.setText("");

        llPrio.setVisibility(View.GONE);
        llClassi.setVisibility(View.GONE);
        llList.setVisibility(View.GONE);
        chipDeliDate.setVisibility(View.GONE);
        tvDel.setVisibility(View.GONE);
        chipMainUser.setVisibility(View.GONE);
        tvM.setVisibility(View.GONE);
        chipSubUser.setVisibility(View.GONE);
        tvS.setVisibility(View.GONE);
        chipSubSubUser.setVisibility(View.GONE);
        tvSS.setVisibility(View.GONE);

        llUsers.setVisibility(View.GONE);

        selectedPriority = null;
        selectedClassification = null;
        selectedList = null;
        chipDeliDate.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(RaiseTicketActivity.this, R.color.white)));
        chipMainUser.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(RaiseTicketActivity.this, R.color.white)));

        if (!isPreset) {
            // Fresh empty objects, not null, are assigned here, so dialog_assignment receives
            // objects after a non-preset reset.
            selectedM = new model_user();
            selectedS = new model_user_sub();
            selectedSS = new model_user_sub_sub();
        }

        // Emptying the list also drops temp_img_id from the next save, because save sends the
        // token only when files are listed.
        listmodelFiles.clear();
        adapterTdsFiles.notifyDataSetChanged();
    }

    //get category back
    @Override
    public void getCategoryObject(String category, Object o) {
        // The tag chooses the cast. Each dialog must pair its tag with the matching model type, or
        // the cast throws ClassCastException. "group" comes from dialog_group_list.
        switch (category) {
            case "p":
                // The dialog's object is stored as the current selection. The chip shows its desc,
                // and save sends its id.
                selectedPriority = (model_priority) o;
                llPrio.setVisibility(View.VISIBLE);
                chipPriority.setText(selectedPriority.getDesc());
                chipPriority.setCloseIconVisible(true);
                break;
            case "c":
                selectedClassification = (model_classification) o;
                llClassi.setVisibility(View.VISIBLE);
                chipClassification.setText(selectedClassification.getDesc());
                chipClassification.setCloseIconVisible(true);
                break;
            case "l":
                selectedList = (model_list) o;
                llList.setVisibility(View.VISIBLE);
                chipList.setText(selectedList.getDesc());
                chipList.setCloseIconVisible(true);
                break;
            case "group":
                // The form is cleared before the new group is stored and its presets fetched, so
                // preset values arriving later are not wiped by clearfields. The last group's
                // presets are not kept for the new one.
                isPreset = false;
                clearfields();
                selectedGroup = (model_type_data) o;
                txtSelectgroup.setText(selectedGroup.getDesc());
                if (isGroupPresets) {
                    apiCallGroupPresets();
                }
                break;
        }
    }

    // compress the image from a file path or a bitmap, then upload it
    private void compressImage(String currentPhotoPath, Bitmap bitmap) throws IOException {

        // A path takes priority over a bitmap. The camera flow passes a path, and the gallery flow
        // passes a bitmap with a null path.
        Compress compress = null;
        if (currentPhotoPath != null) {
            File file = new File(currentPhotoPath);

            compress = Compress.Companion.with(this, file);
        } else if (bitmap != null) {
            compress = Compress.Companion.with(this, bitmap);
        }

        // Auto recycle is turned off. On error, the same bitmap is handed to
        // compressImageOnFailure as the fallback source.
        compress.setQuality(100).setAutoRecycle(false).setCompressListener(new CompressListener() {
            @Override
            public void onStart() {
                Log.d(TAG, "onnStart: started");
            }

            @Override
            public void onSuccess(File file) {
                Log.d(TAG, "onnSuccess: " + file.getAbsolutePath());
                // The compressed file's path is uploaded. It reaches listmodelFiles only if the
                // server accepts it.
                uploadFile(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onnError: " + e.getMessage());
                // A failed compression falls back to a manual downscale of the same source.
                compressImageOnFailure(currentPhotoPath, bitmap);
            }
        }).strategy(Strategies.INSTANCE.compressor()).launch();
    }

    /**
     * Fallback that scales the image to a quarter of its width and height, writes it as JPEG at
     * quality 90, and uploads it. A path source is overwritten in place. A bitmap source gets a
     * new temp file, and createImageFile also repoints currentPhotoPath and the stored "path".
     */
    private void compressImageOnFailure(String currentPhotoPath, Bitmap bitmap1) {
        Bitmap bitmap = null;
        File file = null;
        if (currentPhotoPath != null) {
            bitmap = BitmapFactory.decodeFile(currentPhotoPath, new BitmapFactory.Options());
        } else if (bitmap1 != null) {
            bitmap = bitmap1;

            try {
                file = createImageFile();
                // This assigns the parameter, which hides the field of the same name. The write
                // target and the uploaded path come from this local value.
                currentPhotoPath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }

        try {
            // Integer division sets the size, so 4000x3000 becomes 1000x750. A side under 4 pixels
            // gives 0, and createScaledBitmap then throws. The outer catch takes that exception,
            // so nothing is uploaded.
            Bitmap reducedSizeBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() / 4), (bitmap.getHeight() / 4), true);
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(currentPhotoPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            reducedSizeBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.close();
            uploadFile(currentPhotoPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE: {
                // Cancelled captures are ignored. Whether or not data is null, the file written
                // through EXTRA_OUTPUT is compressed. The path comes from the field, or from the
                // stored "path" if the activity was recreated and lost the field.
                if (resultCode == RESULT_OK) {

                    if (data == null) {
                        if (currentPhotoPath != null) {
                            try {
                                compressImage(currentPhotoPath, null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (currentPhotoPath == null) {
                            try {
                                compressImage(u.getString("path", ""), null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (data != null) {
                        try {
                            compressImage(currentPhotoPath != null ? currentPhotoPath : u.getString("path", ""), null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case PICKFILE_REQUEST_CODE: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The picked image is loaded as a full bitmap and compressed from memory.
                        // An IOException while loading means nothing is uploaded.
                        Uri uri = data.getData();
                        Bitmap bitmap1 = null;
                        try {
                            bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            compressImage(null, bitmap1);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            }

        }
    }


    //upload

    private void uploadFile(String uri) {
        // Sends one multipart request with the file under part name "file" and text parts for the
        // api key, username and the current temp_img_id. A true status replaces temp_img_id with
        // the returned one and lists the path. Any other outcome shows a "Try Again" toast.
        try {

            ApiConfig apiConfig = new Retrofit.Builder()
                    .baseUrl(u.getString("tickets_api_url", "https://www.tickets.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiConfig.class);

            // create file part
            MultipartBody.Part uploadFileUri1 = prepareFilePart("file", uri);

            Map<String, RequestBody> map = new HashMap<>();

            map.put("api_key", createRequestBody(u.getString("apikey", "")));
            map.put("username", createRequestBody(u.getString("username", "")));
            // The first upload sends an empty token. Each later upload sends the token from the
            // previous successful response.
            map.put("temp_img_id", createRequestBody(temp_img_id));

            Call<ResponseUploadFile> call = apiConfig.uploadFile(uploadFileUri1, map);

            call.enqueue(new Callback<ResponseUploadFile>() {
                @Override
                public void onResponse(Call<ResponseUploadFile> call, Response<ResponseUploadFile> response) {

                    Log.e(TAG, "onResponseCode: " + response.code());
                    Log.e(TAG, "toString: " + String.valueOf(response.body()));

                    if (response.code() != 200) {
                        Toast.makeText(RaiseTicketActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus().equals("true")) {
                        // The token is replaced before the path is added. Save therefore sends the
                        // token returned by the most recent successful upload.
                        temp_img_id = response.body().getTemp_img_id();
                        listmodelFiles.add(uri);
                        adapterTdsFiles.notifyDataSetChanged();
                    } else {
                        Toast.makeText(RaiseTicketActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseUploadFile> call, Throwable t) {
                    Toast.makeText(RaiseTicketActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the DATA column from the first row the resolver returns for the URI and closes the
     * cursor before returning the string.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(proj[0]);
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Inserts the bitmap into the shared image collection under the title "Title" and parses the
     * returned string into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Wraps a string as a text/plain body. If creation throws, null is returned and goes into the
     * multipart map.
     */
    public RequestBody createRequestBody(String data) {
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("text/plain"), data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;

    }

    /**
     * The file's own name becomes the form-data filename. For example, a path ending in JPEG_x.jpg
     * is sent as JPEG_x.jpg under the given part name, with a wildcard media type.
     */
    public MultipartBody.Part prepareFilePart(String partName, String uri) {
        File file = new File(uri);

        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile inserts random characters between this prefix and ".jpg", so two captures
        // within the same second still get distinct files in the app's external Pictures folder.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // remember the path of the new file
        currentPhotoPath = image.getAbsolutePath();
        // Storing the path lets onActivityResult recover it if currentPhotoPath is null when the
        // camera returns.
        u.setString("path", currentPhotoPath);
        return image;
    }

    /**
     * Required by i_get_intent, and left empty here.
     */
    @Override
    public void getIntent(String type, Intent intent, int requestCode) {

    }

    //assignment selected user
    @Override
    public void iGetAllUser(model_user m, model_user_sub s, model_user_sub_sub ss) {
        // All three selections are replaced, including with null. A main user without a uname
        // leaves the main chip as it was, while the sub and sub-sub levels are hidden explicitly.
        // Chips show getName, but save sends getUname.
        selectedM = m;
        selectedS = s;
        selectedSS = ss;

        if (selectedM != null && selectedM.getUname() != null) {
            llUsers.setVisibility(View.VISIBLE);
            chipMainUser.setVisibility(View.VISIBLE);
            tvM.setVisibility(View.VISIBLE);
            chipMainUser.setText(selectedM.getName());
        }
        if (selectedS != null && selectedS.getUname() != null) {
            llUsers.setVisibility(View.VISIBLE);
            chipSubUser.setVisibility(View.VISIBLE);
            tvS.setVisibility(View.VISIBLE);
            chipSubUser.setText(selectedS.getName());
        } else {
            // A level that is not sent shows no chip.
            chipSubUser.setText("");
            chipSubUser.setVisibility(View.GONE);
            tvS.setVisibility(View.GONE);
        }
        if (selectedSS != null && selectedSS.getUname() != null) {
            llUsers.setVisibility(View.VISIBLE);
            chipSubSubUser.setVisibility(View.VISIBLE);
            tvSS.setVisibility(View.VISIBLE);
            chipSubSubUser.setText(selectedSS.getName());
        } else {
            chipSubSubUser.setText("");
            chipSubSubUser.setVisibility(View.GONE);
            tvSS.setVisibility(View.GONE);
        }
    }
}
