/*
 * Maps a JSON reply with a "status" string and a "data" array. Gson turns the array into a list of
 * the nested model_select_rmks entries, each holding "id", "rmrk_code" and "remarks" strings.
 * Callers read the list through its getter and iterate it in the array's order.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseSelectRemarks {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ArrayList<model_select_rmks> listmodelSelectRmks;

    @Override
    public String toString() {
        return "ResponseSelectRemarks{" +
                "status='" + status + '\'' +
                ", listmodelSelectRmks=" + listmodelSelectRmks +
                '}';
    }

    public ResponseSelectRemarks() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<model_select_rmks> getListmodelSelectRmks() {
        return listmodelSelectRmks;
    }

    public void setListmodelSelectRmks(ArrayList<model_select_rmks> listmodelSelectRmks) {
        this.listmodelSelectRmks = listmodelSelectRmks;
    }

    /**
     * Declared without static, so code outside Gson can only create an entry through an existing
     * ResponseSelectRemarks instance, as in outer.new model_select_rmks().
     */
    public class model_select_rmks {

        @SerializedName("id")
        private String id;
        @SerializedName("rmrk_code")
        private String rmrk_code;
        @SerializedName("remarks")
        private String remarks;

        /**
         * Wraps each string in single quotes, so an entry with id "7" and no remarks prints id='7'
         * and remarks='null'.
         */
        @Override
        public String toString() {
            return "model_select_rmks{" +
                    "id='" + id + '\'' +
                    ", rmrk_code='" + rmrk_code + '\'' +
                    ", remarks='" + remarks + '\'' +
                    '}';
        }

        public model_select_rmks() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRmrk_code() {
            return rmrk_code;
        }

        public void setRmrk_code(String rmrk_code) {
            this.rmrk_code = rmrk_code;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
