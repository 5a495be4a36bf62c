/*
 * Maps a reply holding the status, main_user, sub_user and dl_date strings, each filled by Gson
 * from its annotated key. No value is parsed or checked. dl_date keeps exactly the text the server
 * sends, and a missing key leaves null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ResponseGroupPresets {

    @SerializedName("status")
    private String status;

    @SerializedName("main_user")
    private String main_user;

    @SerializedName("sub_user")
    private String sub_user;

    @SerializedName("dl_date")
    private String dl_date;

    @Override
    public String toString() {
        return "ResponseGroupPresets{" +
                "status='" + status + '\'' +
                ", main_user='" + main_user + '\'' +
                ", sub_user='" + sub_user + '\'' +
                ", dl_date='" + dl_date + '\'' +
                '}';
    }

    public String getMain_user() {
        return main_user;
    }

    public void setMain_user(String main_user) {
        this.main_user = main_user;
    }

    public String getSub_user() {
        return sub_user;
    }

    public void setSub_user(String sub_user) {
        this.sub_user = sub_user;
    }

    public String getDl_date() {
        return dl_date;
    }

    public void setDl_date(String dl_date) {
        this.dl_date = dl_date;
    }

    /**
     * The status accessors come last here, but toString prints status first. Gson ignores member
     * order, so moving either one changes nothing in parsing.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
