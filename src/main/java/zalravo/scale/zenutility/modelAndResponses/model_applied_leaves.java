/*
 * One applied-leave row from a reply, with its leave type, date, duration and status. All four are
 * kept as the strings Gson reads, behind getters only, with no parsing or checks.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_applied_leaves {
    @SerializedName("leave_type")
    private String leave_type;
    @SerializedName("date")
    private String date;
    @SerializedName("duration")
    private String duration;
    @SerializedName("status")
    private String status;

    public String getLeave_type() {
        return leave_type;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }
}
