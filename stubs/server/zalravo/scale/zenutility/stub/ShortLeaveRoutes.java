package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for short leave. */
class ShortLeaveRoutes {
    static void register(HrServer s) {
    }
}
