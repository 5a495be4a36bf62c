/*
 * Holds one JSON object of twenty-nine string keys, from "budat" to "img_captr_nm", each read by
 * Gson into the field of the same name. Every value is kept as a String, including the duration
 * and time values, so callers that need numbers must parse them. A key missing from the object
 * leaves its field null. The setters only assign and toString only prints, so this class keeps no
 * two fields consistent with each other.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_attendence {
    @SerializedName("budat")
    private String budat;
    /**
     * "cnamem", "cnamel" and "cname" are three distinct keys held in separate fields, and this
     * class does not combine them into one value.
     */
    @SerializedName("cnamem")
    private String cnamem;
    @SerializedName("cnamel")
    private String cnamel;
    @SerializedName("remarks")
    private String remarks;
    /**
     * idcrd and dis_idcrd come from different keys and are stored separately; nothing here copies
     * one into the other or checks that they agree.
     */
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("cname")
    private String cname;
    @SerializedName("dis_idcrd")
    private String dis_idcrd;
    /**
     * indte, chint, otdte and chout are four independent strings; no date or time is parsed or
     * joined here.
     */
    @SerializedName("indte")
    private String indte;
    @SerializedName("chint")
    private String chint;
    @SerializedName("otdte")
    private String otdte;
    @SerializedName("chout")
    private String chout;
    @SerializedName("dptdesc")
    private String dptdesc;
    /**
     * astat holds the raw value and astat_text a separate string from its own key. Changing one
     * through its setter leaves the other as it was.
     */
    @SerializedName("astat")
    private String astat;
    @SerializedName("astat_text")
    private String astat_text;
    @SerializedName("attn_h")
    private String attn_h;
    /**
     * "leave1" and "leave" are separate keys. Gson matches names exactly, so each field receives
     * only the key written in its annotation.
     */
    @SerializedName("leave1")
    private String leave1;
    @SerializedName("leave")
    private String leave;
    @SerializedName("shortleave")
    private String shortleave;
    @SerializedName("holiday")
    private String holiday;
    /**
     * shift_info, shfid and the two shift time strings are stored as received, with no check that
     * the start comes before the end.
     */
    @SerializedName("shift_info")
    private String shift_info;
    @SerializedName("shfid")
    private String shfid;
    @SerializedName("shift_start_time")
    private String shift_start_time;
    @SerializedName("shift_end_time")
    private String shift_end_time;
    /**
     * late_duration_sec and late_duration are read from separate keys and neither is derived from
     * the other. A JSON number such as 125 under "late_duration_sec" arrives as the string "125",
     * and nothing here confirms that it matches late_duration.
     */
    @SerializedName("late_duration_sec")
    private String late_duration_sec;
    @SerializedName("late_duration")
    private String late_duration;
    /**
     * The early-going pair works the same way: earlygoing_duration and earlygoing_duration_sec are
     * independent strings. A caller that sums seconds across records must parse each value, so
     * "60" and "45" give 105.
     */
    @SerializedName("earlygoing_duration")
    private String earlygoing_duration;
    @SerializedName("earlygoing_duration_sec")
    private String earlygoing_duration_sec;
    @SerializedName("day")
    private String day;
    /**
     * Kept as the plain string from "img_captr_nm"; no file or path handling happens here.
     */
    @SerializedName("img_captr_nm")
    private String img_captr_nm;

    @Override
    public String toString() {
        // Prints all twenty-nine fields in declared order, each in single quotes, so null fields
        // show as 'null'.
        return "model_attendence{" +
                "budat='" + budat + '\'' +
                ", cnamem='" + cnamem + '\'' +
                ", cnamel='" + cnamel + '\'' +
                ", remarks='" + remarks + '\'' +
                ", idcrd='" + idcrd + '\'' +
                ", cname='" + cname + '\'' +
                ", dis_idcrd='" + dis_idcrd + '\'' +
                ", indte='" + indte + '\'' +
                ", chint='" + chint + '\'' +
                ", otdte='" + otdte + '\'' +
                ", chout='" + chout + '\'' +
                ", dptdesc='" + dptdesc + '\'' +
                ", astat='" + astat + '\'' +
                ", astat_text='" + astat_text + '\'' +
                ", attn_h='" + attn_h + '\'' +
                ", leave1='" + leave1 + '\'' +
                ", leave='" + leave + '\'' +
                ", shortleave='" + shortleave + '\'' +
                ", holiday='" + holiday + '\'' +
                ", shift_info='" + shift_info + '\'' +
                ", shfid='" + shfid + '\'' +
                ", shift_start_time='" + shift_start_time + '\'' +
                ", shift_end_time='" + shift_end_time + '\'' +
                ", late_duration_sec='" + late_duration_sec + '\'' +
                ", late_duration='" + late_duration + '\'' +
                ", earlygoing_duration='" + earlygoing_duration + '\'' +
                ", earlygoing_duration_sec='" + earlygoing_duration_sec + '\'' +
                ", day='" + day + '\'' +
                ", img_captr_nm='" + img_captr_nm + '\'' +
                '}';
    }

    /**
     * Leaves every field null. Gson creates the object through this constructor and then sets
     * fields by reflection, so the setters are not called during parsing.
     */
    public model_attendence() {
    }

    public String getBudat() {
        return budat;
    }

    public void setBudat(String budat) {
        this.budat = budat;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getDis_idcrd() {
        return dis_idcrd;
    }

    public void setDis_idcrd(String dis_idcrd) {
        this.dis_idcrd = dis_idcrd;
    }

    public String getIndte() {
        return indte;
    }

    public void setIndte(String indte) {
        this.indte = indte;
    }

    public String getChint() {
        return chint;
    }

    public void setChint(String chint) {
        this.chint = chint;
    }

    public String getOtdte() {
        return otdte;
    }

    public void setOtdte(String otdte) {
        this.otdte = otdte;
    }

    public String getChout() {
        return chout;
    }

    public void setChout(String chout) {
        this.chout = chout;
    }

    public String getDptdesc() {
        return dptdesc;
    }

    public void setDptdesc(String dptdesc) {
        this.dptdesc = dptdesc;
    }

    public String getAstat() {
        return astat;
    }

    public void setAstat(String astat) {
        this.astat = astat;
    }

    public String getAstat_text() {
        return astat_text;
    }

    public void setAstat_text(String astat_text) {
        this.astat_text = astat_text;
    }

    public String getAttn_h() {
        return attn_h;
    }

    public void setAttn_h(String attn_h) {
        this.attn_h = attn_h;
    }

    public String getLeave1() {
        return leave1;
    }

    public void setLeave1(String leave1) {
        this.leave1 = leave1;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getShortleave() {
        return shortleave;
    }

    public void setShortleave(String shortleave) {
        this.shortleave = shortleave;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getShift_info() {
        return shift_info;
    }

    public void setShift_info(String shift_info) {
        this.shift_info = shift_info;
    }

    public String getShfid() {
        return shfid;
    }

    public void setShfid(String shfid) {
        this.shfid = shfid;
    }

    public String getShift_start_time() {
        return shift_start_time;
    }

    public void setShift_start_time(String shift_start_time) {
        this.shift_start_time = shift_start_time;
    }

    public String getShift_end_time() {
        return shift_end_time;
    }

    public void setShift_end_time(String shift_end_time) {
        this.shift_end_time = shift_end_time;
    }

    /**
     * Returns the seconds value as text. Converting it with Integer.parseInt throws
     * NumberFormatException on an empty or non-numeric string such as "" or "1:30".
     */
    public String getLate_duration_sec() {
        return late_duration_sec;
    }

    public void setLate_duration_sec(String late_duration_sec) {
        this.late_duration_sec = late_duration_sec;
    }

    public String getLate_duration() {
        return late_duration;
    }

    public void setLate_duration(String late_duration) {
        this.late_duration = late_duration;
    }

    public String getEarlygoing_duration() {
        return earlygoing_duration;
    }

    public void setEarlygoing_duration(String earlygoing_duration) {
        this.earlygoing_duration = earlygoing_duration;
    }

    public String getEarlygoing_duration_sec() {
        return earlygoing_duration_sec;
    }

    public void setEarlygoing_duration_sec(String earlygoing_duration_sec) {
        this.earlygoing_duration_sec = earlygoing_duration_sec;
    }

    /**
     * Stored apart from budat; nothing here derives the day from a date.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getImg_captr_nm() {
        return img_captr_nm;
    }

    public void setImg_captr_nm(String img_captr_nm) {
        this.img_captr_nm = img_captr_nm;
    }
}
