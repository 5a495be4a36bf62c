/*
 * Receives one JSON reply that carries several arrays at once. "saving_list" becomes
 * model_tds_savinglist entries, while "type", "year", "reim_list" and "status_arr" are all read
 * into lists of the same model_tds_type class. Gson fills each list on its own, so any of them is
 * null when its key is absent, and nothing here links the entries of one list to another.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTds {
    @SerializedName("status")
    private String status;
    @SerializedName("saving_list")
    private ArrayList<model_tds_savinglist> listmodelTdsSavinglists;

    /**
     * Four fields share the element type model_tds_type, so a change to that class alters how all
     * four arrays are read.
     */
    @SerializedName("type")
    private ArrayList<model_tds_type> listmodelTdsTypes;

    @SerializedName("year")
    private ArrayList<model_tds_type> listmodelTdsYears;

    @SerializedName("reim_list")
    private ArrayList<model_tds_type> listmodelTdsReim;

    /**
     * The key "status_arr" is separate from the top-level "status" string, and this class does not
     * keep the two in step.
     */
    @SerializedName("status_arr")
    private ArrayList<model_tds_type> listmodelTdsStatusArr;


    @Override
    public String toString() {
        // Prints the five lists in declared order, each through ArrayList's toString. A reply
        // holding only "status" "ok" prints status='ok' and null for every list.
        return "ResponseTds{" +
                "status='" + status + '\'' +
                ", listmodelTdsSavinglists=" + listmodelTdsSavinglists +
                ", listmodelTdsTypes=" + listmodelTdsTypes +
                ", listmodelTdsYears=" + listmodelTdsYears +
                ", listmodelTdsReim=" + listmodelTdsReim +
                ", listmodelTdsStatusArr=" + listmodelTdsStatusArr +
                '}';
    }

    public ResponseTds() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<model_tds_savinglist> getListmodelTdsSavinglists() {
        return listmodelTdsSavinglists;
    }

    public void setListmodelTdsSavinglists(ArrayList<model_tds_savinglist> listmodelTdsSavinglists) {
        this.listmodelTdsSavinglists = listmodelTdsSavinglists;
    }

    public ArrayList<model_tds_type> getListmodelTdsTypes() {
        return listmodelTdsTypes;
    }

    public void setListmodelTdsTypes(ArrayList<model_tds_type> listmodelTdsTypes) {
        this.listmodelTdsTypes = listmodelTdsTypes;
    }

    public ArrayList<model_tds_type> getListmodelTdsYears() {
        return listmodelTdsYears;
    }

    public void setListmodelTdsYears(ArrayList<model_tds_type> listmodelTdsYears) {
        this.listmodelTdsYears = listmodelTdsYears;
    }

    public ArrayList<model_tds_type> getListmodelTdsReim() {
        return listmodelTdsReim;
    }

    public void setListmodelTdsReim(ArrayList<model_tds_type> listmodelTdsReim) {
        this.listmodelTdsReim = listmodelTdsReim;
    }

    public ArrayList<model_tds_type> getListmodelTdsStatusArr() {
        return listmodelTdsStatusArr;
    }

    public void setListmodelTdsStatusArr(ArrayList<model_tds_type> listmodelTdsStatusArr) {
        this.listmodelTdsStatusArr = listmodelTdsStatusArr;
    }
}
