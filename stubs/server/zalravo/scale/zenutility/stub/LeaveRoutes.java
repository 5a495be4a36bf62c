package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for leave. */
class LeaveRoutes {
    static void register(HrServer s) {
    }
}
