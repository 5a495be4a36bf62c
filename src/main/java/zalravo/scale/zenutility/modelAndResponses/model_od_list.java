/*
 * Describes one row of the data list inside model_od, filled by Gson from keys such as p_idcrd,
 * p_budat, from and to. Every value stays the String that was sent. Nothing here checks that from,
 * to and tothr agree, or that any field fits a format. The accessors only get and set, and
 * toString prints all fields.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_od_list {
    @SerializedName("p_idcrd")
    private String p_idcrd;
    /**
     * counter is text, so sorting rows by it compares characters rather than numbers. For example,
     * "10" sorts before "9" because '1' is less than '9'. Parse the value first to order rows
     * numerically.
     */
    @SerializedName("counter")
    private String counter;
    @SerializedName("p_budat")
    private String p_budat;
    @SerializedName("remks")
    private String remks;
    @SerializedName("approval_status")
    private String approval_status;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("tothr")
    private String tothr;
    /**
     * p_status and p_statusnm are separate keys stored independently, and changing one through its
     * setter leaves the other untouched.
     */
    @SerializedName("p_status")
    private String p_status;
    /**
     * cname, cnamem and cnamel are three independent fields, and none is derived from or checked
     * against the others.
     */
    @SerializedName("cname")
    private String cname;
    @SerializedName("cnamem")
    private String cnamem;
    @SerializedName("cnamel")
    private String cnamel;
    @SerializedName("p_statusnm")
    private String p_statusnm;

    @Override
    public String toString() {
        // Output follows field declaration order, and null fields appear as 'null' inside the
        // quotes.
        return "model_od_list{" +
                "p_idcrd='" + p_idcrd + '\'' +
                ", counter='" + counter + '\'' +
                ", p_budat='" + p_budat + '\'' +
                ", remks='" + remks + '\'' +
                ", approval_status='" + approval_status + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", tothr='" + tothr + '\'' +
                ", p_status='" + p_status + '\'' +
                ", cname='" + cname + '\'' +
                ", cnamem='" + cnamem + '\'' +
                ", cnamel='" + cnamel + '\'' +
                ", p_statusnm='" + p_statusnm + '\'' +
                '}';
    }

    public String getP_idcrd() {
        return p_idcrd;
    }

    public void setP_idcrd(String p_idcrd) {
        this.p_idcrd = p_idcrd;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getP_budat() {
        return p_budat;
    }

    public void setP_budat(String p_budat) {
        this.p_budat = p_budat;
    }

    public String getRemks() {
        return remks;
    }

    public void setRemks(String remks) {
        this.remks = remks;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTothr() {
        return tothr;
    }

    public void setTothr(String tothr) {
        this.tothr = tothr;
    }

    public String getP_status() {
        return p_status;
    }

    public void setP_status(String p_status) {
        this.p_status = p_status;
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

    public String getP_statusnm() {
        return p_statusnm;
    }

    public void setP_statusnm(String p_statusnm) {
        this.p_statusnm = p_statusnm;
    }
}
