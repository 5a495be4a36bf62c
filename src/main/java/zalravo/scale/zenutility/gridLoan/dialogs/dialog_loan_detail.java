/*
 * Shows one loan report entry in a full-width dialog. The three-argument constructor stores the
 * item; onCreate then inflates the layout, sizes the window and copies the item's installment
 * count, paid count, installment sum, type, guarantor fields and reason into read-out text fields.
 * The guarantor and reason values pass through getText so blank ones show a dash, and the back
 * icon closes the dialog.
 */
package zalravo.scale.zenutility.gridLoan.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLoan.adapters.AdapterLoanReport;
import zalravo.scale.zenutility.modelAndResponses.model_loan_report;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialog_loan_detail extends Dialog implements View.OnClickListener {
    private static final String TAG = "dialog_loan_detail";
    Context context;
    AdapterLoanReport adapterLoanReport;
    ImageView ivBack;
    utils utilities = new utils();
    TextInputEditText edTotalInstall, edTotalInstallPaid, edTotalInstallSum;
    TextInputEditText edType, edGuarantorName, edGuarantorDepartment, edGuarantorDesignation, edReason;
    model_loan_report item;

    /**
     * Stores no item; the three-argument constructor is the one that supplies the entry onCreate
     * reads.
     */
    public dialog_loan_detail(Context context) {
        super(context);
    }

    public dialog_loan_detail(Context context, AdapterLoanReport adapterLoanReport, model_loan_report item) {
        super(context);
        this.context = context;
        this.adapterLoanReport = adapterLoanReport;
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dailog_detail_loan);
        // Copies the current window attributes first so only width and height change: width fills
        // the screen while height follows the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edTotalInstall = findViewById(R.id.edTotalInstall);
        edTotalInstallPaid = findViewById(R.id.edTotalInstallPaid);
        edTotalInstallSum = findViewById(R.id.edTotalInstallSum);
        edType = findViewById(R.id.edType);
        edGuarantorName = findViewById(R.id.edGuarantorName);
        edGuarantorDepartment = findViewById(R.id.edGuarantorDepartment);
        edGuarantorDesignation = findViewById(R.id.edGuarantorDesignation);
        edReason = findViewById(R.id.edReason);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        // These first four fields are set straight from the item without the dash fallback, so a
        // null value leaves the field empty rather than showing "-" like the last four.
        edTotalInstall.setText(item.getNo_of_inst());
        edTotalInstallPaid.setText(item.getNo_of_inst_paid());
        edTotalInstallSum.setText(item.getSum_of_inst());
        edType.setText(item.getType());
        edGuarantorName.setText(getText(item.getGuarnter_name()));
        edGuarantorDepartment.setText(getText(item.getGuarnter_dept()));
        edGuarantorDesignation.setText(getText(item.getGuarnter_desg()));
        edReason.setText(getText(item.getReason()));

    }

    /**
     * Returns the value unchanged when it has at least one character; null or "" becomes "-", so a
     * missing guarantor name displays as "-".
     */
    private String getText(String Text) {
        if (Text != null && Text.length() > 0) {
            return Text;
        } else {
            return "-";
        }
    }

    @Override
    public void onClick(View view) {

        // Only the back icon is registered with this listener, so any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.ivBack:
                dismiss();
                break;
        }
    }
}
