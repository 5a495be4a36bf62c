/*
 * Middle level of the tree: a uname/name node plus its sub_sub_arr list of model_user_sub_sub
 * leaves, which is null when the key is absent.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class model_user_sub extends model_user_sub_sub {
    @SerializedName("sub_sub_arr")
    private ArrayList<model_user_sub_sub> listUserSubSub;

    public ArrayList<model_user_sub_sub> getListUserSubSub() {
        return listUserSubSub;
    }
}
