/*
 * Shows a full-width dialog that lists, in a RecyclerView through AdapterGroups, the groups the
 * caller passes in; it makes no request of its own. The adapter receives both this dialog, as its
 * get_category_object callback, and the activity. The back icon closes the dialog.
 */
package zalravo.scale.zenutility.gridRaiseTicket.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridRaiseTicket.RaiseTicketActivity;
import zalravo.scale.zenutility.gridRaiseTicket.adapters.AdapterGroups;
import zalravo.scale.zenutility.interfaces.get_category_object;
import zalravo.scale.zenutility.modelAndResponses.model_type_data;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialog_group_list extends Dialog implements View.OnClickListener, get_category_object {
    private static final String tag = "dialog_group_list";
    utils u = new utils();
    Context c;
    RaiseTicketActivity raiseTicketActivity;
    ProgressBar pbBar;
    RecyclerView rvGroup;
    TextView txtTryAgain;
    ImageView ivBack;
    String selectedGroup = "", createTask;
    AdapterGroups adapterGroups;

    private ArrayList<model_type_data> listDefaultUsernameGroup = new ArrayList<>();

    /**
     * The caller's list is stored as given and later handed to the adapter, so the rows show
     * exactly what the caller built.
     */
    public dialog_group_list(@NonNull Context context, RaiseTicketActivity raiseTicketActivity, ArrayList<model_type_data> listDefaultUsernameGroup) {
        super(context);
        c = context;
        this.raiseTicketActivity = raiseTicketActivity;
        this.listDefaultUsernameGroup = listDefaultUsernameGroup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_group_list);
        // Copies the current window attributes, then makes the dialog full width with its height
        // fitted to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        pbBar = findViewById(R.id.pbBar);
        rvGroup = findViewById(R.id.rvGroup);
        txtTryAgain = findViewById(R.id.txtTryAgain);
        ivBack = findViewById(R.id.ivBack);
        txtTryAgain.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Lays the group rows out in a vertical list.
        rvGroup.setLayoutManager(new LinearLayoutManager(c));
        adapterGroups = new AdapterGroups(c, this, listDefaultUsernameGroup, raiseTicketActivity);
        rvGroup.setAdapter(adapterGroups);
        adapterGroups.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon has a case here.
        switch (view.getId()) {
            case R.id.ivBack:
                dismiss();
                break;
        }
    }


    @Override
    public void getCategoryObject(String category, Object object) {

    }
}
