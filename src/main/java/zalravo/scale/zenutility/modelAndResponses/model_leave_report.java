/*
 * Holds one row of ten String fields that Gson fills from JSON keys spelled the same as the
 * fields. The class only stores and returns them: no field is derived from another, nothing is
 * formatted or checked, and an absent key leaves null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_leave_report {
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("emp_name")
    private String emp_name;
    /**
     * dptdesc, catdesc and grddesc come in as ready text from their own keys; no lookup happens
     * here.
     */
    @SerializedName("dptdesc")
    private String dptdesc;
    @SerializedName("catdesc")
    private String catdesc;
    @SerializedName("grddesc")
    private String grddesc;
    /**
     * date and day are separate keys; day is not computed from date, so the two agree only if the
     * JSON values do.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("day")
    private String day;
    @SerializedName("lvtype")
    private String lvtype;
    /**
     * lvday is a String; a JSON number here is stored as its text, so sums need parsing.
     */
    @SerializedName("lvday")
    private String lvday;
    @SerializedName("remark")
    private String remark;

    @Override
    public String toString() {
        // Null fields print as 'null', so a row missing remark shows remark='null'.
        return "model_leave_report{" +
                "idcrd='" + idcrd + '\'' +
                ", emp_name='" + emp_name + '\'' +
                ", dptdesc='" + dptdesc + '\'' +
                ", catdesc='" + catdesc + '\'' +
                ", grddesc='" + grddesc + '\'' +
                ", date='" + date + '\'' +
                ", day='" + day + '\'' +
                ", lvtype='" + lvtype + '\'' +
                ", lvday='" + lvday + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    public String getIdcrd() {
        return idcrd;
    }

    /**
     * Setters store their argument as given, accepting null and empty values.
     */
    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getDptdesc() {
        return dptdesc;
    }

    public void setDptdesc(String dptdesc) {
        this.dptdesc = dptdesc;
    }

    public String getCatdesc() {
        return catdesc;
    }

    public void setCatdesc(String catdesc) {
        this.catdesc = catdesc;
    }

    public String getGrddesc() {
        return grddesc;
    }

    public void setGrddesc(String grddesc) {
        this.grddesc = grddesc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getLvtype() {
        return lvtype;
    }

    public void setLvtype(String lvtype) {
        this.lvtype = lvtype;
    }

    public String getLvday() {
        return lvday;
    }

    public void setLvday(String lvday) {
        this.lvday = lvday;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
