/*
 * Maps five JSON string keys onto fields of matching names through Gson, holding a date, a from
 * and a to time, a total and a status exactly as text, with null for any key that is absent.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_sl_applied {

    @SerializedName("date")
    private String date;
    @SerializedName("from_time")
    private String from_time;
    @SerializedName("to_time")
    private String to_time;
    /**
     * total_hr is supplied by the source, not computed from from_time and to_time, so setting
     * either time leaves it unchanged.
     */
    @SerializedName("total_hr")
    private String total_hr;
    /**
     * status is a free string; no set of allowed values is enforced, so any comparison against it
     * is done by callers.
     */
    @SerializedName("status")
    private String status;

    @Override
    public String toString() {
        return "model_sl_applied{" +
                "date='" + date + '\'' +
                ", from_time='" + from_time + '\'' +
                ", to_time='" + to_time + '\'' +
                ", total_hr='" + total_hr + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getTotal_hr() {
        return total_hr;
    }

    public void setTotal_hr(String total_hr) {
        this.total_hr = total_hr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
