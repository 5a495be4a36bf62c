/*
 * Adds nothing to ResponseApplyOd; Gson fills only the inherited type and msg.
 */
package zalravo.scale.zenutility.modelAndResponses;

public class ReponseOdApprove extends ResponseApplyOd {
}
