/*
 * Maps one reply that carries three separate arrays, "priority", "classification" and "list_arr",
 * into ArrayLists of model_priority, model_classification and model_list, next to a status string.
 * Gson fills each list independently. Any one of them can therefore be empty or null while the
 * others hold items.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponsePrioirtyListClassification {
        @SerializedName("status")
        private String status;

        @SerializedName("priority")
        private ArrayList<model_priority> listPriority;

        @SerializedName("classification")
        private ArrayList<model_classification> listClassification;

        /**
         * The key is "list_arr", and the field name listList does not match it. Only the
         * annotation value decides what Gson reads into this field.
         */
        @SerializedName("list_arr")
        private ArrayList<model_list> listList;

    @Override
    public String toString() {
        // The three lists print unquoted through their items' own toString, in declaration order
        // after the quoted status.
        return "ResponsePrioirtyListClassification{" +
                "status='" + status + '\'' +
                ", listPriority=" + listPriority +
                ", listClassification=" + listClassification +
                ", listList=" + listList +
                '}';
    }

    public ArrayList<model_priority> getListPriority() {
        return listPriority;
    }

    public void setListPriority(ArrayList<model_priority> listPriority) {
        this.listPriority = listPriority;
    }

    public ArrayList<model_classification> getListClassification() {
        return listClassification;
    }

    public void setListClassification(ArrayList<model_classification> listClassification) {
        this.listClassification = listClassification;
    }

    public ArrayList<model_list> getListList() {
        return listList;
    }

    public void setListList(ArrayList<model_list> listList) {
        this.listList = listList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
