/*
 * Maps a reply whose "dt_atn" array becomes an ArrayList of model_punches, with a status string
 * beside it. Either field stays null if its key is absent.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponsePunches {

        @SerializedName("status")
        private String status;

        /**
         * The key is "dt_atn", not "data"; changing it would leave this list null for replies that
         * send "dt_atn".
         */
        @SerializedName("dt_atn")
        private ArrayList<model_punches> listmodelPunches;

    @Override
    public String toString() {
        return "ResponsePunches{" +
                "status='" + status + '\'' +
                ", listmodelPunches=" + listmodelPunches +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<model_punches> getListmodelPunches() {
        return listmodelPunches;
    }

    public void setListmodelPunches(ArrayList<model_punches> listmodelPunches) {
        this.listmodelPunches = listmodelPunches;
    }
}
