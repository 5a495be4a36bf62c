/*
 * Top level of a three-level tree: it inherits uname and name and adds the sub_arr list of
 * model_user_sub children.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class model_user extends model_user_sub_sub {
    @SerializedName("sub_arr")
    private ArrayList<model_user_sub> listUserSub;

    public ArrayList<model_user_sub> getListUserSub() {
        return listUserSub;
    }
}
