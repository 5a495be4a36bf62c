/*
 * Holds one punch record bound by Gson, with idcrd, budat, counter, punch and punchlog each stored
 * as the raw String sent under its key. The accessors only read and write fields, and toString
 * prints every field.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_punches {

    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("budat")
    private String budat;
    /**
     * Because counter is a String, sorting records by it is character-wise, so "10" comes before
     * "9". Convert it to a number to order records numerically.
     */
    @SerializedName("counter")
    private String counter;
    @SerializedName("punch")
    private String punch;

    /**
     * punchlog is kept independently of punch, and setting one does not update the other.
     */
    @SerializedName("punchlog")
    private String punchlog;

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getBudat() {
        return budat;
    }

    public void setBudat(String budat) {
        this.budat = budat;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getPunch() {
        return punch;
    }

    public void setPunch(String punch) {
        this.punch = punch;
    }

    public String getPunchlog() {
        return punchlog;
    }

    public void setPunchlog(String punchlog) {
        this.punchlog = punchlog;
    }

    @Override
    public String toString() {
        return "model_punches{" +
                "idcrd='" + idcrd + '\'' +
                ", budat='" + budat + '\'' +
                ", counter='" + counter + '\'' +
                ", punch='" + punch + '\'' +
                ", punchlog='" + punchlog + '\'' +
                '}';
    }
}
