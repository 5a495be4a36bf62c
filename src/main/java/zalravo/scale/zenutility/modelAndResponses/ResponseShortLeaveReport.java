/*
 * Wraps a JSON reply whose "status" is kept as text and whose "data" array becomes a list of
 * model_short_leave_report entries in the array's order.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseShortLeaveReport {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_short_leave_report> listmodelShortLeaveReport;

    @Override
    public String toString() {
        // The list prints as ArrayList does, so an empty array shows as [] and a missing key shows
        // as null, which tells the two cases apart in logs.
        return "ResponseShortLeaveReport{" +
                "status='" + status + '\'' +
                ", listmodelShortLeaveReport=" + listmodelShortLeaveReport +
                '}';
    }

    public ResponseShortLeaveReport() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<model_short_leave_report> getListmodelShortLeaveReport() {
        return listmodelShortLeaveReport;
    }

    public void setListmodelShortLeaveReport(ArrayList<model_short_leave_report> listmodelShortLeaveReport) {
        this.listmodelShortLeaveReport = listmodelShortLeaveReport;
    }
}
