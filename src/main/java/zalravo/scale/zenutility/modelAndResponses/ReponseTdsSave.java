/*
 * Reuses the status/msg reply of ResponseApproveReject and adds a file_id string read by Gson.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ReponseTdsSave extends ResponseApproveReject {
    @SerializedName("file_id")
    private String file_id;

    public String getFile_id() {
        return file_id;
    }
}
