/*
 * Adds a "data" list of model_od_report rows to the status/msg reply inherited from
 * ResponseApproveReject.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOdReport extends ResponseApproveReject {
    @SerializedName("data")
    private ArrayList<model_od_report> listmodelOdReports;

    public ArrayList<model_od_report> getListmodelOdReports() {
        return listmodelOdReports;
    }
}
