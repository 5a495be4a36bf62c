/*
 * Holds a status and one model_profile object read from the "data" key, not a list. It is null
 * when that key is missing.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ResponseProfile {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private model_profile modelProfile;

    public String getStatus() {
        return status;
    }

    public model_profile getModelProfile() {
        return modelProfile;
    }
}
