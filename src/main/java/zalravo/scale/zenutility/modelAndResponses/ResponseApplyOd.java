package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

/**
 * The type/msg reply. ReponseOdApprove and ResponseApplyLeave have the same shape.
 */
public class ResponseApplyOd {
    @SerializedName("type")
    private String type;
    @SerializedName("msg")
    private String msg;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
