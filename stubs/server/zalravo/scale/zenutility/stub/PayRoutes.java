package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for loans and salary. */
class PayRoutes {
    static void register(HrServer s) {
    }
}
