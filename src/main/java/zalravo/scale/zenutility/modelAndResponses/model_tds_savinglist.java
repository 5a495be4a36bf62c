/*
 * One type/amount pair read by Gson; the amount stays a string and is not parsed here.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

public class model_tds_savinglist {
    @SerializedName("type")
    private String type;
    @SerializedName("amount")
    private String amount;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
