/*
 * Runs a screen for submitting a TDS claim. On creation it loads the master lists from the server.
 * The user then fills the form through dialog_tds_list pickers, which report each choice back
 * through onItemClick. Chosen ids are kept in string fields, while the edit texts show only
 * display text. Attached images are compressed and their paths collected in listmodelFiles.
 * Applying first posts the form, then uploads the attachments one at a time against the returned
 * file id, and clears the form only when everything has succeeded.
 */
package zalravo.scale.zenutility.gridTds;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridTds.adapters.AdapterTdsFiles;
import zalravo.scale.zenutility.gridTds.dialogs.dialog_tds_list;
import zalravo.scale.zenutility.interfaces.on_item_click;
import zalravo.scale.zenutility.modelAndResponses.ReponseTdsSave;
import zalravo.scale.zenutility.modelAndResponses.ResponseTds;
import zalravo.scale.zenutility.modelAndResponses.ResponseuploadFileTds;
import zalravo.scale.zenutility.modelAndResponses.model_tds_savinglist;
import zalravo.scale.zenutility.modelAndResponses.model_tds_type;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * Serves both as the click handler for its own views and as the on_item_click receiver that the
 * picker dialogs call back with the selected item.
 */
public class TdsActivity extends AppCompatActivity implements View.OnClickListener, on_item_click {
    private static final String TAG = "TdsActivity";
    Button btnApply;
    ImageView ivBack, img;

