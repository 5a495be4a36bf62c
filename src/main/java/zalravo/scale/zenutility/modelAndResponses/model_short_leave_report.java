/*
 * Holds one row of data whose eleven string fields are each filled from the JSON key named in its
 * @SerializedName annotation when Gson maps a response onto this class. Nothing is parsed or
 * checked here: dates, times and the difference value stay as the raw text the server sent, and a
 * key absent from the JSON leaves its field null. The getters and setters only read and write
 * those fields, and toString prints them all for logging.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_short_leave_report {

    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("emp_name")
    private String emp_name;
    @SerializedName("sl_date")
    private String sl_date;
    @SerializedName("day")
    private String day;
    @SerializedName("dptdesc")
    private String dptdesc;
    @SerializedName("grddesc")
    private String grddesc;
    @SerializedName("catdesc")
    private String catdesc;
    @SerializedName("remark")
    private String remark;
    /**
     * The start and end times are kept as separate strings; no code here compares them, so any
     * ordering between them is whatever the source sends.
     */
    @SerializedName("sl_strt_time")
    private String sl_strt_time;
    @SerializedName("sl_end_time")
    private String sl_end_time;
    /**
     * diff_time arrives already computed; it is not derived from sl_strt_time and sl_end_time
     * here, so changing either of those through its setter does not update it.
     */
    @SerializedName("diff_time")
    private String diff_time;

    @Override
    public String toString() {
        // Null fields print as the word null inside quotes, e.g. an unset remark gives
        // remark='null', which reads the same as a literal string value of null.
        return "model_short_leave_report{" +
                "idcrd='" + idcrd + '\'' +
                ", emp_name='" + emp_name + '\'' +
                ", sl_date='" + sl_date + '\'' +
                ", day='" + day + '\'' +
                ", dptdesc='" + dptdesc + '\'' +
                ", grddesc='" + grddesc + '\'' +
                ", catdesc='" + catdesc + '\'' +
                ", remark='" + remark + '\'' +
                ", sl_strt_time='" + sl_strt_time + '\'' +
                ", sl_end_time='" + sl_end_time + '\'' +
                ", diff_time='" + diff_time + '\'' +
                '}';
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getSl_date() {
        return sl_date;
    }

    public void setSl_date(String sl_date) {
        this.sl_date = sl_date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDptdesc() {
        return dptdesc;
    }

    public void setDptdesc(String dptdesc) {
        this.dptdesc = dptdesc;
    }

    public String getGrddesc() {
        return grddesc;
    }

    public void setGrddesc(String grddesc) {
        this.grddesc = grddesc;
    }

    public String getCatdesc() {
        return catdesc;
    }

    public void setCatdesc(String catdesc) {
        this.catdesc = catdesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSl_strt_time() {
        return sl_strt_time;
    }

    public void setSl_strt_time(String sl_strt_time) {
        this.sl_strt_time = sl_strt_time;
    }

    public String getSl_end_time() {
        return sl_end_time;
    }

    public void setSl_end_time(String sl_end_time) {
        this.sl_end_time = sl_end_time;
    }

    public String getDiff_time() {
        return diff_time;
    }

    public void setDiff_time(String diff_time) {
        this.diff_time = diff_time;
    }
}
