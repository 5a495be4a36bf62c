package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for official duty. */
class DutyRoutes {
    static void register(HrServer s) {
    }
}
