/*
 * Reads a JSON reply whose "status" is kept as text and whose "data" array becomes a list of
 * model_user entries.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseUserList {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_user> listMainUser;

    @Override
    public String toString() {
        return "ResponseUserList{" +
                "status='" + status + '\'' +
                ", listMainUser=" + listMainUser +
                '}';
    }

    public ResponseUserList() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object and in its toString.
     */
    public ArrayList<model_user> getListMainUser() {
        return listMainUser;
    }

    public void setListMainUser(ArrayList<model_user> listMainUser) {
        this.listMainUser = listMainUser;
    }
}
