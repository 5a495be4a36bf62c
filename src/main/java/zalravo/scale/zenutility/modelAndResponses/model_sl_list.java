/*
 * Describes one element of the data array wrapped by model_sl, with ten string fields bound by
 * Gson to the keys in their @SerializedName annotations. Values are kept as sent: the p_budat
 * value and the p_tmfrm and p_tmeto values are not parsed, and an absent key leaves its field
 * null. The getters and setters give plain read and write access, and toString is what appears for
 * each element when model_sl prints its list.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_sl_list {
    @SerializedName("p_idcrd")
    private String p_idcrd;
    @SerializedName("p_budat")
    private String p_budat;
    @SerializedName("p_tmfrm")
    private String p_tmfrm;
    @SerializedName("p_tmeto")
    private String p_tmeto;
    /**
     * p_status and p_statusnm are bound to different keys and stored independently; nothing here
     * keeps them in step, so updating one through its setter leaves the other as it was.
     */
    @SerializedName("p_status")
    private String p_status;
    @SerializedName("p_remark")
    private String p_remark;
    /**
     * cname, cnamem and cnamel are three separate strings; none is built from the others.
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
        // Fields print in declaration order, e.g. with only p_idcrd set the output shows its value
        // followed by nine entries reading 'null'.
        return "model_sl_list{" +
                "p_idcrd='" + p_idcrd + '\'' +
                ", p_budat='" + p_budat + '\'' +
                ", p_tmfrm='" + p_tmfrm + '\'' +
                ", p_tmeto='" + p_tmeto + '\'' +
                ", p_status='" + p_status + '\'' +
                ", p_remark='" + p_remark + '\'' +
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

    public String getP_budat() {
        return p_budat;
    }

    public void setP_budat(String p_budat) {
        this.p_budat = p_budat;
    }

    public String getP_tmfrm() {
        return p_tmfrm;
    }

    public void setP_tmfrm(String p_tmfrm) {
        this.p_tmfrm = p_tmfrm;
    }

    public String getP_tmeto() {
        return p_tmeto;
    }

    public void setP_tmeto(String p_tmeto) {
        this.p_tmeto = p_tmeto;
    }

    public String getP_status() {
        return p_status;
    }

    public void setP_status(String p_status) {
        this.p_status = p_status;
    }

    public String getP_remark() {
        return p_remark;
    }

    public void setP_remark(String p_remark) {
        this.p_remark = p_remark;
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
