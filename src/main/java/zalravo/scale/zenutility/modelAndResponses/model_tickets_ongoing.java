/*
 * Holds one ticket record read from JSON, with each field filled by Gson through its
 * @SerializedName key. Every value, including dates, effort and the document count, stays the raw
 * String the server sent; nothing is parsed or checked. The getters and setters only read and
 * write the fields, and toString prints them all for logging.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_tickets_ongoing {

    /**
     * Each key matches its field name, so the annotation fixes the JSON key: renaming a field in
     * Java keeps the mapping as long as the annotation stays.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("cat_id")
    private String cat_id;

    @SerializedName("title")
    private String title;

    @SerializedName("desc1")
    private String desc1;

    /**
     * The three assignee fields are separate Strings; no link between them is enforced here, and
     * any of them may be null when its key is absent.
     */
    @SerializedName("assigned_to")
    private String assigned_to;

    @SerializedName("sub_assigned_to")
    private String sub_assigned_to;

    @SerializedName("sub_sub_assigned_to")
    private String sub_sub_assigned_to;

    /**
     * Both date fields are kept as the server's text, so any comparison or formatting must parse
     * them in the caller using the server's format.
     */
    @SerializedName("delivery_date")
    private String delivery_date;

    @SerializedName("committed_dt")
    private String committed_dt;

    @SerializedName("status")
    private String status;

    @SerializedName("username")
    private String username;

    @SerializedName("creation_date")
    private String creation_date;

    /**
     * Stored raw like the other fields; its content is not interpreted anywhere in this class.
     */
    @SerializedName("cretm")
    private String cretm;

    @SerializedName("created_by")
    private String created_by;

    @SerializedName("technical_file")
    private String technical_file;

    /**
     * Effort is a String, so arithmetic on it needs parsing, and a null or non-numeric value has
     * to be handled by the caller.
     */
    @SerializedName("effort")
    private String effort;

    @SerializedName("cat_des")
    private String cat_des;

    @SerializedName("sub_cat_des")
    private String sub_cat_des;

    @SerializedName("priority_desc")
    private String priority_desc;

    @SerializedName("tstatus")
    private String tstatus;

    /**
     * The count arrives as text; for example "3" must be turned into an int before use, and a
     * missing key leaves null here.
     */
    @SerializedName("doc_count")
    private String doc_count;

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, and a null field prints as 'null', so an absent
        // key is visible in the log output.
        return "model_tickets_ongoing{" +
                "id='" + id + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", title='" + title + '\'' +
                ", desc1='" + desc1 + '\'' +
                ", assigned_to='" + assigned_to + '\'' +
                ", sub_assigned_to='" + sub_assigned_to + '\'' +
                ", sub_sub_assigned_to='" + sub_sub_assigned_to + '\'' +
                ", delivery_date='" + delivery_date + '\'' +
                ", committed_dt='" + committed_dt + '\'' +
                ", status='" + status + '\'' +
                ", username='" + username + '\'' +
                ", creation_date='" + creation_date + '\'' +
                ", cretm='" + cretm + '\'' +
                ", created_by='" + created_by + '\'' +
                ", technical_file='" + technical_file + '\'' +
                ", effort='" + effort + '\'' +
                ", cat_des='" + cat_des + '\'' +
                ", sub_cat_des='" + sub_cat_des + '\'' +
                ", priority_desc='" + priority_desc + '\'' +
                ", tstatus='" + tstatus + '\'' +
                ", doc_count='" + doc_count + '\'' +
                '}';
    }

    /**
     * No accessor substitutes defaults, so a key missing from the JSON reaches callers as null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getSub_assigned_to() {
        return sub_assigned_to;
    }

    public void setSub_assigned_to(String sub_assigned_to) {
        this.sub_assigned_to = sub_assigned_to;
    }

    public String getSub_sub_assigned_to() {
        return sub_sub_assigned_to;
    }

    public void setSub_sub_assigned_to(String sub_sub_assigned_to) {
        this.sub_sub_assigned_to = sub_sub_assigned_to;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getCommitted_dt() {
        return committed_dt;
    }

    public void setCommitted_dt(String committed_dt) {
        this.committed_dt = committed_dt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getCretm() {
        return cretm;
    }

    public void setCretm(String cretm) {
        this.cretm = cretm;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getTechnical_file() {
        return technical_file;
    }

    public void setTechnical_file(String technical_file) {
        this.technical_file = technical_file;
    }

    public String getEffort() {
        return effort;
    }

    public void setEffort(String effort) {
        this.effort = effort;
    }

    public String getCat_des() {
        return cat_des;
    }

    public void setCat_des(String cat_des) {
        this.cat_des = cat_des;
    }

    public String getSub_cat_des() {
        return sub_cat_des;
    }

    public void setSub_cat_des(String sub_cat_des) {
        this.sub_cat_des = sub_cat_des;
    }

    public String getPriority_desc() {
        return priority_desc;
    }

    public void setPriority_desc(String priority_desc) {
        this.priority_desc = priority_desc;
    }

    public String getTstatus() {
        return tstatus;
    }

    public void setTstatus(String tstatus) {
        this.tstatus = tstatus;
    }

    public String getDoc_count() {
        return doc_count;
    }

    public void setDoc_count(String doc_count) {
        this.doc_count = doc_count;
    }
}
