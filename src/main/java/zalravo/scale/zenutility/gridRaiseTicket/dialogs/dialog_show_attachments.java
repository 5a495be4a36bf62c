/*
 * Shows a task's attachments in a full-width dialog. It fetches the list from a server by task id
 * and displays it in a RecyclerView. onCreate sizes the window, creates AdapterAttachments over
 * attachmentsArrayList and attaches it, and only then calls checkTasksAttachments. That method
 * sends api_key and task_id through Retrofit asynchronously. When the reply has status "true" and
 * non-empty data, the entries are appended to the same list and the adapter is notified.
 */
package zalravo.scale.zenutility.gridRaiseTicket.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.adapters.AdapterAttachments;
import zalravo.scale.zenutility.modelAndResponses.ResponseCheckAttachments;
import zalravo.scale.zenutility.modelAndResponses.model_attachments;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialog_show_attachments extends Dialog {
    /**
     * Tag for the Log.e call in onFailure.
     */
    private static final String TAG = "dialog_show_attachments";
    Context c;
    RecyclerView rvAttach;
    String id;
    /**
     * Created empty when the dialog is constructed. onCreate hands it to the adapter, and the
     * network callback later appends to it.
     */
    private ArrayList<model_attachments> attachmentsArrayList = new ArrayList<>();
    AdapterAttachments adapterAttachments;
    utils u = new utils();
    /**
     * id is sent as task_id in the request.
     */
    public dialog_show_attachments(Context context, String id) {
        super(context);
        this.c = context;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_show_attachments);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // copyFrom keeps the dialog's existing window attributes, so only the width and height set
        // below change: full screen width, height following content.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        rvAttach = findViewById(R.id.rvAttach);
        rvAttach.setLayoutManager(new LinearLayoutManager(c));
        adapterAttachments = new AdapterAttachments(c, dialog_show_attachments.this, attachmentsArrayList);
        rvAttach.setAdapter(adapterAttachments);
        // The list is still empty here, so the dialog first shows no rows until the request fills
        // it.
        adapterAttachments.notifyDataSetChanged();

        // Called after adapterAttachments is assigned, so the response callback never meets a null
        // adapter.
        checkTasksAttachments();

    }

    private void checkTasksAttachments() {
        try{
            Map<String, String> data = new HashMap<>();
            // Both settings come from utils.getString with a fallback, so a missing api key is
            // sent as an empty string.
            data.put("api_key", u.getString("apikey", ""));
            data.put("task_id", id);
            // A new Retrofit instance is built for each call, using the stored appserver_zt_url as
            // the base URL when one is saved.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(u.getString("appserver_zt_url", "https://www.appserver.example/zt/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiConfig api = retrofit.create(ApiConfig.class);
            Call<ResponseCheckAttachments> call = api.checkAttachments(data);
            // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on
            // the main thread, which lets the callback touch the adapter.
            call.enqueue(new Callback<ResponseCheckAttachments>() {
                @Override
                public void onResponse(Call<ResponseCheckAttachments> call, Response<ResponseCheckAttachments> response) {
                    if (response!=null){
                        if (response.isSuccessful()) {
                            // Only the exact status "true" loads data. Any other status leaves the
                            // list as it is.
                            if (response.body().getStatus().equals("true")) {
                                if (response.body().getData() != null) {
                                    // Null or empty data adds nothing, so the dialog stays empty.
                                    if (response.body().getData().size() > 0) {
                                        try{
                                            // Appends rather than replaces. The list starts empty
                                            // and is filled once per onCreate.
                                            attachmentsArrayList.addAll(response.body().getData());
                                            adapterAttachments.notifyDataSetChanged();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (response.body().getStatus().equals("false")) {
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseCheckAttachments> call, Throwable t) {
                    // Network failures are only logged, and the dialog keeps showing an empty
                    // list.
                    Log.e(TAG, "Throwable: "+t.getMessage());
                }
            });
        }
        catch (Exception e){
            // Errors while building the request are printed rather than thrown, so the dialog
            // still opens.
            e.printStackTrace();
        }
    }


}
