package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub HR server's paths for the head's approvals and their counts. A head's team are the users
 * whose "head" is the head's idcrd; what waits for the head are the team's requests with status "0":
 * those the modules stored in "requests" and the seeded ones there. Single punches
 * are the team's past days with an in punch and no out punch ("days", chout ""); each becomes a
 * single_punch request in "requests" when first looked at. Approve sets status "1", reject "2".
 */
class ApprovalRoutes {
    static final String[] STATUS = {"Pending", "Approved", "Rejected"};
    static final String DONE = "Record updated successfully.";

    static void register(HrServer s) {
        s.on("we_approval_pending_count", r -> {
            JsonObject head = s.user(r);
            if (head == null) return reply("status", "false", "msg", "Unknown user");
            int claims = 0;
            for (JsonElement e : s.list("claims")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "status").equals("0") && inTeam(s, head, str(c, "bukrs"), str(c, "idcrd"))) claims++;
            }
            return reply("status", "true", "leave", count(s, head, "leave"), "short_leave", count(s, head, "short_leave"),
                    "official_duty", count(s, head, "od"), "mark_atten", count(s, head, "mark_atten"),
                    "loan_approval", count(s, head, "loan"), "cash_loan_approval", count(s, head, "cash_loan"),
                    "single_punch_approval", count(s, head, "single_punch"), "reimbursement", String.valueOf(claims),
                    "over_time", "0");
        });
        s.on("we_sleavelist", r -> {
            JsonObject head = s.user(r);
            if (head == null) return reply("status", "false", "msg", "Unknown user");
            List<Object> l = new ArrayList<>(), sl = new ArrayList<>(), od = new ArrayList<>();
            for (JsonObject q : pending(s, head, "leave")) {
                JsonObject f = form(q);
                int k = List.of(LeaveRoutes.CODES).indexOf(str(f, "lv"));
                Map<String, Object> row = row(s, q);
                row.put("p_lvtype", !str(q, "lv_name").isEmpty() ? str(q, "lv_name") : k < 0 ? str(f, "lv") : LeaveRoutes.NAMES[k]);
                row.put("p_lvday", str(f, "lvtype").equals("H") ? "Half Day" : "Full Day");
                row.put("p_remark", str(f, "remarks"));
                row.put("approval_type", str(head, "usertype"));
                l.add(row);
            }
            for (JsonObject q : pending(s, head, "short_leave")) {
                Map<String, Object> row = row(s, q);
                row.put("p_tmfrm", str(form(q), "frm"));
                row.put("p_tmeto", str(form(q), "to"));
                row.put("p_remark", str(form(q), "remark"));
                sl.add(row);
            }
            for (JsonObject q : pending(s, head, "od")) {
                Map<String, Object> row = row(s, q);
                row.put("counter", str(q, "id"));
                row.put("from", str(form(q), "intme"));
                row.put("to", str(form(q), "outtme"));
                row.put("tothr", str(q, "tothr"));
                row.put("remks", str(form(q), "rmks"));
                od.add(row);
            }
            return reply("status", "true", "data", reply("l_list", reply("data", l), "sl_list", reply("data", sl),
                    "od_list", reply("data", od)));
        });
        s.on("web_loan_approval", r -> list(s, r, "loan", (q, f, u) -> reply("Depart_desig", deptDesig(u),
                "Guarantor", str(f, "guarnter_name"), "Guarantor2", join(str(f, "guarnter_desg"), str(f, "guarnter_dept")),
                "Loan", str(f, "loan_amt"))));
        s.on("web_cash_loan_approval", r -> list(s, r, "cash_loan", (q, f, u) -> reply("Depart_desig", deptDesig(u),
                "month", String.valueOf(day(str(q, "applied")).getMonthValue()), "year", String.valueOf(day(str(q, "applied")).getYear()),
                "loanid", str(q, "id"), "dmbtr_loan", str(f, "loan_amt"), "Loan", str(f, "loan_amt"))));
        s.on("web_mark_attn_approval", r -> list(s, r, "mark_atten", (q, f, u) -> reply("dept", str(u, "dept_desc"),
                "apply_date", day(str(q, "applied")).format(HrServer.DMY), "date", dateOf(q).format(HrServer.DMY),
                "in_dt_tm", str(f, "punch"), "remark", str(f, "mark_remarks"),
                "loc", str(f, "mark_location").isEmpty() ? str(f, "remarks") : str(f, "mark_location"),
                "gps_loc", join(str(f, "latitude"), str(f, "longitude")), "img_capture", str(q, "image"))));
        s.on("we_single_punch_approval", r -> list(s, r, "single_punch", (q, f, u) -> reply("dept", str(u, "dept_desc"),
                "date", dateOf(q).format(HrServer.DMY), "shiftids", str(q, "shfid"), "punch", str(f, "punch"),
                "remark", str(f, "remark"))));

        s.on("we_l_action", r -> act(s, r, "leave", q -> dateOf(q).equals(day(r.f("budat")))));
        s.on("we_sl_action", r -> act(s, r, "short_leave", q -> dateOf(q).equals(day(r.f("budat")))));
        s.on("web_mark_attn_status_chng", r -> act(s, r, "mark_atten", q -> dateOf(q).equals(day(r.f("budat")))));
        s.on("web_loan_status_chng", r -> act(s, r, "loan", q -> true));
        s.on("web_cash_loan_status_chng", r -> act(s, r, "cash_loan", q -> str(q, "id").equals(r.f("loanid"))));
        // the OD adapter names its row by counter, the single-punch adapter by date and punch
        s.on("we_od_action", r -> r.fields.containsKey("counter")
                ? act(s, r, "od", q -> str(q, "id").equals(r.f("counter")))
                : act(s, r, "single_punch", q -> dateOf(q).equals(day(r.f("budat"))) && str(form(q), "punch").equals(r.f("punch"))));
    }

    interface Fields {
        Map<String, Object> of(JsonObject q, JsonObject form, JsonObject user);
    }

    /** A list reply of the head's pending requests of a kind: idcrd and name, then the kind's fields. */
    private static Object list(HrServer s, HrServer.Req r, String kind, Fields fields) {
        JsonObject head = s.user(r);
        if (head == null) return reply("status", "false", "msg", "Unknown user");
        List<Object> rows = new ArrayList<>();
        for (JsonObject q : pending(s, head, kind)) {
            JsonObject u = employee(s, q);
            Map<String, Object> row = reply("idcrd", str(q, "idcrd"), "name", CoreRoutes.name(u));
            row.putAll(fields.of(q, form(q), u));
            rows.add(row);
        }
        return reply("status", "true", "data", rows);
    }

    /** Approves ("1") or rejects ("2") the employee's first pending request of the kind that matches. */
    private static Object act(HrServer s, HrServer.Req r, String kind, Predicate<JsonObject> match) {
        for (JsonObject q : all(s)) {
            if (str(q, "kind").equals(kind) && str(q, "status").equals("0") && str(q, "bukrs").equalsIgnoreCase(r.f("bukrs"))
                    && str(q, "idcrd").equalsIgnoreCase(r.f("idcrd")) && match.test(q)) {
                q.addProperty("status", r.f("type"));
                return reply("status", "true", "type", "success", "msg", DONE);
            }
        }
        String on = r.f("budat").isEmpty() ? "" : " on " + r.f("budat");
        return reply("status", "false", "type", "error", "msg", "No pending " + kind.replace('_', ' ') + " of " + r.f("idcrd") + on);
    }

    /** The fields the leave, short leave and OD rows share. */
    private static Map<String, Object> row(HrServer s, JsonObject q) {
        JsonObject u = employee(s, q);
        return reply("p_idcrd", str(q, "idcrd"), "p_budat", dateOf(q).format(HrServer.DMY), "cname", str(u, "first_name"),
                "cnamem", str(u, "middle_name"), "cnamel", str(u, "last_name"), "p_status", str(q, "status"),
                "p_statusnm", STATUS[Integer.parseInt(str(q, "status"))]);
    }

    private static String count(HrServer s, JsonObject head, String kind) {
        return String.valueOf(pending(s, head, kind).size());
    }

    static List<JsonObject> pending(HrServer s, JsonObject head, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : all(s)) {
            if (str(q, "kind").equals(kind) && str(q, "status").equals("0") && inTeam(s, head, str(q, "bukrs"), str(q, "idcrd"))) out.add(q);
        }
        return out;
    }

    /** Every request: the modules' and the seeded ones, after turning new single punches into requests. */
    private static List<JsonObject> all(HrServer s) {
        for (JsonElement e : s.list("days")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "chout").isEmpty() || str(d, "chint").isEmpty() || !LocalDate.parse(str(d, "budat")).isBefore(LocalDate.now())) continue;
            boolean known = false;
            for (JsonElement x : s.list("requests")) {
                JsonObject q = x.getAsJsonObject();
                known |= str(q, "kind").equals("single_punch") && str(q, "bukrs").equals(str(d, "bukrs"))
                        && str(q, "idcrd").equals(str(d, "idcrd")) && str(q, "date").equals(str(d, "budat"));
            }
            if (known) continue;
            JsonObject q = s.request("single_punch", str(d, "bukrs"), str(d, "idcrd"), Map.of("punch", str(d, "chint"),
                    "remark", "No out punch for shift " + str(d, "shift_start_time") + "-" + str(d, "shift_end_time")));
            q.addProperty("applied", str(d, "budat"));
            q.addProperty("date", str(d, "budat"));
            q.addProperty("shfid", str(d, "shfid"));
            s.list("requests").add(q);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("requests")) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean inTeam(HrServer s, JsonObject head, String bukrs, String idcrd) {
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "bukrs").equalsIgnoreCase(bukrs) && str(u, "idcrd").equalsIgnoreCase(idcrd)) {
                return str(u, "bukrs").equalsIgnoreCase(str(head, "bukrs")) && str(u, "head").equalsIgnoreCase(str(head, "idcrd"));
            }
        }
        return false;
    }

    private static JsonObject employee(HrServer s, JsonObject q) {
        for (JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "bukrs").equalsIgnoreCase(str(q, "bukrs")) && str(u, "idcrd").equalsIgnoreCase(str(q, "idcrd"))) return u;
        }
        return new JsonObject();
    }

    private static JsonObject form(JsonObject q) {
        return q.has("form") ? q.getAsJsonObject("form") : new JsonObject();
    }

    /** The request's day: its "date", else the date the app's form carries, else the day it was applied. */
    static LocalDate dateOf(JsonObject q) {
        if (q.has("date")) return day(str(q, "date"));
        for (String k : new String[]{"lv_date", "budat", "dat", "date"}) {
            if (!str(form(q), k).isEmpty()) return day(str(form(q), k));
        }
        return day(str(q, "applied"));
    }

    /** yyyy-MM-dd, or d-M-yyyy as the app's pickers write it. */
    static LocalDate day(String s) {
        String[] p = s.trim().split("-");
        int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[1]), c = Integer.parseInt(p[2]);
        return p[0].length() == 4 ? LocalDate.of(a, b, c) : LocalDate.of(c, b, a);
    }

    private static String deptDesig(JsonObject u) {
        return join(str(u, "dept_desc"), str(u, "desig_desc"));
    }

    private static String join(String a, String b) {
        return a.isEmpty() || b.isEmpty() ? a + b : a + ", " + b;
    }
}
