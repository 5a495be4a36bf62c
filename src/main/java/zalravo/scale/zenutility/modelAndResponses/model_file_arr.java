/*
 * Holds one file_name string that Gson reads from JSON; it has a getter only.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_file_arr {
    @SerializedName("file_name")
    private String file_name;

    public String getFile_name() {
        return file_name;
    }
}
