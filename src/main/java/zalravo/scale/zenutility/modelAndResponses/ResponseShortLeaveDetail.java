/*
 * Carries a JSON reply with "status" and "msg" strings, one object under "sl" read as
 * model_sl_detail, and a "data" array read as a list of model_sl_applied. Gson fills each field
 * from its annotated key and leaves a field null when its key is absent.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseShortLeaveDetail {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;

    /**
     * The JSON key "sl" differs from the field name. Renaming the field is harmless, but changing
     * the annotation breaks the mapping.
     */
    @SerializedName("sl")
    private model_sl_detail modelSlDetail;
    @SerializedName("data")
    private ArrayList<model_sl_applied> listmodelSlApplied;

    @Override
    public String toString() {
        // The list prints as ArrayList does, such as [a, b], with each element using its own
        // toString.
        return "ResponseShortLeaveDetail{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", modelSlDetail=" + modelSlDetail +
                ", listmodelSlApplied=" + listmodelSlApplied +
                '}';
    }

    public ResponseShortLeaveDetail() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<model_sl_applied> getListmodelSlApplied() {
        return listmodelSlApplied;
    }

    public void setListmodelSlApplied(ArrayList<model_sl_applied> listmodelSlApplied) {
        this.listmodelSlApplied = listmodelSlApplied;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public model_sl_detail getModelSlDetail() {
        return modelSlDetail;
    }

    public void setModelSlDetail(model_sl_detail modelSlDetail) {
        this.modelSlDetail = modelSlDetail;
    }
}
