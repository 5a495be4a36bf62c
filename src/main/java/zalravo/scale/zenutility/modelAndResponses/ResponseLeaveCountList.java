/*
 * Maps a reply with a "data" array of model_applied_leaves plus the status, lv_bal,
 * mnthly_pnlty_day_type and timer strings. The list field is declared first but toString prints it
 * last. Neither order matters to Gson, which matches values by key, and any key the reply omits
 * leaves its field null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseLeaveCountList {

        @SerializedName("data")
        private ArrayList<model_applied_leaves> listmodel_applied_leaves;

        @SerializedName("status")
        private String status;

        /**
         * lv_bal stays as text, so a caller that reads it as a number must parse it first. For
         * example, Double.parseDouble("2.5") gives 2.5; the caller must also guard against null
         * when the key is absent.
         */
        @SerializedName("lv_bal")
        private String lv_bal;

        @SerializedName("mnthly_pnlty_day_type")
        private String mnthly_pnlty_day_type;

        /**
         * Passed through unchanged; nothing in this class converts the value to a duration or a
         * number.
         */
        @SerializedName("timer")
        private String timer;

    @Override
    public String toString() {
        return "ResponseLeaveCountList{" +
                "status='" + status + '\'' +
                ", lv_bal='" + lv_bal + '\'' +
                ", mnthly_pnlty_day_type='" + mnthly_pnlty_day_type + '\'' +
                ", timer='" + timer + '\'' +
                ", listmodel_applied_leaves=" + listmodel_applied_leaves +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLv_bal() {
        return lv_bal;
    }

    public void setLv_bal(String lv_bal) {
        this.lv_bal = lv_bal;
    }

    public String getMnthly_pnlty_day_type() {
        return mnthly_pnlty_day_type;
    }

    public void setMnthly_pnlty_day_type(String mnthly_pnlty_day_type) {
        this.mnthly_pnlty_day_type = mnthly_pnlty_day_type;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * Returns the held list itself, so changes made by a caller show in this object's later
     * toString output.
     */
    public ArrayList<model_applied_leaves> getListmodel_applied_leaves() {
        return listmodel_applied_leaves;
    }

    public void setListmodel_applied_leaves(ArrayList<model_applied_leaves> listmodel_applied_leaves) {
        this.listmodel_applied_leaves = listmodel_applied_leaves;
    }
}
