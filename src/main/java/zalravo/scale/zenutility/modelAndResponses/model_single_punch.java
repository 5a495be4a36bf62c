/*
 * Carries one record of eleven string fields, each bound by Gson to the JSON key in its
 * @SerializedName annotation, so renaming a Java field keeps the mapping while changing an
 * annotation value breaks it. Every value is stored as received, with no parsing of the date,
 * punch, location or image text, and a missing key leaves its field null. The getters and setters
 * are plain field access, and toString lists every field for logging.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_single_punch {
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("name")
    private String name;
    @SerializedName("dept")
    private String dept;
    @SerializedName("date")
    private String date;
    @SerializedName("shiftids")
    private String shiftids;
    @SerializedName("punch")
    private String punch;
    @SerializedName("remark")
    private String remark;
    @SerializedName("loc")
    private String loc;
    /**
     * loc and gps_loc are two independent fields bound to different keys; nothing here keeps them
     * consistent with each other.
     */
    @SerializedName("gps_loc")
    private String gps_loc;
    /**
     * img_capture is held as a String, so whatever form the image takes it must arrive as JSON
     * text; a JSON object under this key would make Gson deserialization fail.
     */
    @SerializedName("img_capture")
    private String img_capture;
    @SerializedName("action")
    private String action;

    @Override
    public String toString() {
        // Builds the text in field declaration order; a long img_capture value is printed in full,
        // so log lines for this class can be very long.
        return "model_single_punch{" +
                "idcrd='" + idcrd + '\'' +
                ", name='" + name + '\'' +
                ", dept='" + dept + '\'' +
                ", date='" + date + '\'' +
                ", shiftids='" + shiftids + '\'' +
                ", punch='" + punch + '\'' +
                ", remark='" + remark + '\'' +
                ", loc='" + loc + '\'' +
                ", gps_loc='" + gps_loc + '\'' +
                ", img_capture='" + img_capture + '\'' +
                ", action='" + action + '\'' +
                '}';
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShiftids() {
        return shiftids;
    }

    public void setShiftids(String shiftids) {
        this.shiftids = shiftids;
    }

    public String getPunch() {
        return punch;
    }

    public void setPunch(String punch) {
        this.punch = punch;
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
