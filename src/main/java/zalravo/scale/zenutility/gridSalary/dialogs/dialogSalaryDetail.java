/*
 * Shows a list of salary records in a dialog that stretches to the screen width, laying the
 * records out two per row. The caller passes the records in the constructor. onCreate inflates the
 * layout, widens the window and binds an adapter over that same list, and the back icon closes the
 * dialog.
 */
package zalravo.scale.zenutility.gridSalary.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridSalary.AdapterSalary;
import zalravo.scale.zenutility.gridSalary.SalaryActivity;
import zalravo.scale.zenutility.modelAndResponses.model_sal;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialogSalaryDetail extends Dialog implements View.OnClickListener {
    private static final String TAG = "dialogSalaryDetail";
    utils u = new utils();
    Context c;
    SalaryActivity salaryActivity;
    ArrayList<model_sal> listModelSals;
    RecyclerView rvList;
    ProgressBar pbBar;
    ImageView ivBack;
    AdapterSalary adapterSalary;

    public dialogSalaryDetail(Context c, SalaryActivity salaryActivity, ArrayList<model_sal> listModelSals) {
        super(c);
        this.c = c;
        this.salaryActivity = salaryActivity;
        this.listModelSals = listModelSals;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dailog_detail_salary);

        // Starts from a copy of the window's current attributes so only width and height change:
        // width fills the screen and height follows the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        rvList = findViewById(R.id.rvList);
        pbBar = findViewById(R.id.pbBar);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        rvList.setLayoutManager(new GridLayoutManager(c, 2));
        // The dialog itself is handed to the adapter along with the records, so the adapter holds
        // a reference to the dialog it is shown in.
        adapterSalary = new AdapterSalary(c, this, listModelSals);
        rvList.setAdapter(adapterSalary);
        adapterSalary.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                dismiss();
                break;
        }
    }
}
