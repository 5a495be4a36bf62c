/*
 * Maps a reply with status and msg strings and a "data" array read into an ArrayList of
 * model_tickets_ongoing items. Gson matches every field by key and leaves absent keys null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOngoingTickets {
        @SerializedName("status")
        private String status;

        @SerializedName("msg")
        private String msg;

        /**
         * An empty array gives an empty list, while a missing key gives null. A caller showing a
         * row count must handle both cases, for example by treating null as zero rows.
         */
        @SerializedName("data")
        private ArrayList<model_tickets_ongoing> listOngoing;

    @Override
    public String toString() {
        return "ResponseOngoingTickets{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", listOngoing=" + listOngoing +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the held list, not a copy, so sorting or editing it in place changes this response
     * too.
     */
    public ArrayList<model_tickets_ongoing> getListOngoing() {
        return listOngoing;
    }

    public void setListOngoing(ArrayList<model_tickets_ongoing> listOngoing) {
        this.listOngoing = listOngoing;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
