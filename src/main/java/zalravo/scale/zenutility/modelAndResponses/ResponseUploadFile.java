/*
 * Maps a JSON reply made of five string keys: "status", "filename", "file_path", "temp_img_id" and
 * "file_id". Gson reads each key into its annotated field and leaves a field null when its key is
 * missing.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ResponseUploadFile {
    @SerializedName("status")
    private String status;
    @SerializedName("filename")
    private String filename;
    /**
     * The Java name file_url and the JSON key "file_path" differ, and getFile_url returns whatever
     * arrives under "file_path". Renaming the field or its accessors keeps the mapping intact, but
     * changing the annotation breaks it.
     */
    @SerializedName("file_path")
    private String file_url;
    /**
     * Ids are held as strings, and Gson reads a JSON number such as 42 into a String field as
     * "42".
     */
    @SerializedName("temp_img_id")
    private String temp_img_id;
    @SerializedName("file_id")
    private String file_id;

    @Override
    public String toString() {
        return "ResponseUploadFile{" +
                "status='" + status + '\'' +
                ", filename='" + filename + '\'' +
                ", file_url='" + file_url + '\'' +
                ", temp_img_id='" + temp_img_id + '\'' +
                ", file_id='" + file_id + '\'' +
                '}';
    }

    public ResponseUploadFile() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getTemp_img_id() {
        return temp_img_id;
    }

    public void setTemp_img_id(String temp_img_id) {
        this.temp_img_id = temp_img_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
