package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for the head's approvals and their counts. */
class ApprovalRoutes {
    static void register(HrServer s) {
    }
}
