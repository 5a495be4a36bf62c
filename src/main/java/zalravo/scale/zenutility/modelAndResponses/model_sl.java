/*
 * Wraps a response whose head string sits beside a data array, which Gson turns into an ArrayList
 * of model_sl_list elements using the field's generic type.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class model_sl {

    @SerializedName("head")
    private String head;
    /**
     * If the data key is absent or null the list stays null rather than empty, so callers must
     * null-check before iterating.
     */
    @SerializedName("data")
    private ArrayList<model_sl_list> listmodelSlLists;

    @Override
    public String toString() {
        return "model_sl{" +
                "head='" + head + '\'' +
                ", listmodelSlLists=" + listmodelSlLists +
                '}';
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public ArrayList<model_sl_list> getListmodelSlLists() {
        return listmodelSlLists;
    }

    public void setListmodelSlLists(ArrayList<model_sl_list> listmodelSlLists) {
        this.listmodelSlLists = listmodelSlLists;
    }
}
