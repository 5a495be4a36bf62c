/*
 * Holds a single setting that Gson reads from the JSON key allow_mark_atten as a String; the field
 * stays null when that key is absent, so callers must handle null before comparing its text.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_emp_stngs {
    @SerializedName("allow_mark_atten")
    private String allow_mark_atten;

    @Override
    public String toString() {
        return "model_emp_stngs{" +
                "allow_mark_atten='" + allow_mark_atten + '\'' +
                '}';
    }

    public String getAllow_mark_atten() {
        return allow_mark_atten;
    }

    public void setAllow_mark_atten(String allow_mark_atten) {
        this.allow_mark_atten = allow_mark_atten;
    }
}
