/*
 * Holds one record of twenty-five String fields that Gson fills from JSON, each under a key
 * spelled like its field in @SerializedName. Nothing here converts or checks values: amounts,
 * dates and status text all stay as the JSON sent them, and any absent key leaves its field null.
 * Callers read the result through the getters, and each setter overwrites one field with whatever
 * it is given.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_expense_list {
    /**
     * Gson reads a JSON number into a String field as its text, so an id sent as 42 is stored as
     * "42".
     */
    @SerializedName("id")
    private String id;
    @SerializedName("bukrs")
    private String bukrs;
    @SerializedName("month")
    private String month;
    @SerializedName("year")
    private String year;
    /**
     * amount and requested_amount come from two separate keys; this class never relates one to the
     * other, so any difference between them is whatever the JSON carried.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("requested_amount")
    private String requested_amount;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("desc")
    private String desc;
    @SerializedName("file")
    private String file;
    /**
     * creon, date and action_time are plain Strings; no date parsing happens here, so their format
     * is exactly what the JSON sent.
     */
    @SerializedName("creon")
    private String creon;
    @SerializedName("type")
    private String type;
    /**
     * delstats, status and stats are three distinct keys with their own fields; setting one leaves
     * the others unchanged.
     */
    @SerializedName("delstats")
    private String delstats;
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("status")
    private String status;
    @SerializedName("updated_by")
    private String updated_by;
    @SerializedName("s3")
    private String s3;
    @SerializedName("date")
    private String date;
    @SerializedName("approved_by")
    private String approved_by;
    @SerializedName("action_time")
    private String action_time;
    @SerializedName("via")
    private String via;
    /**
     * id, objid and claimid likewise map three separate keys, and claimds is separate from
     * claimid.
     */
    @SerializedName("objid")
    private String objid;
    @SerializedName("claimid")
    private String claimid;
    @SerializedName("claimds")
    private String claimds;
    @SerializedName("stats")
    private String stats;
    /**
     * sop is declared last, yet toString prints it between action_time and via and its accessors
     * come first; Gson matches by key name, so this order has no effect on reading JSON.
     */
    @SerializedName("sop")
    private String sop;

    @Override
    public String toString() {
        // Each value prints inside quotes, and a null one shows as 'null', e.g. id='null' for a
        // record without an id key.
        return "model_expense_list{" +
                "id='" + id + '\'' +
                ", bukrs='" + bukrs + '\'' +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", amount='" + amount + '\'' +
                ", requested_amount='" + requested_amount + '\'' +
                ", remarks='" + remarks + '\'' +
                ", desc='" + desc + '\'' +
                ", file='" + file + '\'' +
                ", creon='" + creon + '\'' +
                ", type='" + type + '\'' +
                ", delstats='" + delstats + '\'' +
                ", idcrd='" + idcrd + '\'' +
                ", status='" + status + '\'' +
                ", updated_by='" + updated_by + '\'' +
                ", s3='" + s3 + '\'' +
                ", date='" + date + '\'' +
                ", approved_by='" + approved_by + '\'' +
                ", action_time='" + action_time + '\'' +
                ", sop='" + sop + '\'' +
                ", via='" + via + '\'' +
                ", objid='" + objid + '\'' +
                ", claimid='" + claimid + '\'' +
                ", claimds='" + claimds + '\'' +
                ", stats='" + stats + '\'' +
                '}';
    }

    public String getSop() {
        return sop;
    }

    public void setSop(String sop) {
        this.sop = sop;
    }

    /**
     * Getters return the stored String itself; since String is immutable, a caller cannot change
     * this record through the returned value.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters store the argument as is, with no trimming or validation, so null and empty strings
     * are accepted.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getBukrs() {
        return bukrs;
    }

    public void setBukrs(String bukrs) {
        this.bukrs = bukrs;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequested_amount() {
        return requested_amount;
    }

    public void setRequested_amount(String requested_amount) {
        this.requested_amount = requested_amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getCreon() {
        return creon;
    }

    public void setCreon(String creon) {
        this.creon = creon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDelstats() {
        return delstats;
    }

    public void setDelstats(String delstats) {
        this.delstats = delstats;
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getS3() {
        return s3;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getClaimid() {
        return claimid;
    }

    /**
     * claimid and claimds are set independently; changing one does not update the other.
     */
    public void setClaimid(String claimid) {
        this.claimid = claimid;
    }

    public String getClaimds() {
        return claimds;
    }

    public void setClaimds(String claimds) {
        this.claimds = claimds;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }
}
