/*
 * Maps a reply that combines a status, an "lv_status" object built as model_status_leave, a "data"
 * array of model_leave_report rows, and the type and msg strings. The nested object and the list
 * are separate Gson values, so either can be null while the other is present. Callers check each
 * one on its own.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseLeaveReport {

        @SerializedName("status")
        private String status;

        /**
         * The "lv_status" key must hold a JSON object, not a plain string. If a string or number
         * arrives here, Gson throws JsonSyntaxException for the whole reply instead of leaving
         * only this field null.
         */
        @SerializedName("lv_status")
        private model_status_leave modelStatusLeave;

        @SerializedName("data")
        private ArrayList<model_leave_report> listmodelLeaveReports;

        @SerializedName("type")
        private String type;

        @SerializedName("msg")
        private String msg;

    @Override
    public String toString() {
        // The nested object and the list print unquoted through their own toString methods. The
        // three string fields print quoted.
        return "ResponseLeaveReport{" +
                "status='" + status + '\'' +
                ", modelStatusLeave=" + modelStatusLeave +
                ", listmodelLeaveReports=" + listmodelLeaveReports +
                ", type='" + type + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public model_status_leave getModelStatusLeave() {
        return modelStatusLeave;
    }

    public void setModelStatusLeave(model_status_leave modelStatusLeave) {
        this.modelStatusLeave = modelStatusLeave;
    }

    public ArrayList<model_leave_report> getListmodelLeaveReports() {
        return listmodelLeaveReports;
    }

    public void setListmodelLeaveReports(ArrayList<model_leave_report> listmodelLeaveReports) {
        this.listmodelLeaveReports = listmodelLeaveReports;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
