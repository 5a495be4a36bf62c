package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the ticket assignment tree; model_user and model_user_sub add their lower level.
 */
public class model_user_sub_sub {
    @SerializedName("uname")
    private String uname;
    @SerializedName("name")
    private String name;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getName() {
        return name;
    }
}
