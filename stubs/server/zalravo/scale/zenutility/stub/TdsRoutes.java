package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for TDS declarations and their proofs. */
class TdsRoutes {
    static void register(HrServer s) {
    }
}
