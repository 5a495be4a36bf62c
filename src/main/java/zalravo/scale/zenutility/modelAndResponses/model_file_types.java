/*
 * Groups a file's type, name and path strings with an Android Bitmap, exposed through getters
 * only. No Gson names are declared on its fields.
 */
package zalravo.scale.zenutility.modelAndResponses;

import android.graphics.Bitmap;

public class model_file_types {
    private String fileType;
    private String fileName;
    private String filePath;
    private Bitmap bitmap;

    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
