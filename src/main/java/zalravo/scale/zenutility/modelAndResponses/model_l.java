/*
 * Holds a JSON object with a "head" string and a "data" array, which Gson turns into an ArrayList
 * of model_l_list, one element per array entry.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class model_l {
    @SerializedName("head")
    private String head;
    /**
     * The field name differs from the key "data", so the annotation alone binds them; an absent
     * key leaves the list null rather than empty.
     */
    @SerializedName("data")
    private ArrayList<model_l_list> listmodelLLists;

    @Override
    public String toString() {
        return "model_l{" +
                "head='" + head + '\'' +
                ", listmodelLLists=" + listmodelLLists +
                '}';
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object's data.
     */
    public ArrayList<model_l_list> getListmodelLLists() {
        return listmodelLLists;
    }

    public void setListmodelLLists(ArrayList<model_l_list> listmodelLLists) {
        this.listmodelLLists = listmodelLLists;
    }
}
