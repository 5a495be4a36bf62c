/*
 * Shows a dialog for picking one ticket category value: a list entry, a classification or a
 * priority, chosen by the code "l", "c" or "p" passed to the constructor. That code decides which
 * of three spinner rows is made visible and what the add button returns. onCreate wires three
 * empty spinner adapters, then one request fetches all three option lists. The response fills each
 * model list and a parallel list of descriptions, refreshes the adapters, and moves each spinner
 * to the entry matching the preselected object. Spinner selections write back to the selected
 * fields by index, and the add button returns the active pick to
 * RaiseTicketActivity.getCategoryObject.
 */
package zalravo.scale.zenutility.gridRaiseTicket.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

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
import zalravo.scale.zenutility.modelAndResponses.ResponsePrioirtyListClassification;
import zalravo.scale.zenutility.modelAndResponses.model_classification;
import zalravo.scale.zenutility.modelAndResponses.model_list;
import zalravo.scale.zenutility.modelAndResponses.model_priority;
import zalravo.scale.zenutility.utilitypack.ApiConfig;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialog_category extends Dialog implements View.OnClickListener {
    private static final String TAG = "dialog_category";
    Context c;
    RaiseTicketActivity raiseTicketActivity;
    String category;
    /**
     * The caller's current pick. onCreate casts it to the model type named by category, so its
     * runtime type must match that code.
     */
    Object object;
    AppCompatSpinner spList, spClassification, spPriority;
    Button btnClose, btnAdd;
    private ArrayList<model_priority> listPriority = new ArrayList<>();
    private ArrayList<model_classification> listClassification = new ArrayList<>();
    private ArrayList<model_list> listList = new ArrayList<>();
    /**
     * Each string list holds the descriptions of the model list above, in the same order, and
     * backs one spinner adapter. Spinner position i therefore maps to model i in the matching
     * list.
     */
    private ArrayList<String> listSpPriority = new ArrayList<>();
    private ArrayList<String> listSpList = new ArrayList<>();
    private ArrayList<String> listSpClassification = new ArrayList<>();
    ArrayAdapter<String> adpSpList, adpClassification, adpSpPriority;
    utils u = new utils();

    /**
     * Start as objects made here. onCreate replaces the one for the active category, and the
     * spinner listeners overwrite them as items get selected.
     */
    model_priority selectedPriority = new model_priority();
    model_classification selectedClassification = new model_classification();
    model_list selectedList = new model_list();
    LinearLayout llList, llPriority, llClassification;


    /**
     * A category other than "l", "c" or "p" shows no row, and the add button then returns nothing.
     */
    public dialog_category(@NonNull Context context, RaiseTicketActivity raiseTicketActivity, String category, Object object) {
        super(context);
        this.c = context;
        this.raiseTicketActivity = raiseTicketActivity;
        this.category = category;
        this.object = object;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_layout_category);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        spList = findViewById(R.id.spList);
        spClassification = findViewById(R.id.spClassification);
        spPriority = findViewById(R.id.spPriority);
        btnClose = findViewById(R.id.btnClose);
        btnAdd = findViewById(R.id.btnAdd);

        llList = findViewById(R.id.llList);
        llPriority = findViewById(R.id.llPriority);
        llClassification = findViewById(R.id.llClassification);

        btnClose.setOnClickListener(this);
        btnAdd.setOnClickListener(this);

        // Listeners go on before the adapters, which start empty, so no selection can happen until
        // data arrives.
        spinnerListeners(spList);
        spinnerListeners(spClassification);
        spinnerListeners(spPriority);

        // Each adapter wraps its string list directly, so filling that list and calling
        // notifyDataSetChanged is how fetched data reaches the spinner.
        adpSpList = new ArrayAdapter<>(c, android.R.layout.simple_spinner_item, listSpList);
        adpSpList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spList.setAdapter(adpSpList);

        adpClassification = new ArrayAdapter<>(c, android.R.layout.simple_spinner_item, listSpClassification);
        adpClassification.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spClassification.setAdapter(adpClassification);

        adpSpPriority = new ArrayAdapter<>(c, android.R.layout.simple_spinner_item, listSpPriority);
        adpSpPriority.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPriority.setAdapter(adpSpPriority);

        // Only the row for this category is made visible. The other two selected fields keep the
        // objects created at field initialisation.
        switch (category) {
            case "l":
                llList.setVisibility(View.VISIBLE);
                selectedList = (model_list) object;
                break;

            case "c":
                llClassification.setVisibility(View.VISIBLE);
                selectedClassification = (model_classification) object;
                break;

            case "p":
                llPriority.setVisibility(View.VISIBLE);
                selectedPriority = (model_priority) object;
                break;
        }

        // Runs after the adapters exist, because the response writes into them.
        apiCallToFetchPriorityListClassification();
    }

    /**
     * One request returns all three lists, even though only one row is shown.
     */
    private void apiCallToFetchPriorityListClassification() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("api_key", u.getString("apikey", ""));
            map.put("task_group", "");
            map.put("username", u.getString("username", ""));

            Retrofit retrofit = new Retrofit.Builder().baseUrl(u.getString("backend_api_url", "https://www.backend.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Call<ResponsePrioirtyListClassification> call = retrofit.create(ApiConfig.class).fetchPrioListClassii(map);
            call.enqueue(new Callback<ResponsePrioirtyListClassification>() {
                @Override
                public void onResponse(@NonNull Call<ResponsePrioirtyListClassification> call, @NonNull Response<ResponsePrioirtyListClassification> response) {
                    Log.e("urlBase: ", response.raw().request().url().toString());
                    Log.e(TAG, "onResponseCode: " + response.code());

                    // Data is filled only for HTTP 200 with status "true". Status "false" shows a
                    // toast, and any other code does nothing.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("true")) {
                            listPriority.addAll(response.body().getListPriority());
                            listClassification.addAll(response.body().getListClassification());
                            listList.addAll(response.body().getListList());

                            // Descriptions are built in the same order as the models so spinner
                            // indexes line up with model indexes.
                            for (model_priority p : listPriority) {
                                listSpPriority.add(p.getDesc());
                            }

                            for (model_classification classification : listClassification) {
                                listSpClassification.add(classification.getDesc());
                            }

                            for (model_list l : listList) {
                                listSpList.add(l.getDesc());
                            }

                            adpClassification.notifyDataSetChanged();
                            adpSpList.notifyDataSetChanged();
                            adpSpPriority.notifyDataSetChanged();

                            // Selects the entry whose desc equals the preselected desc; the loop
                            // has no break, so with repeated descs the last one wins. Example:
                            // descs [Low, High, Low] with Low preselected select index 2. The
                            // listener then replaces the preselected object with the model at that
                            // index.
                            if (selectedPriority != null) {
                                for (int i = 0; i < listSpPriority.size(); i++) {
                                    if (listSpPriority.get(i).equals(selectedPriority.getDesc())) {
                                        spPriority.setSelection(i);
                                    }
                                }
                            }

                            if (selectedClassification != null) {
                                for (int i = 0; i < listSpClassification.size(); i++) {
                                    if (listSpClassification.get(i).equals(selectedClassification.getDesc())) {
                                        spClassification.setSelection(i);
                                    }
                                }
                            }

                            if (selectedList != null) {
                                for (int i = 0; i < listSpList.size(); i++) {
                                    if (listSpList.get(i).equals(selectedList.getDesc())) {
                                        spList.setSelection(i);
                                    }
                                }
                            }
                        } else if (response.body().getStatus().equals("false")) {
                            Toast.makeText(c, "No Data", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponsePrioirtyListClassification> call, @NonNull Throwable t) {
                    Log.e(TAG, "Throwable: " + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener per spinner; it switches on the spinner's id to decide which selected field to
     * set. It takes the model at position i, relying on the parallel index order.
     */
    private void spinnerListeners(AppCompatSpinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (spinner.getId()) {

                    case R.id.spPriority:
                        selectedPriority = listPriority.get(i);
                        break;

                    case R.id.spClassification:
                        selectedClassification = listClassification.get(i);
                        break;

                    case R.id.spList:
                        selectedList = listList.get(i);
                        break;
                }
            }

            // Leaves the previous pick in place.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnClose:
                dismiss();
                break;

            // The pick is sent only when the active category's list is non-empty, that is when the
            // fetch returned data. The dialog closes either way.
            case R.id.btnAdd:
                if (raiseTicketActivity != null) {
                    switch (category) {

                        case "p":
                            if (listSpPriority != null && listSpPriority.size() > 0)
                                raiseTicketActivity.getCategoryObject("p", selectedPriority);
                            break;

                        case "c":
                            if (listSpClassification != null && listSpClassification.size() > 0)
                                raiseTicketActivity.getCategoryObject("c", selectedClassification);
                            break;

                        case "l":
                            if (listSpList != null && listSpList.size() > 0)
                                raiseTicketActivity.getCategoryObject("l", selectedList);
                            break;
                    }
                }
                dismiss();
                break;
        }
    }
}
