/*
 * Maps the single JSON key lv_appld to a string field through Gson, leaving it null when the key
 * is missing.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_status_leave {
    @SerializedName("lv_appld")
    private String lv_appld;

    @Override
    public String toString() {
        // Set to 3, the object prints as model_status_leave{lv_appld='3'}.
        return
                "model_status_leave{" +
                        "lv_appld='" + lv_appld + '\'' +
                        "}";
    }

    public String getLv_appld() {
        return lv_appld;
    }

    public void setLv_appld(String lv_appld) {
        this.lv_appld = lv_appld;
    }
}
