package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

/**
 * The plain status/msg reply. Replies of the same shape extend it.
 */
public class ResponseApproveReject {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
