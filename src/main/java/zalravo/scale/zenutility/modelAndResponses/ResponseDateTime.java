/*
 * Holds a reply's date and time strings exactly as Gson reads them, with no parsing.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ResponseDateTime {
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
