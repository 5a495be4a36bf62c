/*
 * Holds one report row that Gson binds from JSON, with every value kept as the String sent under
 * its key. Nothing is derived here: day is stored as received rather than computed from budat, and
 * tothr is not recalculated from tmfrm and tmeto. A setter that changes one of these fields leaves
 * the related ones as they were. The accessors only read and write, and toString prints every
 * field.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_od_report {
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("budat")
    private String budat;
    @SerializedName("day")
    private String day;
    @SerializedName("tmfrm")
    private String tmfrm;
    @SerializedName("tmeto")
    private String tmeto;
    /**
     * tothr is text, so totalling it across rows needs parsing first. An empty value makes
     * Double.parseDouble throw NumberFormatException, and a missing key leaves it null.
     */
    @SerializedName("tothr")
    private String tothr;
    @SerializedName("status")
    private String status;
    /**
     * cname, cnamem and cnamel are bound and stored separately, and none is built from the others.
     */
    @SerializedName("cname")
    private String cname;
    @SerializedName("cnamem")
    private String cnamem;
    @SerializedName("cnamel")
    private String cnamel;
    @SerializedName("remks")
    private String remks;
    @SerializedName("loc")
    private String loc;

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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTmfrm() {
        return tmfrm;
    }

    public void setTmfrm(String tmfrm) {
        this.tmfrm = tmfrm;
    }

    public String getTmeto() {
        return tmeto;
    }

    public void setTmeto(String tmeto) {
        this.tmeto = tmeto;
    }

    public String getTothr() {
        return tothr;
    }

    public void setTothr(String tothr) {
        this.tothr = tothr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCnamem() {
        return cnamem;
    }

    public void setCnamem(String cnamem) {
        this.cnamem = cnamem;
    }

    public String getCnamel() {
        return cnamel;
    }

    public void setCnamel(String cnamel) {
        this.cnamel = cnamel;
    }

    public String getRemks() {
        return remks;
    }

    public void setRemks(String remks) {
        this.remks = remks;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }


    @Override
    public String toString() {
        // Fields print in declaration order with loc last. An absent key shows as 'null' in
        // quotes, the same as the literal text "null".
        return "model_od_report{" +
                "idcrd='" + idcrd + '\'' +
                ", budat='" + budat + '\'' +
                ", day='" + day + '\'' +
                ", tmfrm='" + tmfrm + '\'' +
                ", tmeto='" + tmeto + '\'' +
                ", tothr='" + tothr + '\'' +
                ", status='" + status + '\'' +
                ", cname='" + cname + '\'' +
                ", cnamem='" + cnamem + '\'' +
                ", cnamel='" + cnamel + '\'' +
                ", remks='" + remks + '\'' +
                ", loc='" + loc + '\'' +
                '}';
    }
}
