/*
 * Maps a login reply onto one object. It holds the status, msg and warning_msg strings; the
 * api_key, name, idcrd, username and usertype strings; the admin_user, is_parent_cmp,
 * is_child_cmp, cmp_domain and pop_cust strings; and three nested objects built from "stngs",
 * "modid" and "emp_stngs". Every field is set by reflection from its annotated key, and any key
 * the JSON omits stays null, including the nested objects. toString prints all sixteen fields,
 * with the nested ones printed through their own toString.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ResponseLogin{

    @SerializedName("status")
    private String status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("warning_msg")
    private String warning_msg;

    @SerializedName("api_key")
    private String api_key;

    @SerializedName("name")
    private String name;

    @SerializedName("idcrd")
    private String idcrd;

    @SerializedName("username")
    private String username;

    @SerializedName("usertype")
    private String usertype;

    /**
     * A JSON object under "stngs" becomes a model_stngs instance. Any other value type there makes
     * Gson throw JsonSyntaxException for the whole login reply, rather than leaving just this
     * field null.
     */
    @SerializedName("stngs")
    private model_stngs modelStngs;

    @SerializedName("modid")
    private model_modid modelModid;

    @SerializedName("admin_user")
    private String admin_user;

    /**
     * These flags are Strings, not booleans, so a check must compare text. Writing
     * literal.equals(getter()) gives false instead of a NullPointerException when the key was
     * absent.
     */
    @SerializedName("is_parent_cmp")
    private String is_parent_cmp;

    @SerializedName("is_child_cmp")
    private String is_child_cmp;

    @SerializedName("cmp_domain")
    private String cmp_domain;

    @SerializedName("pop_cust")
    private String pop_cust;

    @SerializedName("emp_stngs")
    private model_emp_stngs modelEmpStngs;

    @Override
    public String toString() {
        // Nested objects are appended without quotes through their own toString, so a missing one
        // prints as bare null, while string fields print as 'null'.
        return "ResponseLogin{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", warning_msg='" + warning_msg + '\'' +
                ", api_key='" + api_key + '\'' +
                ", name='" + name + '\'' +
                ", idcrd='" + idcrd + '\'' +
                ", username='" + username + '\'' +
                ", usertype='" + usertype + '\'' +
                ", modelStngs=" + modelStngs +
                ", modelModid=" + modelModid +
                ", admin_user='" + admin_user + '\'' +
                ", is_parent_cmp='" + is_parent_cmp + '\'' +
                ", is_child_cmp='" + is_child_cmp + '\'' +
                ", cmp_domain='" + cmp_domain + '\'' +
                ", pop_cust='" + pop_cust + '\'' +
                ", modelEmpStngs=" + modelEmpStngs +
                '}';
    }

    /**
     * The warning_msg accessors sit ahead of status; member order has no effect on parsing or on
     * toString output.
     */
    public String getWarning_msg() {
        return warning_msg;
    }

    public void setWarning_msg(String warning_msg) {
        this.warning_msg = warning_msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * Returns the nested object itself. Callers should read into it only after a null check, since
     * a reply without "stngs" leaves this field null.
     */
    public model_stngs getModelStngs() {
        return modelStngs;
    }

    public void setModelStngs(model_stngs modelStngs) {
        this.modelStngs = modelStngs;
    }

    public model_modid getModelModid() {
        return modelModid;
    }

    public void setModelModid(model_modid modelModid) {
        this.modelModid = modelModid;
    }

    public String getAdmin_user() {
        return admin_user;
    }

    public void setAdmin_user(String admin_user) {
        this.admin_user = admin_user;
    }

    public String getIs_parent_cmp() {
        return is_parent_cmp;
    }

    public void setIs_parent_cmp(String is_parent_cmp) {
        this.is_parent_cmp = is_parent_cmp;
    }

    public String getIs_child_cmp() {
        return is_child_cmp;
    }

    public void setIs_child_cmp(String is_child_cmp) {
        this.is_child_cmp = is_child_cmp;
    }

    public String getCmp_domain() {
        return cmp_domain;
    }

    public void setCmp_domain(String cmp_domain) {
        this.cmp_domain = cmp_domain;
    }

    public String getPop_cust() {
        return pop_cust;
    }

    public void setPop_cust(String pop_cust) {
        this.pop_cust = pop_cust;
    }

    /**
     * Same rule as the other nested objects: null when "emp_stngs" is missing, and the same
     * instance is shared with any caller that reads it.
     */
    public model_emp_stngs getModelEmpStngs() {
        return modelEmpStngs;
    }

    public void setModelEmpStngs(model_emp_stngs modelEmpStngs) {
        this.modelEmpStngs = modelEmpStngs;
    }
}
