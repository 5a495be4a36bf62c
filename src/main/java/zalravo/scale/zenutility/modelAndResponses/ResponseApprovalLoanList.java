/*
 * Gson reads the status string, and the "data" array into a list of model_approval_loanlist. The
 * list stays null when the reply has no data key.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseApprovalLoanList {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_approval_loanlist> listmodelApprovalLoanlists;

    public String getStatus() {
        return status;
    }

    public ArrayList<model_approval_loanlist> getListmodelApprovalLoanlists() {
        return listmodelApprovalLoanlists;
    }
}
