/*
 * Holds a JSON reply with a "status" string, an "img_path" string and a "data_arr" array, which
 * Gson reads into a list of model_tds_report entries.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTdsReport {
    @SerializedName("status")
    private String status;
    /**
     * Kept as plain text; no path joining or checking happens here.
     */
    @SerializedName("img_path")
    private String img_path;
    /**
     * The key is "data_arr", not the "data" used by the other replies in this package, so a
     * payload that puts its array under "data" leaves this list null.
     */
    @SerializedName("data_arr")
    private ArrayList<model_tds_report> listmodelTdsReports;

    @Override
    public String toString() {
        return "ResponseTdsReport{" +
                "status='" + status + '\'' +
                ", img_path='" + img_path + '\'' +
                ", listmodelTdsReports=" + listmodelTdsReports +
                '}';
    }

    public ResponseTdsReport() {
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

    public ArrayList<model_tds_report> getListmodelTdsReports() {
        return listmodelTdsReports;
    }

    public void setListmodelTdsReports(ArrayList<model_tds_report> listmodelTdsReports) {
        this.listmodelTdsReports = listmodelTdsReports;
    }
}
