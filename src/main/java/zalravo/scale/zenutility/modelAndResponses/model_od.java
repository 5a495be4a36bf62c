/*
 * Wraps a Gson-bound response holding a head String and, under the data key, a list of
 * model_od_list rows. A missing data key leaves the list null rather than empty.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class model_od {

    @SerializedName("head")
    private String head;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Returns the list held by this object, not a copy, so adding or removing rows through it
     * changes this instance.
     */
    public ArrayList<model_od_list> getListmodelOdLists() {
        return listmodelOdLists;
    }

    public void setListmodelOdLists(ArrayList<model_od_list> listmodelOdLists) {
        this.listmodelOdLists = listmodelOdLists;
    }

    @SerializedName("data")
    private ArrayList<model_od_list> listmodelOdLists;
}
