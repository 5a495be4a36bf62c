package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for marking attendance. */
class MarkRoutes {
    static void register(HrServer s) {
    }
}
