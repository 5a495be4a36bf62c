/*
 * Gson reads the status string, and the "data" array into a list of model_approval_mb_list. The
 * list is null when that key is missing.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseApprovalMBList {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_approval_mb_list> listmodelApprovalMbLists;

    public String getStatus() {
        return status;
    }

    public ArrayList<model_approval_mb_list> getListmodelApprovalMbLists() {
        return listmodelApprovalMbLists;
    }
}
