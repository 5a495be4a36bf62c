package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The same we_lv_detail reply as ResponseLeaveCountList, read for the codes of the leave kinds
 * the employee holds ("el", "sl", "cl", "cm", "lp").
 */
public class ResponseLeaveType extends ResponseLeaveCountList {
    @SerializedName("leave_hdng")
    private ArrayList<String> listLeave_hdng;

    public ArrayList<String> getListLeave_hdng() {
        return listLeave_hdng;
    }
}