    /**
     * Shared helper used here for toasts, stored preference strings, response logging, and
     * building multipart request parts.
     */
    utils utilities = new utils();
    RecyclerView rvFiles;
    AdapterTdsFiles adapterTdsFiles;
    TextInputEditText edType, edSelectSaving, edSelectReimbursement, edYear, edEnterAmount;
    TextView tvReport, tvAttachFiles;
    ProgressBar pbBar;
    TextInputLayout tilSaving, tilReim;
    /**
     * These hold the ids the server expects; an empty string means nothing has been chosen. They
     * are set only in onItemClick, so they must stay in step with the display text in the matching
     * edit texts.
     */
    String saveId = "", typeId = "", yearId = "", reimId = "";
    /**
     * Master lists are filled by apiCallTdsMaster and handed to the pickers when a field is
     * tapped. Until the response arrives they are still empty.
     */
    private ArrayList<model_tds_savinglist> listmodelTdsSavinglists = new ArrayList<>();
    private ArrayList<model_tds_type> listmodelTdsTypes = new ArrayList<>();
    private ArrayList<model_tds_type> listmodelTdsYears = new ArrayList<>();
    private ArrayList<model_tds_type> listmodelTdsReim = new ArrayList<>();
    private ArrayList<model_tds_type> listmodelTdsStatusArr = new ArrayList<>();
    /**
     * Holds the absolute paths of compressed attachments, in the order they will be uploaded. The
     * adapter shares this list object, so every add or clear here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> listmodelFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tds);
        utilities.changeStatusBarColor(TdsActivity.this, ContextCompat.getColor(
                TdsActivity.this, R.color.white));
        utilities.changeStatusBarIconColor(TdsActivity.this);
        getSupportActionBar().hide();
        Log.d(TAG, "onCreate: onCreate");

        pbBar = findViewById(R.id.pbBar);
        ivBack = findViewById(R.id.ivBack);
        edType = findViewById(R.id.edType);
        edEnterAmount = findViewById(R.id.edEnterAmount);
        edSelectReimbursement = findViewById(R.id.edSelectReimbursement);
        edYear = findViewById(R.id.edYear);
        edSelectSaving = findViewById(R.id.edSelectSaving);
        tilSaving = findViewById(R.id.tilSaving);
        tilReim = findViewById(R.id.tilReim);
        tvReport = findViewById(R.id.tvReport);
        rvFiles = findViewById(R.id.rvFiles);
        tvAttachFiles = findViewById(R.id.tvAttachFiles);
        btnApply = findViewById(R.id.btnApply);


        edType.setOnClickListener(this);
        edSelectSaving.setOnClickListener(this);
        edYear.setOnClickListener(this);
        edSelectReimbursement.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvAttachFiles.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        // The adapter is given the same listmodelFiles instance, so it never needs to be rebuilt
        // after later changes to the list.
        adapterTdsFiles = new AdapterTdsFiles(this, TdsActivity.this, listmodelFiles);
        rvFiles.setAdapter(adapterTdsFiles);
        adapterTdsFiles.notifyDataSetChanged();

        // Fetches the master lists once per creation. They are not saved in the instance state, so
        // a recreated activity fetches them again.
        apiCallTdsMaster();

    }


    @Override
    public void onClick(View v) {
        // Routes taps from every view registered above.
        switch (v.getId()) {
            case R.id.edType:
                // Each picker gets a tag string, and onItemClick receives it back as its name to
                // decide which cast to use and which field to fill. The tags here and the cases
                // there must match exactly.
                new dialog_tds_list(TdsActivity.this, this, listmodelTdsTypes, "edType").show();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.edSelectSaving:
                new dialog_tds_list(TdsActivity.this, this, listmodelTdsSavinglists, "edSelectSaving").show();
                break;
            case R.id.edYear:
                new dialog_tds_list(TdsActivity.this, this, listmodelTdsYears, "edYear").show();
                break;
            case R.id.edSelectReimbursement:
                new dialog_tds_list(TdsActivity.this, this, listmodelTdsReim, "edSelectReimbursement").show();
                break;
            case R.id.tvReport:
                startActivity(new Intent(TdsActivity.this, TdsReportActivity.class));
                break;
            case R.id.btnApply:
                // Checks fields in a fixed order and stops at the first empty one with a toast.
                // The extra saving and reimbursement checks apply only when the type text is
                // exactly "Saving" or "Reimbursement"; any other type skips both.
                if (TextUtils.isEmpty(edType.getText().toString())) {
                    utilities.toast("Select type");
                    return;
                }
                if (TextUtils.isEmpty(edYear.getText().toString())) {
                    utilities.toast("Select Year");
                    return;
                }
                if (edType.getText().toString().equals("Saving")) {
                    if (TextUtils.isEmpty(edSelectSaving.getText().toString())) {
                        utilities.toast("Select Saving");
                        return;
                    }
                }
                if (edType.getText().toString().equals("Reimbursement")) {
                    if (TextUtils.isEmpty(edSelectReimbursement.getText().toString())) {
                        utilities.toast("Select Reimbursement");
                        return;
                    }
                }
                if (TextUtils.isEmpty(edEnterAmount.getText().toString())) {
                    utilities.toast("Enter Amount");
                    return;
                }
                apiCallApplyTds();
                break;
            case R.id.tvAttachFiles:

                // Each tap requests at most one missing permission, storage first and then camera.
                // The chooser appears only when both are already granted, so after granting the
                // user taps again to move on.
                if (ContextCompat.checkSelfPermission(TdsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                } else if (ContextCompat.checkSelfPermission(TdsActivity.this, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
                } else {

                    // These labels are matched by string equality in the listener below, so
                    // renaming an entry means changing both places.
                    final CharSequence[] items = {"Take Photo", "Choose File",
                            "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(TdsActivity.this);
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
                                        // Besides creating the file, createImageFile records its
                                        // path in currentPhotoPath and in the stored "path"
                                        // preference. onActivityResult relies on that path,
                                        // because the camera app writes to the EXTRA_OUTPUT uri
                                        // rather than returning the image.
                                        photoFile = createImageFile();
                                    } catch (IOException ex) {
                                        // Error occurred while creating the File

                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {
                                        // The authority string must match a FileProvider declared
                                        // for the app; otherwise getUriForFile throws
                                        // IllegalArgumentException.
                                        Uri photoURI = FileProvider.getUriForFile(TdsActivity.this,
                                                "zalravo.scale.zenutility.fileprovider",
                                                photoFile);
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                                    }
                                }
                            } else if (items[item].equals("Choose File")) {

                                // The gallery pick is limited to images, and its result comes back
                                // under PICKFILE_REQUEST_CODE.
                                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(pickIntent, PICKFILE_REQUEST_CODE);
                            } else if (items[item].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }

                break;

        }
    }


    /**
     * Sends the stored bukrs value. Only an HTTP 200 response whose status is "true" fills the
     * lists; any other response or a network failure is only logged, and the progress bar is
     * hidden in both callbacks.
     */
    private void apiCallTdsMaster() {

        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("bukrs", utilities.getString("bukrs", ""));

            Call<ResponseTds> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallTdsMaster(map);
            call.enqueue(new Callback<ResponseTds>() {
                @Override
                public void onResponse(Call<ResponseTds> call, Response<ResponseTds> response) {
                    utilities.printLog(TAG, call, response);
                    if (response.code() != 200) {
                        Log.d(TAG, "onFailure: " + response.code());
                    } else {
                        if (response.body().getStatus().equals("true")) {
                            // Each list is appended to without being cleared first, which is sound
                            // only because this call is made once, from onCreate.
                            listmodelTdsSavinglists.addAll(response.body().getListmodelTdsSavinglists());
                            listmodelTdsReim.addAll(response.body().getListmodelTdsReim());
                            listmodelTdsStatusArr.addAll(response.body().getListmodelTdsStatusArr());
                            listmodelTdsTypes.addAll(response.body().getListmodelTdsTypes());
                            listmodelTdsYears.addAll(response.body().getListmodelTdsYears());
                        }
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onFailure(Call<ResponseTds> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the form map from the held ids rather than the display text. saveid is sent only for
     * Saving and reimbid only for Reimbursement, mirroring the validation in onClick. The amount
     * is sent as the raw text entered.
     */
    private void apiCallApplyTds() {

        pbBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("bukrs", utilities.getString("bukrs", ""));
        map.put("idcrd", utilities.getString("username", ""));
        map.put("typeid", typeId);
        if (edType.getText().toString().equals("Saving")) {

            map.put("saveid", saveId);
        } else if (edType.getText().toString().equals("Reimbursement")) {
            map.put("reimbid", reimId);
        }
        map.put("year", yearId);
        map.put("amount", edEnterAmount.getText().toString());

        Call<ReponseTdsSave> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class).apiCallApplyTds(map);
        call.enqueue(new Callback<ReponseTdsSave>() {
            @Override
            public void onResponse(Call<ReponseTdsSave> call, Response<ReponseTdsSave> response) {
                utilities.printLog(TAG, call, response);
                if (response.code() != 200) {
                    Log.d(TAG, "onResponse: " + response.code());
                } else {
                    if (response.body().getStatus().equals("true")) {
                        // When attachments exist, the server's success message is not shown yet.
                        // It is passed down the upload chain and shown, along with the form reset,
                        // only after the last file succeeds. With no attachments the message is
                        // shown and the form cleared at once.
                        if (listmodelFiles != null && listmodelFiles.size() > 0) {
                            apiCallUploadFilesTds(response.body().getFile_id(), response.body().getMsg(), listmodelFiles.size(), 0);
                        } else {
                            utilities.toast(response.body().getMsg());
                            clearFiels();
                        }
                    } else {
                        // On a failure status the form and attachments are left intact, so the
                        // user can correct them and apply again.
                        utilities.toast(response.body().getMsg());
                    }
                }
                // Only the inline progress bar is hidden here; the upload chain shows its own
                // ProgressDialog.
                pbBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ReponseTdsSave> call, Throwable t) {
                pbBar.setVisibility(View.INVISIBLE);
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Resets the visible fields and drops all attachments. The id fields are not reset, but
     * applying again requires new picks, which overwrite them.
     */
    private void clearFiels() {

        edType.setText("");
        edYear.setText("");
        edSelectSaving.setText("");
        edSelectReimbursement.setText("");
        edEnterAmount.setText("");
        listmodelFiles.clear();
        adapterTdsFiles.notifyDataSetChanged();

    }

    /**
     * Uploads the file at index pos and, on success, calls itself with pos + 1, so files are sent
     * strictly one after another. For example, with size 3, indices 0 and 1 each start the next
     * upload, and index 2 equals size - 1, so it shows msg and clears the form. Any failed step
     * ends the chain; files already uploaded stay on the server, and the form is kept.
     */
    private void apiCallUploadFilesTds(String file_id, String msg, int size, int pos) {

        try {
            // Every step opens its own non-cancelable dialog. The current step's dialog is
            // dismissed in its callback only after the next step has already shown its own.
            ProgressDialog progressDialog = new ProgressDialog(TdsActivity.this);
            progressDialog.setMessage("Saving Files...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // pos must be a valid index into listmodelFiles; the callers start at 0 and stop at
            // size - 1.
            File file = new File(listmodelFiles.get(pos));
            Map<String, RequestBody> map = new HashMap<>();
            map.put("bukrs", utilities.createRequestBody(utilities.getString("bukrs", "")));
            // The file_id returned by apiCallApplyTds links every uploaded file to the record just
            // saved.
            map.put("file_id", utilities.createRequestBody(file_id));
            Call<ResponseuploadFileTds> call = RetrofitInstance.getRetrofitClient().create(ApiConfig.class)
                    .apiCallUploadFileTds(utilities.prepareFilePart("file", file.getAbsolutePath()), map);
            call.enqueue(new Callback<ResponseuploadFileTds>() {
                @Override
                public void onResponse(Call<ResponseuploadFileTds> call, Response<ResponseuploadFileTds> response) {
                    utilities.printLog(TAG, call, response);
                    if (response.code() != 200) {
                        utilities.toast("Server Error");
                    } else {
                        if (response.body().getStatus().equals("true")) {
                            // Only the last index finishes the chain; every earlier index recurses
                            // instead.
                            if (pos == size - 1) {
                                utilities.toast(msg);
                                clearFiels();
                            } else {
                                // upload the next file in the list
                                apiCallUploadFilesTds(file_id, msg, size, pos + 1);
                            }
                        } else {
                            utilities.toast("Unable to upload");
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseuploadFileTds> call, Throwable t) {
                    // On a network failure the chain stops without retrying, and the inline bar is
                    // hidden as well as the dialog.
                    pbBar.setVisibility(View.INVISIBLE);
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    utilities.toast("Server Error");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is the tag that onClick gave the picker. Each case casts object to the element type
     * of the list passed under that tag: model_tds_savinglist for edSelectSaving and
     * model_tds_type for the others. A mismatched tag would throw ClassCastException.
     */
    @Override
    public void onItemClick(String name, View view, int position, Object object) {
        switch (name) {
            case "edYear":
                model_tds_type model_tds_year = (model_tds_type) object;
                yearId = model_tds_year.getId();
                edYear.setText(model_tds_year.getValue());
                break;
            case "edSelectReimbursement":
                model_tds_type model_tds_type_reimb = (model_tds_type) object;
                reimId = model_tds_type_reimb.getId();
                edSelectReimbursement.setText(model_tds_type_reimb.getValue());
                break;
            case "edSelectSaving":
                model_tds_savinglist model_tds_saving = (model_tds_savinglist) object;
                // The saving's getType value doubles as the saveid sent to the server. The display
                // appends the amount in brackets, so type A with amount 5000 shows "A  [5000]".
                saveId = model_tds_saving.getType();
                edSelectSaving.setText(model_tds_saving.getType() + "  [" + model_tds_saving.getAmount() + "]");
                break;
            case "edType":
                model_tds_type model_tds_type = (model_tds_type) object;
                edType.setText(model_tds_type.getValue());
                typeId = model_tds_type.getId();
                // Shows only the layout matching the chosen type and clears the other kind's id. A
                // value that is neither leaves both layouts and both ids as they were.
                if (model_tds_type.getValue().equals("Saving")) {
                    tilSaving.setVisibility(View.VISIBLE);
                    tilReim.setVisibility(View.GONE);
                    reimId = "";
                } else if (model_tds_type.getValue().equals("Reimbursement")) {
                    tilReim.setVisibility(View.VISIBLE);
                    tilSaving.setVisibility(View.GONE);
                    saveId = "";
                }
                break;
        }
    }


    //files upload code started


    private void compressImage(String camPath, Bitmap bitmap) throws IOException {

        // A non-null camera path takes precedence over the bitmap; the gallery result arrives with
        // a null path.
        Compress compress = null;

        if (null != camPath) {
            File child = new File(camPath);
            compress = Compress.Companion.with(this, child);

        } else if (null != bitmap) {
            compress = Compress.Companion.with(this, bitmap);
        }


        // Compresses at quality 100 using the library's compressor strategy. Success adds the
        // output file to the list, and an error falls back to compressImageOnFailure.
        compress.setQuality(100).
                setAutoRecycle(false).
                setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                        Log.d(TAG, "onnStart: started");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.d(TAG, "onnSuccess: " + file.getAbsolutePath());
                        // The path of the compressor's own output file is what gets listed and
                        // later uploaded.
                        listmodelFiles.add(file.getAbsolutePath());
                        adapterTdsFiles.notifyDataSetChanged();

                        // Once the compressed copy exists, the original camera file is deleted so
                        // only the compressed image remains.
                        if (null != camPath) {
                            try {
                                File fdelete = new File(camPath);
                                if (fdelete.exists()) {
                                    fdelete.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onnError: " + e.getMessage());
                        // The fallback receives the same inputs, so the camera file is still on
                        // disk at this point.
                        compressImageOnFailure(camPath, bitmap);
                    }
                })
                .strategy(Strategies.INSTANCE.compressor())
                .launch();
    }

    /**
     * Manual fallback: decodes the camera file or reuses the gallery bitmap, scales it to a
     * quarter of its size on each side, and writes it as JPEG at quality 90. For example,
     * 4000x3000 becomes 1000x750.
     */
    private void compressImageOnFailure(String camPath, Bitmap bitmap) {

        FileOutputStream out = null;
        Bitmap bmp = null;
        String filename = null;
        if (camPath != null) {
            // In the camera case the downscaled image overwrites the original capture file in
            // place.
            filename = camPath;
            bmp = BitmapFactory.decodeFile(camPath, new BitmapFactory.Options());
        } else if (bitmap != null) {
            bmp = bitmap;
            try {
                // For a gallery bitmap a new temporary file is created. This also overwrites
                // currentPhotoPath and the stored "path" as a side effect.
                File picfile = createImageFile();
                filename = picfile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 4, bmp.getHeight() / 4, true);
            try {
                out = new FileOutputStream(filename);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();

            // The path is added only after the write and close succeed. Any exception before this
            // leaves the image off the list, with only a stack trace printed.
            listmodelFiles.add(filename);
            adapterTdsFiles.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Request codes keep the two permission requests and the two activity results apart. Each must
     * be distinct within its own channel.
     */
    private static final int STORAGE_PERMISSION_CODE = 1003;
    private static final int CAMERA_PERMISSION_CODE = 1004;
    private static final int REQUEST_IMAGE_CAPTURE = 1001;
    private static final int PICKFILE_REQUEST_CODE = 1002;
    /**
     * Holds the path of the most recently created temporary image. It is not saved in the bundle,
     * so after recreation it is null and the stored "path" preference is used instead.
     */
    String currentPhotoPath;


    /**
     * Results that are not RESULT_OK are ignored. A cancelled capture leaves its empty temporary
     * file on disk.
     */
    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);

        switch (aRequestCode) {

            case PICKFILE_REQUEST_CODE:
                if (aResultCode == Activity.RESULT_OK) {
                    if (aData != null) {
                        Uri contentURI = aData.getData();

                        try {

                            // Loads the full-size picked image into memory and passes it with a
                            // null path, so compressImage takes the bitmap branch.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                            compressImage(null, bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }


                break;


            case REQUEST_IMAGE_CAPTURE:
                if (aResultCode == Activity.RESULT_OK) {

                    if (null != aData) {
                        try {
                            // Every camera branch below ends the same way: currentPhotoPath if it
                            // is set, otherwise the stored "path". Whether a data intent came back
                            // does not change which file is used.
                            compressImage(null != currentPhotoPath ? currentPhotoPath : utilities.getString("path", ""), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (null == aData) {

                        if (null != currentPhotoPath) {
                            try {
                                compressImage(currentPhotoPath, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (null == currentPhotoPath) {
                            try {
                                compressImage(utilities.getString("path", ""), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        }
    }

    /**
     * Creates a unique empty file in the app's external pictures directory. Its name is "JPEG_"
     * plus a yyyyMMdd_HHmmss stamp, an underscore, a random part added by createTempFile, and
     * ".jpg", so two captures within the same second do not collide.
     */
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

        // Remember the path, also in preferences, for onActivityResult
        currentPhotoPath = image.getAbsolutePath();
        // Also stored as a preference, so the path survives the activity being recreated while the
        // camera app is in front.
        utilities.setString("path", currentPhotoPath);
        return image;
    }

    /**
     * Restores what onSaveInstanceState wrote. This runs after super has restored view state, so
     * the type text is available here. Layout visibility is not part of that state, so it is
     * derived again from the type text.
     */
    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState1: onRestoreInstanceState");
        // Appends the saved paths to the list that onCreate just built empty, then notifies the
        // shared adapter.
        if (savedInstanceState.getStringArrayList("files") != null) {
            for (int i = 0; i < savedInstanceState.getStringArrayList("files").size(); i++) {
                listmodelFiles.add(savedInstanceState.getStringArrayList("files").get(i));
            }
            adapterTdsFiles.notifyDataSetChanged();
        }
        // The two-argument getString returns "" when a key is missing, so each id falls back to
        // empty.
        if (savedInstanceState.getString("saveId", "") != null) {
            saveId = savedInstanceState.getString("saveId", "");
        }
        if (savedInstanceState.getString("yearId", "") != null) {
            yearId = savedInstanceState.getString("yearId", "");
        }
        if (savedInstanceState.getString("reimId", "") != null) {
            reimId = savedInstanceState.getString("reimId", "");
        }
        if (savedInstanceState.getString("typeId", "") != null) {
            typeId = savedInstanceState.getString("typeId", "");
        }
        if (edType.getText().toString().equals("Saving")) {
            tilSaving.setVisibility(View.VISIBLE);
            tilReim.setVisibility(View.GONE);
        } else if (edType.getText().toString().equals("Reimbursement")) {
            tilReim.setVisibility(View.VISIBLE);
            tilSaving.setVisibility(View.GONE);
        }
    }


    /**
     * Saves the ids and attachment paths that views cannot hold. The display texts are left to the
     * views' own saved state, and the master lists to the refetch in onCreate.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putStringArrayList("files", listmodelFiles);
        outState.putString("saveId", saveId);
        outState.putString("yearId", yearId);
        outState.putString("reimId", reimId);
        outState.putString("typeId", typeId);
        super.onSaveInstanceState(outState);
    }
}
