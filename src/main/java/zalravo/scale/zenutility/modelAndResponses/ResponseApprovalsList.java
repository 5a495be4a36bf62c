/*
 * Maps a JSON reply whose status string sits beside a nested "data" object, which Gson builds as a
 * model_approvals_data instance. A missing or null "data" value makes getModelApprovalsData return
 * null, so callers must check before reading into it.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ResponseApprovalsList {
        @SerializedName("status")
        private String status;

        @SerializedName("data")
        private model_approvals_data modelApprovalsData;

    @Override
    public String toString() {
        // The nested object is appended through its own toString without quotes, so a null one
        // prints as bare null.
        return "ResponseApprovalsList{" +
                "status='" + status + '\'' +
                ", modelApprovalsData=" + modelApprovalsData +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public model_approvals_data getModelApprovalsData() {
        return modelApprovalsData;
    }

    public void setModelApprovalsData(model_approvals_data modelApprovalsData) {
        this.modelApprovalsData = modelApprovalsData;
    }
}
