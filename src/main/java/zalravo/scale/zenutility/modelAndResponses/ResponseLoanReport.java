/*
 * Maps a reply whose "data" array becomes an ArrayList of model_loan_report, next to a status
 * string. Gson matches both by key and leaves absent keys null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseLoanReport {
        @SerializedName("status")
        private String status;

        @SerializedName("data")
        private ArrayList<model_loan_report> listmodelLoanReports;

    @Override
    public String toString() {
        return "ResponseLoanReport{" +
                "status='" + status + '\'' +
                ", listmodelLoanReports=" + listmodelLoanReports +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the list itself; an empty JSON array gives an empty list here, while a missing key
     * gives null.
     */
    public ArrayList<model_loan_report> getListmodelLoanReports() {
        return listmodelLoanReports;
    }

    public void setListmodelLoanReports(ArrayList<model_loan_report> listmodelLoanReports) {
        this.listmodelLoanReports = listmodelLoanReports;
    }
}
