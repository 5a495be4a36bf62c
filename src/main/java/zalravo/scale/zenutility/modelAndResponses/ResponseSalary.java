/*
 * Holds a JSON reply that Gson fills by key: the "status" text and the object under "data", which
 * is read as a model_salary. A key missing from the reply leaves its field null.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class ResponseSalary {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private model_salary modelSalary;

    /**
     * The nested value prints through model_salary's own toString, so its format is set by that
     * class; a missing "data" prints as null.
     */
    @Override
    public String toString() {
        return "ResponseSalary{" +
                "status='" + status + '\'' +
                ", modelSalary=" + modelSalary +
                '}';
    }

    public ResponseSalary() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public model_salary getModelSalary() {
        return modelSalary;
    }

    public void setModelSalary(model_salary modelSalary) {
        this.modelSalary = modelSalary;
    }
}
