/*
 * Groups three JSON objects from one reply, keyed "sl_list", "l_list" and "od_list", into fields
 * of types model_sl, model_l and model_od. Gson fills each field on its own, so any of them can be
 * null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_approvals_data {

    @SerializedName("sl_list")
    private model_sl modelSl;

    @SerializedName("l_list")
    private model_l modelL;

    @SerializedName("od_list")
    private model_od modelOd;

    /**
     * The nested values print through their own toString methods, so their format is set by those
     * classes.
     */
    @Override
    public String toString() {
        return "model_approvals_data{" +
                "modelSl=" + modelSl +
                ", modelL=" + modelL +
                ", modelOd=" + modelOd +
                '}';
    }

    public model_approvals_data() {
    }

    public model_sl getModelSl() {
        return modelSl;
    }

    public void setModelSl(model_sl modelSl) {
        this.modelSl = modelSl;
    }

    public model_l getModelL() {
        return modelL;
    }

    public void setModelL(model_l modelL) {
        this.modelL = modelL;
    }

    public model_od getModelOd() {
        return modelOd;
    }

    public void setModelOd(model_od modelOd) {
        this.modelOd = modelOd;
    }
}
