/*
 * Adds nothing to ResponseApproveReject; only the inherited status and msg are read.
 */
package zalravo.scale.zenutility.modelAndResponses;

public class ResponseApplyShortLeave extends ResponseApproveReject {
}
