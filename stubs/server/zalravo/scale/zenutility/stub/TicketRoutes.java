package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for tickets. */
class TicketRoutes {
    static void register(HrServer s) {
    }
}
