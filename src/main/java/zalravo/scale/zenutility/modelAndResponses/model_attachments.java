/*
 * Holds one file_path string read by Gson; nothing checks it.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_attachments {
    @SerializedName("file_path")
    private String file_path;

    public String getFile_path() {
        return file_path;
    }
}
