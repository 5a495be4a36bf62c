/*
 * Gson reads the status string, and the "data" array into a list of model_misspunch_list. The list
 * is null when that key is absent.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseMissPunchList {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_misspunch_list> listmodelMisspunchLists;

    public String getStatus() {
        return status;
    }

    public ArrayList<model_misspunch_list> getListmodelMisspunchLists() {
        return listmodelMisspunchLists;
    }
}
