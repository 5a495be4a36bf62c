/*
 * Holds one element of the list that model_l reads from "data": thirteen String fields bound by
 * Gson to JSON keys, most with a p_ prefix. Pairs such as p_status with p_statusnm and p_lvtype
 * with p_lvtype_nm are read as separate keys, so this class never derives one from the other. Both
 * values of each pair come from the JSON as given.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_l_list {
    /**
     * The annotation, not the field name, decides which JSON key fills each field, so renaming a
     * field is harmless, while editing a key string stops that value from loading.
     */
    @SerializedName("p_idcrd")
    private String p_idcrd;
    @SerializedName("p_budat")
    private String p_budat;
    @SerializedName("p_lvtype")
    private String p_lvtype;
    /**
     * p_remark and p_remarks_master are distinct keys, singular and plural; each must match the
     * JSON spelling exactly.
     */
    @SerializedName("p_remark")
    private String p_remark;
    @SerializedName("p_remarks_master")
    private String p_remarks_master;
    /**
     * p_lvday is kept as text even if the JSON sends a number, so arithmetic on it needs parsing
     * first.
     */
    @SerializedName("p_lvday")
    private String p_lvday;
    @SerializedName("p_status")
    private String p_status;
    /**
     * cname, cnamem and cnamel arrive as three separate keys; this class does not join them into
     * one value.
     */
    @SerializedName("cname")
    private String cname;
    @SerializedName("cnamem")
    private String cnamem;
    @SerializedName("cnamel")
    private String cnamel;
    @SerializedName("approval_type")
    private String approval_type;
    @SerializedName("p_statusnm")
    private String p_statusnm;
    @SerializedName("p_lvtype_nm")
    private String p_lvtype_nm;

    @Override
    public String toString() {
        // Null fields print as 'null', e.g. cnamem='null' when that key is missing.
        return "model_l_list{" +
                "p_idcrd='" + p_idcrd + '\'' +
                ", p_budat='" + p_budat + '\'' +
                ", p_lvtype='" + p_lvtype + '\'' +
                ", p_remark='" + p_remark + '\'' +
                ", p_remarks_master='" + p_remarks_master + '\'' +
                ", p_lvday='" + p_lvday + '\'' +
                ", p_status='" + p_status + '\'' +
                ", cname='" + cname + '\'' +
                ", cnamem='" + cnamem + '\'' +
                ", cnamel='" + cnamel + '\'' +
                ", approval_type='" + approval_type + '\'' +
                ", p_statusnm='" + p_statusnm + '\'' +
                ", p_lvtype_nm='" + p_lvtype_nm + '\'' +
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

    public String getP_lvtype() {
        return p_lvtype;
    }

    public void setP_lvtype(String p_lvtype) {
        this.p_lvtype = p_lvtype;
    }

    public String getP_remark() {
        return p_remark;
    }

    public void setP_remark(String p_remark) {
        this.p_remark = p_remark;
    }

    public String getP_remarks_master() {
        return p_remarks_master;
    }

    public void setP_remarks_master(String p_remarks_master) {
        this.p_remarks_master = p_remarks_master;
    }

    public String getP_lvday() {
        return p_lvday;
    }

    public void setP_lvday(String p_lvday) {
        this.p_lvday = p_lvday;
    }

    public String getP_status() {
        return p_status;
    }

    /**
     * Setters overwrite without checks; p_status and p_statusnm are set independently, so changing
     * one here does not update the other.
     */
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

    public String getApproval_type() {
        return approval_type;
    }

    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    public String getP_statusnm() {
        return p_statusnm;
    }

    public void setP_statusnm(String p_statusnm) {
        this.p_statusnm = p_statusnm;
    }

    public String getP_lvtype_nm() {
        return p_lvtype_nm;
    }

    /**
     * The same holds for p_lvtype_nm against p_lvtype: each is its own value.
     */
    public void setP_lvtype_nm(String p_lvtype_nm) {
        this.p_lvtype_nm = p_lvtype_nm;
    }
}
