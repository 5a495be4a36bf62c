package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for expense claims. */
class ClaimRoutes {
    static void register(HrServer s) {
    }
}
