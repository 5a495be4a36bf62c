/*
 * Maps a reply with a status, a "lang_lot" array read into an ArrayList of model_lang_lot items,
 * and a radius string. All three are filled by key and left null when absent.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseLocationDetail {
        @SerializedName("status")
        private String status;

        /**
         * The field name follows the "lang_lot" key; only the annotation value decides what Gson
         * reads into it.
         */
        @SerializedName("lang_lot")
        private ArrayList<model_lang_lot> listmodelLangLots;

        /**
         * radius arrives as text, and this class fixes no unit for it. Compare it numerically only
         * after parsing; for example, Double.parseDouble("150") gives 150.0.
         */
        @SerializedName("radius")
        private String radius;

    @Override
    public String toString() {
        return "ResponseLocationDetail{" +
                "status='" + status + '\'' +
                ", listmodelLangLots=" + listmodelLangLots +
                ", radius='" + radius + '\'' +
                '}';
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<model_lang_lot> getListmodelLangLots() {
        return listmodelLangLots;
    }

    public void setListmodelLangLots(ArrayList<model_lang_lot> listmodelLangLots) {
        this.listmodelLangLots = listmodelLangLots;
    }
}
