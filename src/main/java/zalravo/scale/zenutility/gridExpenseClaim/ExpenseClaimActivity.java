/*
 * Runs a single-screen expense claim form. On creation it fetches an expense master for the
 * company code stored in preferences. Flags in that response choose between a single date field
 * and month-plus-year fields, lock or unlock the date, and show or hide a source-of-purchase
 * field. Picker fields open dialogExpense, which reports the choice back through onItemClick.
 * Attachments come from the camera, the gallery or a document picker; images pass through
 * compressImage, and all three routes leave the upload path in currentPhotoPath. btnApply
 * validates the form and posts it as multipart, with or without a file part depending on that
 * path. A successful post clears the form for the next claim.
 */
package zalravo.scale.zenutility.gridExpenseClaim;

import android.Manifest;
import android.app.Activity;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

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
import zalravo.scale.zenutility.gridExpenseClaim.dialogs.dialogExpense;
import zalravo.scale.zenutility.interfaces.on_item_click;
import zalravo.scale.zenutility.modelAndResponses.ResponseExpenseMaster;
import zalravo.scale.zenutility.modelAndResponses.ResponseuploadFileTds;
import zalravo.scale.zenutility.modelAndResponses.model_expense_master;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.RetrofitInstance;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * Acts as the single click listener for every tappable view on the form, and as the on_item_click
 * receiver that dialogExpense calls with the user's selection.
 */
public class ExpenseClaimActivity extends AppCompatActivity implements View.OnClickListener ,on_item_click {

