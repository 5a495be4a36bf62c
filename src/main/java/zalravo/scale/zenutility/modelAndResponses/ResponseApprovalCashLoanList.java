/*
 * Gson reads the status string, and the "data" array into a list of model_cashloan_app_list. The
 * list stays null when the reply has no data key.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseApprovalCashLoanList {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_cashloan_app_list> listmodelCashloanAppLists;

    public String getStatus() {
        return status;
    }

    public ArrayList<model_cashloan_app_list> getListmodelCashloanAppLists() {
        return listmodelCashloanAppLists;
    }
}
