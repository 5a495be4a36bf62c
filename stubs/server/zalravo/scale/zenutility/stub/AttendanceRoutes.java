package zalravo.scale.zenutility.stub;

/** The stub HR server's paths for a month's attendance and the missed punches. */
class AttendanceRoutes {
    static void register(HrServer s) {
    }
}
