/*
 * Carries one missed-punch entry bound by Gson from JSON, with idcrd, date, punch and shiftids
 * each kept as a raw String. The accessors only get and set, and toString renders the fields for
 * debugging.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_misspunch_list {
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("date")
    private String date;
    @SerializedName("punch")
    private String punch;
    /**
     * shiftids is a single String, not a list. A JSON array under this key fails to bind, and Gson
     * throws a JsonSyntaxException instead.
     */
    @SerializedName("shiftids")
    private String shiftids;

    @Override
    public String toString() {
        return "model_misspunch_list{" +
                "idcrd='" + idcrd + '\'' +
                ", date='" + date + '\'' +
                ", punch='" + punch + '\'' +
                ", shiftids='" + shiftids + '\'' +
                '}';
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPunch() {
        return punch;
    }

    public void setPunch(String punch) {
        this.punch = punch;
    }

    public String getShiftids() {
        return shiftids;
    }

    public void setShiftids(String shiftids) {
        this.shiftids = shiftids;
    }
}
