/*
 * Binds each loan report to one row of four text fields: loan amount, pending amount and status,
 * plus a details field that opens a dialog for that row. It reads the list passed in by
 * LoanActivity, so its rows follow that activity's in-place changes once notifyDataSetChanged is
 * called.
 */
package zalravo.scale.zenutility.gridLoan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLoan.LoanActivity;
import zalravo.scale.zenutility.gridLoan.dialogs.dialog_loan_detail;
import zalravo.scale.zenutility.modelAndResponses.model_loan_report;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterLoanReport extends RecyclerView.Adapter<AdapterLoanReport.Holder> {

    private static final String TAG = "AdapterLoanReport";
    utils u = new utils();
    Context c;
    LoanActivity loanActivity;
    /**
     * The same list object that LoanActivity clears and refills.
     */
    ArrayList<model_loan_report> listmodelLoanReports;

    public AdapterLoanReport(Context c, LoanActivity loanActivity, ArrayList<model_loan_report> listmodelLoanReports) {
        this.c = c;
        this.loanActivity = loanActivity;
        this.listmodelLoanReports = listmodelLoanReports;
    }

    /**
     * Looks up the four fields once per inflated row view, so binding does not search the view
     * tree again.
     */
    public class Holder extends RecyclerView.ViewHolder {

        TextInputEditText edLoanAmount;
        TextInputEditText edPendingAmount;
        TextInputEditText edStatus;
        TextInputEditText edDetails;

        public Holder(View itemView) {
            super(itemView);

            edLoanAmount = itemView.findViewById(R.id.edLoanAmount);
            edPendingAmount = itemView.findViewById(R.id.edPendingAmount);
            edStatus = itemView.findViewById(R.id.edStatus);
            edDetails = itemView.findViewById(R.id.edDetails);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_loan_report, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // ld is captured by the click listener below. Each bind sets a new listener, so a recycled
        // row opens the dialog for the report it currently shows.
        model_loan_report ld = listmodelLoanReports.get(position);

        holder.edLoanAmount.setText(ld.getLoan_amt());
        holder.edPendingAmount.setText(ld.getPndg_amt());
        holder.edStatus.setText(ld.getStatus());

        holder.edDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the adapter's context and this adapter rather than the
                // activity.
                new dialog_loan_detail(c, AdapterLoanReport.this, ld).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it matches the rows LoanActivity last
        // stored.
        return listmodelLoanReports.size();
    }
}
