/*
 * Maps a reply whose "data" array becomes an ArrayList of model_leave_summary, alongside a status
 * string. Gson sets both fields by key and leaves either one null when its key is missing.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseLeaveSummary {

        @SerializedName("status")
        private String status;

        @SerializedName("data")
        private ArrayList<model_leave_summary> listmodelLeaveSummaries;

    @Override
    public String toString() {
        return "ResponseLeaveSummary{" +
                "status='" + status + '\'' +
                ", listmodelLeaveSummaries=" + listmodelLeaveSummaries +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list rather than a copy, so edits made by a caller show in later toString
     * output.
     */
    public ArrayList<model_leave_summary> getListmodelLeaveSummaries() {
        return listmodelLeaveSummaries;
    }

    public void setListmodelLeaveSummaries(ArrayList<model_leave_summary> listmodelLeaveSummaries) {
        this.listmodelLeaveSummaries = listmodelLeaveSummaries;
    }
}
