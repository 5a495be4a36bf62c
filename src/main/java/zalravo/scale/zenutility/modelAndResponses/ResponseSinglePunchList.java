/*
 * Gson reads the status string, and the "data" array into a list of model_single_punch. The list
 * stays null if that key is absent.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseSinglePunchList {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_single_punch> listSinglePunch;

    public String getStatus() {
        return status;
    }

    public ArrayList<model_single_punch> getListSinglePunch() {
        return listSinglePunch;
    }
}
