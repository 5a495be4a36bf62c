/*
 * Maps a reply carrying a status, an "emp_claim_arr" array read into an ArrayList of
 * model_expense_master, and the date_wise, curr_date_wise and sop strings. It shares those last
 * three keys with ResponseExpenseList but names its array differently. The same JSON therefore
 * fills the list in only one of the two classes.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseExpenseMaster {

        @SerializedName("status")
        private String status;

        /**
         * An empty array gives an empty list and a missing key gives null, so code that sizes or
         * iterates the list must tell the two apart.
         */
        @SerializedName("emp_claim_arr")
        private ArrayList<model_expense_master> listmodelExpenseMasters;

        /**
         * Held as raw text with no date parsing here, so any format the server sends reaches the
         * caller unchanged.
         */
        @SerializedName("date_wise")
        private String date_wise;

        @SerializedName("curr_date_wise")
        private String curr_date_wise;

        @SerializedName("sop")
        private String sop;

    @Override
    public String toString() {
        return "ResponseExpenseMaster{" +
                "status='" + status + '\'' +
                ", listmodelExpenseMasters=" + listmodelExpenseMasters +
                ", date_wise='" + date_wise + '\'' +
                ", curr_date_wise='" + curr_date_wise + '\'' +
                ", sop='" + sop + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<model_expense_master> getListmodelExpenseMasters() {
        return listmodelExpenseMasters;
    }

    public void setListmodelExpenseMasters(ArrayList<model_expense_master> listmodelExpenseMasters) {
        this.listmodelExpenseMasters = listmodelExpenseMasters;
    }

    public String getDate_wise() {
        return date_wise;
    }

    public void setDate_wise(String date_wise) {
        this.date_wise = date_wise;
    }

    public String getCurr_date_wise() {
        return curr_date_wise;
    }

    public void setCurr_date_wise(String curr_date_wise) {
        this.curr_date_wise = curr_date_wise;
    }

    public String getSop() {
        return sop;
    }

    public void setSop(String sop) {
        this.sop = sop;
    }
}
