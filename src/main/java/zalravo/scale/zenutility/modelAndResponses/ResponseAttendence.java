/*
 * Maps a reply whose "data" array becomes an ArrayList of model_attendence rows, next to a status
 * string. An empty JSON array yields an empty list, while a missing "data" key leaves the field
 * null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseAttendence {
        @SerializedName("status")
        private String status;

        @SerializedName("data")
        private ArrayList<model_attendence> listModelAttendences;

    @Override
    public String toString() {
        return "ResponseAttendence{" +
                "status='" + status + '\'' +
                ", listModelAttendences=" + listModelAttendences +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes rows changes this response
     * object as well.
     */
    public ArrayList<model_attendence> getListModelAttendences() {
        return listModelAttendences;
    }

    public void setListModelAttendences(ArrayList<model_attendence> listModelAttendences) {
        this.listModelAttendences = listModelAttendences;
    }
}
