/*
 * Holds a status and the "data" array of model_attachments, each with one file_path. A missing key
 * leaves the list null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseCheckAttachments {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_attachments> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<model_attachments> getData() {
        return data;
    }
}
