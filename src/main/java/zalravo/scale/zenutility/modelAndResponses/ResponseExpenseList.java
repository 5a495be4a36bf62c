/*
 * Maps an expense-list reply into a status, an img_path string, the date_wise and curr_date_wise
 * strings, an sop string and the "data_arr" array of model_expense_list rows. Gson builds the list
 * from the array and leaves any key absent from the JSON null. Nothing here parses the dates or
 * ties img_path to the rows; every value passes through as the server sent it.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseExpenseList {

        @SerializedName("status")
        private String status;

        @SerializedName("img_path")
        private String img_path;

        @SerializedName("date_wise")
        private String date_wise;

        @SerializedName("curr_date_wise")
        private String curr_date_wise;

        @SerializedName("sop")
        private String sop;

        /**
         * The key is "data_arr", not "data" as in several sibling responses. Changing the
         * annotation to "data" would leave this list null for replies that use "data_arr".
         */
        @SerializedName("data_arr")
        private ArrayList<model_expense_list> listmodelExpenseLists;

    @Override
    public String toString() {
        // The list prints last, after the five quoted strings, in the same order the fields are
        // declared.
        return "ResponseExpenseList{" +
                "status='" + status + '\'' +
                ", img_path='" + img_path + '\'' +
                ", date_wise='" + date_wise + '\'' +
                ", curr_date_wise='" + curr_date_wise + '\'' +
                ", sop='" + sop + '\'' +
                ", listmodelExpenseLists=" + listmodelExpenseLists +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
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

    /**
     * Returns the stored list rather than a copy, so edits made by a caller are visible to later
     * readers of this object.
     */
    public ArrayList<model_expense_list> getListmodelExpenseLists() {
        return listmodelExpenseLists;
    }

    public void setListmodelExpenseLists(ArrayList<model_expense_list> listmodelExpenseLists) {
        this.listmodelExpenseLists = listmodelExpenseLists;
    }
}
