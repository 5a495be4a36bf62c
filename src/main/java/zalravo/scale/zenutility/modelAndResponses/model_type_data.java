/*
 * An id/desc pair read by Gson; model_classification, model_list and model_priority extend it
 * unchanged.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_type_data {
    @SerializedName("id")
    private String id;
    @SerializedName("desc")
    private String desc;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
