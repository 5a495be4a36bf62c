/*
 * The profile that ResponseProfile carries under "data": the name parts, email, img and idcrd. It
 * also holds a code and a description for each of department, section and designation. Every field
 * is a string read by Gson and exposed only through a getter, so nothing here joins the name parts
 * or checks the codes. A key missing from the reply leaves its field null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_profile {
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("middle_name")
    private String middle_name;
    @SerializedName("last_name")
    private String last_name;
    @SerializedName("email")
    private String email;
    @SerializedName("img")
    private String img;
    @SerializedName("idcrd")
    private String idcrd;
    /**
     * Department, section and designation each come as a separate code key and desc key, and Gson
     * reads each key on its own.
     */
    @SerializedName("dept_code")
    private String dept_code;
    @SerializedName("dept_desc")
    private String dept_desc;
    @SerializedName("section_code")
    private String section_code;
    @SerializedName("section_desc")
    private String section_desc;
    @SerializedName("desig_code")
    private String desig_code;
    @SerializedName("desig_desc")
    private String desig_desc;

    public String getFirst_name() {
        return first_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getImg() {
        return img;
    }

    public String getIdcrd() {
        return idcrd;
    }

    public String getDept_code() {
        return dept_code;
    }

    public String getDept_desc() {
        return dept_desc;
    }

    public String getSection_code() {
        return section_code;
    }

    public String getSection_desc() {
        return section_desc;
    }

    public String getDesig_code() {
        return desig_code;
    }

    public String getDesig_desc() {
        return desig_desc;
    }
}