    /**
     * edYear, edMonth, edExpenseType and edDate have click listeners and are filled from dialogs
     * or a date picker in onClick; the amount, remarks and SOP fields are typed in.
     */
    TextInputEditText edExpenseType, edDate, edEnterAmount, edEnterRemarks,edSop, edYear, edMonth;
    /**
     * Wrapper layouts whose visibility the master response toggles, so only the fields that apply
     * to the current mode are shown.
     */
    TextInputLayout tilYear,tilMonth,tilDate,tilSop;
    ImageView ivAttachFiles,ivBack;
    TextView tvReport,tvFileName;
    Button btnApply;
    ProgressBar pbBar;
    private static final String TAG = "ExpenseClaimActivity";
    /**
     * Codes that tell results apart in onActivityResult (1001–1003) and mark the permission
     * requests (1004–1005); each value is distinct.
     */
    private static final int REQUEST_IMAGE_CAPTURE=1001;
    private static final int PICKFILE_REQUEST_CODE=1002;
    private static final int PICKDOCS_REQUEST_CODE=1003;
    private static final int STORAGE_PERMISSION_CODE = 1004;
    private static final int CAMERA_PERMISSION_CODE = 1005;
    utils utilities = new utils();
    /**
     * Path of the file to upload. An empty value means no attachment, which selects the upload
     * call without a file part. It is set by the compression callbacks or the document picker and
     * reset in clearFields.
     */
    String currentPhotoPath="";
    /**
     * Filled from the master response and handed to the type dialog, so that dialog is empty until
     * the master call has succeeded.
     */
    private ArrayList<model_expense_master> listmodelExpenseMasters = new ArrayList<>();
    /**
     * Id of the chosen expense type, sent as the "type" part; while it is empty, btnApply refuses
     * to submit.
     */
    String typeId="";
    /**
     * Set when the server enables date-wise claims; validation then requires edDate instead of
     * year and month.
     */
    boolean isDate=false;
    boolean isDateCurrent=false;
    /**
     * Set when the server enables the source-of-purchase field; validation then requires edSop.
     */
    boolean isSop=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_claim);
        utilities.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        utilities.changeStatusBarIconColor(this);

        //------ Hide the default ActionBar ------
        getSupportActionBar().hide();

        //------ Assigning ------
        edExpenseType = findViewById(R.id.edExpenseType);
        edDate = findViewById(R.id.edDate);
        edEnterAmount = findViewById(R.id.edEnterAmount);
        edEnterRemarks = findViewById(R.id.edEnterRemarks);
        edSop = findViewById(R.id.edSop);
        edYear = findViewById(R.id.edYear);
        edMonth = findViewById(R.id.edMonth);
        tilYear = findViewById(R.id.tilYear);
        tilMonth = findViewById(R.id.tilMonth);
        tilDate = findViewById(R.id.tilDate);
        tilSop = findViewById(R.id.tilSop);
        // The view is looked up by the id tvAttachFiles, and that is the id onClick switches on
        // for the attach action.
        ivAttachFiles = findViewById(R.id.tvAttachFiles);
        ivBack= findViewById(R.id.ivBack);
        tvReport= findViewById(R.id.tvReport);
        tvFileName= findViewById(R.id.tvFileName);
        btnApply= findViewById(R.id.btnApply);
        pbBar= findViewById(R.id.pbBar);

        //------ ClickListener ------
        ivBack.setOnClickListener(this);
        ivAttachFiles.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        edYear.setOnClickListener(this);
        edMonth.setOnClickListener(this);
        edExpenseType.setOnClickListener(this);
        edDate.setOnClickListener(this);
        btnApply.setOnClickListener(this);

        //------ Load Data ------
        apiCallExpenseClaimMaster();
    }
    /**
     * Loads the master asynchronously and shapes the form in the Retrofit callback. The progress
     * bar shown here is hidden again on every callback path. Until the response arrives the form
     * keeps its layout defaults.
     */
    private void apiCallExpenseClaimMaster() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, String> jsonParams = new HashMap<>();
            // The company code comes from preferences, with an empty default when none was stored.
            jsonParams.put("bukrs", utilities.getString("bukrs", ""));
            ApiConfig apiService = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            Call<ResponseExpenseMaster> myCall;
            myCall = apiService.apiCallExpenseClaimMaster(jsonParams);
            myCall.enqueue(new Callback<ResponseExpenseMaster>() {
                @Override
                public void onResponse(Call<ResponseExpenseMaster> call, Response<ResponseExpenseMaster> response) {
                    utilities.printLog(TAG, call, response);

                    // A non-200 reply is only logged, so the form keeps its default field
                    // visibility and no type is preselected.
                    if (response.code() != 200) {
                        Log.d(TAG, "onFailure: "+response.code());
                    } else {
                        // Status and the flags below arrive as strings and are compared against
                        // the literal "true".
                        if (response.body().getStatus().equals("true")) {
                            listmodelExpenseMasters.clear();
                            listmodelExpenseMasters.addAll(response.body().getListmodelExpenseMasters());
                            if (listmodelExpenseMasters!=null & listmodelExpenseMasters.size() > 0) {
                                // With exactly one expense type there is nothing to choose, so its
                                // value fills the field and its id becomes typeId. With two or
                                // more, the user must pick one from the dialog.
                                if(listmodelExpenseMasters.size() ==1){
                                    edExpenseType.setText(listmodelExpenseMasters.get(0).getValue());
                                    typeId = listmodelExpenseMasters.get(0).getId();
                                }
                            }

                            // Date-wise mode shows one date field in place of month and year, and
                            // isDate switches validation to match.
                            if(response.body().getDate_wise().equals("true")){
                                isDate = true;
                                tilDate.setVisibility(View.VISIBLE);
                                tilMonth.setVisibility(View.GONE);
                                tilYear.setVisibility(View.GONE);
                                // When curr_date_wise is also "true", the date is fixed to today
                                // and the field is disabled. Otherwise today's date is only a
                                // prefilled, editable default.
                                if(response.body().getCurr_date_wise().equals("true")){
                                    isDateCurrent=true;
                                    edDate.setText(utilities.get_current_date_hyphen());
                                    edDate.setEnabled(false);
                                }else{
                                    edDate.setText(utilities.get_current_date_hyphen());
                                    edDate.setEnabled(true);
                                }
                            }else{
                                tilDate.setVisibility(View.GONE);
                                tilMonth.setVisibility(View.VISIBLE);
                                tilYear.setVisibility(View.VISIBLE);
                            }
                            // The SOP field is shown, and made mandatory through isSop, only when
                            // the server asks for it.
                            if(response.body().getSop().equals("true")){
                                isSop= true;
                                tilSop.setVisibility(View.VISIBLE);
                            }else{
                                tilSop.setVisibility(View.GONE);
                            }

                        }
                    }
                    // Reached after both a success and a non-200 reply, so the spinner never stays
                    // on after a response.
                    pbBar.setVisibility(View.INVISIBLE);
                }
                @Override
                public void onFailure(Call<ResponseExpenseMaster> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    Log.d(TAG, "onFailure: "+t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; each picker passes its key string to
        // dialogExpense, and that key comes back as the type argument of onItemClick.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.edYear:
                new dialogExpense(ExpenseClaimActivity.this, this,"year").show();
                break;
            case R.id.edMonth:
                new dialogExpense(ExpenseClaimActivity.this, this,"month").show();
                break;
            case R.id.edExpenseType:
                // The type dialog receives the list loaded by apiCallExpenseClaimMaster; if that
                // call has not finished or failed, the list is empty.
                new dialogExpense(ExpenseClaimActivity.this, this,"type",listmodelExpenseMasters).show();
                break;
            case R.id.edDate:
                utilities.getDate(edDate,this);
                break;
            case R.id.tvReport:
                // Opens ExpenseListActivity on top of this form, which stays on the back stack.
                Intent iReport = new Intent(ExpenseClaimActivity.this, ExpenseListActivity.class);
                startActivity(iReport);
                break;
            case R.id.btnApply:
                // Checks run in order and stop at the first failure with a toast; the upload
                // starts only when all of them pass. For example, with isDate false, a year chosen
                // and the month blank, the result is "Select Month". Remarks are never checked.
                if (TextUtils.isEmpty(edExpenseType.getText().toString())) {
                    utilities.toast("Select Expense Type");
                }else if(typeId==null || typeId.equals("")){
                    utilities.toast("Select Expense type");
                } else if (!isDate && TextUtils.isEmpty(edYear.getText().toString())) {
                    utilities.toast("Select Year");
                } else if (!isDate && TextUtils.isEmpty(edMonth.getText().toString())) {
                    utilities.toast("Select Month");
                }else if (isDate && TextUtils.isEmpty(edDate.getText().toString())) {
                    utilities.toast("Select Date");
                }else if (TextUtils.isEmpty(edEnterAmount.getText().toString())) {
                    utilities.toast("Enter Amount");
                }
                else if(isSop && TextUtils.isEmpty(edSop.getText().toString())){
                    utilities.toast("Enter Source Of Purchase");
                }else{
                  apiCallUploadFileExpense();
                }
                break;
            case R.id.tvAttachFiles:
                // Permissions are asked one at a time: a first tap requests storage and returns,
                // the next tap requests the camera, and the chooser opens only once both are
                // granted.
                if (ContextCompat.checkSelfPermission(ExpenseClaimActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ExpenseClaimActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                }else if (ContextCompat.checkSelfPermission(ExpenseClaimActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ExpenseClaimActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
                }
                else {
                    // The listener below matches the chosen entry by its label text, so these
                    // labels must stay identical to the case strings.
                    final CharSequence[] items = {"Take Photo", "Gallery", "Choose Docs", "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Add Attachment!");

                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            switch (items[item].toString()) {
                                case "Take Photo":
                                    // The camera is given a content URI from FileProvider for a
                                    // fresh file; the authority string must match the provider
                                    // declared in the manifest, or getUriForFile throws.
                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // Ensure that there's a camera activity to handle the intent
                                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                        // Create the File where the photo should go
                                        File photoFile = null;
                                        try {
                                            photoFile = createImageFile();
                                        } catch (IOException ex) {
                                            // Error occurred while creating the File
                                        }
                                        // Continue only if the File was successfully created
                                        if (photoFile != null) {
                                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ExpenseClaimActivity.this, "zalravo.scale.zenutility.fileprovider", photoFile));
                                            // The photo is written to that file, and handling
                                            // continues in onActivityResult under
                                            // REQUEST_IMAGE_CAPTURE.
                                            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                                        }
                                    }
                                    break;
                                case "Gallery":
                                    // Picks one image from the shared MediaStore images; the
                                    // returned URI is decoded to a bitmap in onActivityResult.
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, PICKFILE_REQUEST_CODE);
                                    break;
                                case "Choose Docs":
                                    // Word, PowerPoint, Excel, plain text, PDF and zip types
                                    // offered by the document picker.
                                    String[] mimeTypes = {"application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                            "application/vnd.ms-powerpoint","application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                            "application/vnd.ms-excel","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                            "text/plain","application/pdf","application/zip"};
                                    Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                                    chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                                    // From KitKat on, a wildcard type plus EXTRA_MIME_TYPES limits
                                    // the choice; before that, the types are joined with "|" into
                                    // a single type string.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                        chooseFile.setType("*/*");
                                        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                                    } else {
                                        String mimeTypesStr = "";
                                        // substring drops the trailing "|", so "a|b|" becomes "a|b".
                                        for (int i = 0; i < mimeTypes.length; i++) {
                                            mimeTypesStr += mimeTypes[i] + "|";
                                        }
                                        chooseFile.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
                                    }
                                    startActivityForResult(chooseFile, PICKDOCS_REQUEST_CODE);
                                    break;
                                case "Cancel":
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    /**
     * Sends every form field as a text part whatever the mode, so date mode posts empty year and
     * month, and month mode posts whatever edDate holds. Bukrs and the stored username identify
     * the company and the claimant.
     */
    private void apiCallUploadFileExpense() {
        try {
            pbBar.setVisibility(View.VISIBLE);
            Map<String, RequestBody> jsonParams = new HashMap<>();
            Log.d(TAG, "apiCallUploadFileExpense: "+typeId);
            jsonParams.put("bukrs", utilities.createRequestBody(utilities.getString("bukrs", "")));
            jsonParams.put("idcrd", utilities.createRequestBody(utilities.getString("username", "")));
            jsonParams.put("year", utilities.createRequestBody(edYear.getText().toString()));
            // The month is picked as a name and converted to its number by
            // utilities.getMonthNumber before sending.
            jsonParams.put("month", utilities.createRequestBody(utilities.getMonthNumber(edMonth.getText().toString())));
            jsonParams.put("date", utilities.createRequestBody(edDate.getText().toString()));
            jsonParams.put("remarks", utilities.createRequestBody(edEnterRemarks.getText().toString()));
            jsonParams.put("amount", utilities.createRequestBody(edEnterAmount.getText().toString()));
            jsonParams.put("type", utilities.createRequestBody(typeId));
            jsonParams.put("sop", utilities.createRequestBody(edSop.getText().toString()));

            ApiConfig apiService = RetrofitInstance.getRetrofitClient().create(ApiConfig.class);
            Call<ResponseuploadFileTds> myCall;
            // A non-empty path adds a multipart "file" part built from that path; otherwise the
            // endpoint without a file part is called.
            if (currentPhotoPath != null && currentPhotoPath.length() > 0) {
                myCall = apiService.apiCallUploadFileExpense(utilities.prepareFilePart("file", currentPhotoPath), jsonParams);
            }else {
                myCall = apiService.apiCallUploadFileExpenseWithoutFile(jsonParams);
            }
            myCall.enqueue(new Callback<ResponseuploadFileTds>() {
                @Override
                public void onResponse(Call<ResponseuploadFileTds> call, Response<ResponseuploadFileTds> response) {
                    utilities.printLog(TAG, call, response);

                    if (response.code() != 200) {
                        utilities.toast("Server Error");
                    } else {
                        // On status "true", the server's message is shown and the form is reset.
                        // On any other status, the message is shown and the inputs stay so they
                        // can be corrected.
                        if (response.body().getStatus().equals("true")) {
                            utilities.toast(response.body().getMsg());
                            clearFields();
                        }else{
                            utilities.toast(response.body().getMsg());
                        }
                    }
                    pbBar.setVisibility(View.INVISIBLE);
                }
                @Override
                public void onFailure(Call<ResponseuploadFileTds> call, Throwable t) {
                    pbBar.setVisibility(View.INVISIBLE);
                    Log.d(TAG, "onFailure: "+t.getMessage());
                    utilities.toast("Server Error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the form for the next claim. The expense type and typeId are kept, the date returns
     * to today, and the attachment path and preview are reset, so the next submit goes without a
     * file unless a new one is attached.
     */
    private void clearFields() {
        edDate.setText(utilities.get_current_date_hyphen());
        edYear.setText("");
        edMonth.setText("");
        edEnterAmount.setText("");
        edEnterRemarks.setText("");
        edSop.setText("");
        tvFileName.setText("");
        currentPhotoPath = "";
        ivAttachFiles.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_files));
    }

    /**
     * Compresses either an image file or a bitmap; when both are given, the path wins. The
     * compressed file replaces the attachment, and the source file at the given path is then
     * deleted. The quality is 100, and auto-recycle is off so the bitmap stays usable if the
     * fallback below needs it.
     */
    public void compressImage(String currentPhotoPath,Bitmap bitmap) throws IOException {
      Compress compress  = null;
        if(currentPhotoPath != null) {
            File file = new File(currentPhotoPath);
            compress = Compress.Companion.with(this, file);
        }else if(bitmap != null){
            compress = Compress.Companion.with(this, bitmap);
        }

            compress.setQuality(100)
                    .setAutoRecycle(false)
                    .setCompressListener(new CompressListener() {
                        @Override
                        public void onStart() {
                            Log.d(TAG, "onnStart: started");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.d(TAG, "onnSuccess: " + file.getAbsolutePath());

                            // Decodes the compressed file only to show it as the attachment
                            // preview.
                            BitmapFactory.Options bounds = new BitmapFactory.Options();
                            Bitmap yourImage = BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                            ivAttachFiles.setImageBitmap(yourImage);

                            // The method parameter shadows the field, so the field is reached
                            // through ExpenseClaimActivity.this.
                            ExpenseClaimActivity.this.currentPhotoPath = file.getAbsolutePath();
                            tvFileName.setText(file.getName());
                            // Here the name resolves to the parameter, the original source file,
                            // which is removed so only the compressed copy remains; in the bitmap
                            // case it is null and nothing is deleted.
                            if(currentPhotoPath != null) {
                                try {
                                    File file1 = new File(currentPhotoPath);
                                    if (file1.exists())
                                        file1.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "onnError: " + e.getMessage());
                            // If the compressor fails, the same inputs go to the manual fallback.
                            compressImageOnFailure(currentPhotoPath,bitmap);
                        }
                    }).strategy(Strategies.INSTANCE.compressor()).launch();

    }

    /**
     * Fallback that shrinks the image to a quarter of its width and height and writes it as JPEG
     * at quality 90. For a path it overwrites that same file; for a bitmap it writes a new file
     * from createImageFile. The written file then becomes the attachment.
     */
    private void compressImageOnFailure(String currentPhotoPath,Bitmap bitmap) {
        Bitmap myBitmap=null;
        if (currentPhotoPath != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
             myBitmap = BitmapFactory.decodeFile(currentPhotoPath, bounds);
        }else if (bitmap != null) {
            try {
                myBitmap=bitmap;
                // createImageFile also records the new path under the "path" preference, replacing
                // the last camera path.
                currentPhotoPath = createImageFile().getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Integer division truncates, so a 4032×3024 image becomes 1008×756 and a width of
            // 1001 becomes 250.
            myBitmap = Bitmap.createScaledBitmap(myBitmap, myBitmap.getWidth()/4, myBitmap.getHeight()/4, true);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(currentPhotoPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            ivAttachFiles.setImageBitmap(myBitmap);
            // The field is updated only after the write and preview succeed; any exception above
            // leaves the previous attachment in place.
            ExpenseClaimActivity.this.currentPhotoPath = currentPhotoPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // With EXTRA_OUTPUT the camera writes to the prepared file and may return no
                    // Intent. The image is read from the path recorded by createImageFile.
                    if (data == null) {
                        if (currentPhotoPath != null) {
                            try {
                                compressImage(utilities.getString("path", ""),null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (currentPhotoPath == null) {
                            try {
                                compressImage(utilities.getString("path", ""),null);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (data != null) {
                        try {
                            compressImage(utilities.getString("path", ""),null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case PICKFILE_REQUEST_CODE:
                // The full-size gallery image is loaded as a bitmap and compressed from memory, so
                // no source file is deleted afterwards.
                if(resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    try
                    {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        compressImage(null,bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                    break;
            case PICKDOCS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // The document URI is resolved to a file path by utils.getPath and
                        // uploaded as-is without compression; the preview switches to the document
                        // icon and the file name is shown.
                        currentPhotoPath = utils.getPath(this, data.getData());
                        File file = new File(currentPhotoPath);
                        ivAttachFiles.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_doc));
                        tvFileName.setText(file.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    /**
     * Creates an empty, uniquely named JPEG in the app's external Pictures directory and records
     * its path under the "path" preference for the camera result handler. The name follows the
     * form JPEG_<yyyyMMdd_HHmmss>_<random digits>.jpg.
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
        // The capture path is kept in preferences and read back in onActivityResult only when the
        // camera returns a photo, so a cancelled capture leaves the chosen attachment as it was.
        utilities.setString("path",image.getAbsolutePath());
        return image;
    }
    @Override
    public void onItemClick(String type, View view, int position, Object item) {
        switch (type){
            case "type":
                // The "type" dialog passes a master model whose id becomes typeId; for year and
                // month, the item's toString text is placed in the field.
                model_expense_master expenseMaster = (model_expense_master)item;
              edExpenseType.setText(expenseMaster.getValue());
              typeId = expenseMaster.getId();
              break;
            case "year":
                edYear.setText(item.toString());
                break;
            case "month":
                edMonth.setText(item.toString());
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.getString("typeId", "") != null) {
            typeId = savedInstanceState.getString("typeId","");
        }
        if (savedInstanceState.getString("currentPhotoPath", "") != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath","");
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("typeId",typeId);
        outState.putString("currentPhotoPath",currentPhotoPath);
    }
}
