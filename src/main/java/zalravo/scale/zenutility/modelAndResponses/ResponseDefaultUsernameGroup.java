/*
 * Maps a reply with a status, a "type_data" array read into an ArrayList of model_type_data, and a
 * default_username string. Gson matches only the JSON keys named in the annotations, so the Java
 * name listTypeData can differ from its key without any effect on parsing.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseDefaultUsernameGroup {
        @SerializedName("status")
        private String status;

        /**
         * This field is null when "type_data" is absent, so code that loops over it needs a null
         * check as well as handling an empty list.
         */
        @SerializedName("type_data")
        private ArrayList<model_type_data> listTypeData;

        @SerializedName("default_username")
        private String default_username;

    @Override
    public String toString() {
        // List contents print through each item's own toString. The string fields are quoted, so
        // null and empty values look different.
        return "ResponseDefaultUsernameGroup{" +
                "status='" + status + '\'' +
                ", listTypeData=" + listTypeData +
                ", default_username='" + default_username + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<model_type_data> getListTypeData() {
        return listTypeData;
    }

    public void setListTypeData(ArrayList<model_type_data> listTypeData) {
        this.listTypeData = listTypeData;
    }

    public String getDefault_username() {
        return default_username;
    }

    public void setDefault_username(String default_username) {
        this.default_username = default_username;
    }
}
