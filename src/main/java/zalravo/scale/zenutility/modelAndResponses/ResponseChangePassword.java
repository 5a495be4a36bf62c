/*
 * Adds nothing to ResponseApproveReject; Gson fills only the inherited status and msg.
 */
package zalravo.scale.zenutility.modelAndResponses;

public class ResponseChangePassword extends ResponseApproveReject {
}
