/*
 * Holds one JSON object of twelve string keys, from "idcrd" through "action", each read by Gson
 * into the field of the same name. No value is parsed, converted or validated here. Date, time and
 * location strings keep whatever format the sender uses, and a key absent from the object leaves
 * its field null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_approval_mb_list {
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("name")
    private String name;
    @SerializedName("dept")
    private String dept;
    /**
     * "apply_date" and "date" are separate keys stored side by side; nothing here compares them or
     * derives one from the other.
     */
    @SerializedName("apply_date")
    private String apply_date;
    @SerializedName("date")
    private String date;
    /**
     * in_dt_tm and out_dt_tm are independent strings, so this class does not notice an out value
     * that is earlier than the in value.
     */
    @SerializedName("in_dt_tm")
    private String in_dt_tm;
    @SerializedName("out_dt_tm")
    private String out_dt_tm;
    @SerializedName("remark")
    private String remark;
    /**
     * "loc" and "gps_loc" are read separately, so a reply can fill one and omit the other, which
     * then stays null.
     */
    @SerializedName("loc")
    private String loc;
    @SerializedName("gps_loc")
    private String gps_loc;
    @SerializedName("img_capture")
    private String img_capture;
    /**
     * Stored as the raw string received; this class gives no meaning to any particular value.
     */
    @SerializedName("action")
    private String action;

    @Override
    public String toString() {
        // Prints each field in single quotes in declared order. A record with only idcrd "E1"
        // prints idcrd='E1' followed by eleven fields shown as 'null'.
        return "model_approval_mb_list{" +
                "idcrd='" + idcrd + '\'' +
                ", name='" + name + '\'' +
                ", dept='" + dept + '\'' +
                ", apply_date='" + apply_date + '\'' +
                ", date='" + date + '\'' +
                ", in_dt_tm='" + in_dt_tm + '\'' +
                ", out_dt_tm='" + out_dt_tm + '\'' +
                ", remark='" + remark + '\'' +
                ", loc='" + loc + '\'' +
                ", gps_loc='" + gps_loc + '\'' +
                ", img_capture='" + img_capture + '\'' +
                ", action='" + action + '\'' +
                '}';
    }

    public model_approval_mb_list() {
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIn_dt_tm() {
        return in_dt_tm;
    }

    public void setIn_dt_tm(String in_dt_tm) {
        this.in_dt_tm = in_dt_tm;
    }

    public String getOut_dt_tm() {
        return out_dt_tm;
    }

    public void setOut_dt_tm(String out_dt_tm) {
        this.out_dt_tm = out_dt_tm;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getGps_loc() {
        return gps_loc;
    }

    public void setGps_loc(String gps_loc) {
        this.gps_loc = gps_loc;
    }

    public String getImg_capture() {
        return img_capture;
    }

    public void setImg_capture(String img_capture) {
        this.img_capture = img_capture;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
