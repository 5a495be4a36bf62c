/*
 * Callback contract that delivers one model_user, one model_user_sub and one model_user_sub_sub
 * together in a single call to the implementer.
 */
package zalravo.scale.zenutility.interfaces;

import zalravo.scale.zenutility.modelAndResponses.model_user;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub;
import zalravo.scale.zenutility.modelAndResponses.model_user_sub_sub;

public interface i_get_all_user {

    public void iGetAllUser(model_user u, model_user_sub us, model_user_sub_sub uss);

}
