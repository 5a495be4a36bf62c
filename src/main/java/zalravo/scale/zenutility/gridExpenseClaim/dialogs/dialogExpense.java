/*
 * Shows a full-width picker dialog whose list depends on the mode string given at construction. In
 * "type" mode it lists the expense master records passed in, in "year" mode it builds six years,
 * and in "month" mode it lists the twelve month names. The chosen list goes to
 * AdapterExpenseDetail with this dialog as its click callback. A picked row is forwarded to
 * ExpenseClaimActivity's onItemClick and then the dialog closes, while the back icon only closes
 * it.
 */
package zalravo.scale.zenutility.gridExpenseClaim.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridExpenseClaim.ExpenseClaimActivity;
import zalravo.scale.zenutility.gridExpenseClaim.adapters.AdapterExpenseDetail;
import zalravo.scale.zenutility.interfaces.on_item_click;
import zalravo.scale.zenutility.modelAndResponses.model_expense_master;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialogExpense extends Dialog implements on_item_click, View.OnClickListener
{
    private static final String TAG = "dialogExpense";
    AdapterExpenseDetail adapterExpenseDetail;
    RecyclerView rvList;
    TextView tvHead;
    Context context;
    ExpenseClaimActivity expenseClaimActivity;
    ImageView ivBack;
    utils utilities=new utils();
    /**
     * Selects which list onCreate builds; only "type", "year" and "month" are handled, and any
     * other value leaves the RecyclerView with no adapter.
     */
    String from="";
    ArrayList<String> listYear=new ArrayList<>();
    ArrayList<String> listMonth=new ArrayList<>();
    /**
     * Filled only by the four-argument constructor; the three-argument one leaves it empty, so
     * "type" mode built that way shows no rows.
     */
    ArrayList<model_expense_master> listmodelExpenseMasters=new ArrayList<>();
    public dialogExpense(Context context, ExpenseClaimActivity expenseClaimActivity, String from) {
        super(context);
        this.context=context;
        this.expenseClaimActivity=expenseClaimActivity;
        this.from =from;
    }

    public dialogExpense(Context context, ExpenseClaimActivity expenseClaimActivity, String from, ArrayList<model_expense_master> listmodelExpenseMasters) {
        super(context);
        this.context=context;
        this.expenseClaimActivity=expenseClaimActivity;
        this.from =from;
        this.listmodelExpenseMasters=listmodelExpenseMasters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dailog_expense);

        // Copies the current window attributes first so that only width and height change and
        // every other attribute is kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = this.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvHead=findViewById(R.id.tvHead);
        rvList=findViewById(R.id.rvList);
        ivBack=findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        // A switch on a String throws NullPointerException if from is null.
        switch (from)
        {
            case "type":
                tvHead.setText("Select Expense Type");
                rvList.setLayoutManager(new LinearLayoutManager(context));
                adapterExpenseDetail=new AdapterExpenseDetail(context,this,listmodelExpenseMasters,from);
                rvList.setAdapter(adapterExpenseDetail);
                adapterExpenseDetail.notifyDataSetChanged();
                break;
            case "year":
                tvHead.setText("Select Year");
                // With current year Y, the loop adds Y, Y-1 down to Y-4; reversing gives Y-4..Y,
                // then Y+1 is appended, so six ascending years. parseInt throws
                // NumberFormatException if the year text is not digits.
                int startYearFrom=Integer.parseInt(utilities.getCurrentYear());
                for(int i=0;i<5;i++)
                    listYear.add(""+(startYearFrom-i));
                Collections.reverse(listYear);
                listYear.add(""+(startYearFrom+1));
                rvList.setLayoutManager(new LinearLayoutManager(context));
                adapterExpenseDetail=new AdapterExpenseDetail(context,this,listYear,from);
                rvList.setAdapter(adapterExpenseDetail);
                adapterExpenseDetail.notifyDataSetChanged();
                break;
            case "month":
                tvHead.setText("Select Month");
                listMonth.add("January");
                listMonth.add("February");
                listMonth.add("March");
                listMonth.add("April");
                listMonth.add("May");
                listMonth.add("June");
                listMonth.add("July");
                listMonth.add("August");
                listMonth.add("September");
                listMonth.add("October");
                listMonth.add("November");
                listMonth.add("December");
                rvList.setLayoutManager(new LinearLayoutManager(context));
                adapterExpenseDetail=new AdapterExpenseDetail(context,this,listMonth,from);
                rvList.setAdapter(adapterExpenseDetail);
                adapterExpenseDetail.notifyDataSetChanged();
                break;
        }
    }
    

    @Override
    public void onItemClick(String tag, View view, int position, Object item) {
        // Without an activity the pick is ignored and the dialog stays open.
        if(expenseClaimActivity!=null)
        {
            // Forwards before dismissing so the activity receives the item while the dialog is
            // still showing.
            expenseClaimActivity.onItemClick(tag,view,position,item);
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener.
        switch (view.getId())
        {
            case R.id.ivBack:
                dismiss();
                break;
        }
    }
}
