package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub HR server's paths for leave: the kinds an employee holds and a kind's balance and
 * applied leaves, applying, the company's remarks, the report for a date range and the yearly
 * summary. Allotments come from the seed's "leave_allotments" (bukrs, idcrd, year, lv, assigned,
 * open); applied leaves are the "leave" requests, of which a rejected one ("2") counts for nothing.
 */
class LeaveRoutes {
    static final String[] CODES = {"el", "sl", "cl", "cm", "lp"};
    static final String[] NAMES = {"Earned Leave", "Sick Leave", "Casual Leave", "Compensatory Leave", "Leave Without Pay"};
    static final String[] STATUS = {"Pending", "Approved", "Rejected"};
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("d-M-yyyy");

    static void register(HrServer s) {
        s.on("we_lv_detail", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            if (r.f("lv").isEmpty()) {
                List<String> kinds = new ArrayList<>();
                for (JsonObject a : allotments(s, u, r.f("year"))) kinds.add(str(a, "lv"));
                return reply("status", "true", "leave_hdng", kinds);
            }
            List<Map<String, Object>> applied = new ArrayList<>();
            for (JsonObject q : leaves(s, u)) {
                if (!str(q, "date").startsWith(r.f("year")) || !str(q.getAsJsonObject("form"), "lv").equals(r.f("lv"))) continue;
                String half = str(q.getAsJsonObject("form"), "lvtype_day");
                applied.add(reply("leave_type", str(q, "lv_name"), "date", LocalDate.parse(str(q, "date")).format(HrServer.DMY),
                        "duration", half.isEmpty() ? "Full Day" : half.equals("F") ? "Half Day (First Half)" : "Half Day (Second Half)",
                        "status", STATUS[Integer.parseInt(str(q, "status"))]));
            }
            BigDecimal bal = balance(s, u, r.f("year"), r.f("lv"));
            return reply("status", bal.signum() > 0 ? "true" : "false", "lv_bal", num(bal), "data", applied);
        });
        s.on("we_applyleave", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("type", "Error", "msg", "Unknown employee");
            int k = List.of(CODES).indexOf(r.f("lv"));
            if (k < 0 || allotment(s, u, r.f("year"), r.f("lv")) == null) {
                return reply("type", "Error", "msg", "No such leave for " + r.f("year"));
            }
            LocalDate day = LocalDate.parse(r.f("lv_date"), DMY);
            if (!String.valueOf(day.getYear()).equals(r.f("year"))) {
                return reply("type", "Error", "msg", "The date is not in " + r.f("year"));
            }
            BigDecimal days = new BigDecimal(r.f("lvtype").equals("H") ? "0.5" : "1");
            if (balance(s, u, r.f("year"), r.f("lv")).compareTo(days) < 0) {
                return reply("type", "Error", "msg", "You dont have enough " + NAMES[k] + " balance");
            }
            JsonObject q = s.request("leave", str(u, "bukrs"), str(u, "idcrd"), r.fields);
            q.addProperty("date", day.format(HrServer.YMD));
            q.addProperty("lv_name", NAMES[k]);
            q.addProperty("days", num(days));
            s.list("requests").add(q);
            return reply("type", "Success", "msg", NAMES[k] + " applied for " + day.format(HrServer.DMY));
        });
        s.on("we_leave_remarks", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.list("leave_remarks")) {
                if (str(e.getAsJsonObject(), "bukrs").equalsIgnoreCase(r.f("bukrs"))) rows.add(e);
            }
            return rows.isEmpty() ? reply("status", "false", "data", rows) : reply("status", "true", "data", rows);
        });
        s.on("we_leaves_report", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            LocalDate from = LocalDate.parse(r.f("fromdt"), DMY), to = LocalDate.parse(r.f("to"), DMY);
            if (from.isAfter(to)) return reply("status", "false", "msg", "From date is after To date");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject q : leaves(s, u)) {
                LocalDate day = LocalDate.parse(str(q, "date"));
                if (day.isBefore(from) || day.isAfter(to) || str(q, "status").equals("2")) continue;
                JsonObject form = q.getAsJsonObject("form");
                rows.add(reply("idcrd", str(u, "idcrd"), "emp_name", CoreRoutes.name(u), "dptdesc", str(u, "dept_desc"),
                        "catdesc", str(u, "section_desc"), "grddesc", str(u, "desig_desc"), "date", str(q, "date"),
                        "day", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), "lvtype", str(q, "lv_name"),
                        "lvday", str(form, "lvtype").equals("H") ? "Half Day" : "Full Day", "remark", str(form, "remarks")));
            }
            rows.sort(Comparator.comparing(m -> (String) m.get("date")));
            return reply("status", "true", "data", rows);
        });
        s.on("we_leavesummary", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            String year = r.f("year");
            if (allotments(s, u, year).isEmpty()) return reply("status", "true", "data", List.of()); // no leave that year
            Map<String, Object> row = reply("Sr", "1", "Emp Id", str(u, "idcrd"), "Name", CoreRoutes.name(u));
            BigDecimal all = BigDecimal.ZERO;
            String[][] groups = {{"CL", "cl"}, {"SL", "sl"}, {"EL", "el"}, {"CTL", "cm"}};
            for (String[] g : groups) {
                JsonObject a = allotment(s, u, year, g[1]);
                BigDecimal assigned = amount(a, "assigned"), open = amount(a, "open"), bal = balance(s, u, year, g[1]);
                String prev = String.valueOf(Integer.parseInt(year) - 1);
                row.put(g[0] + " Assigned", num(assigned));
                row.put(g[0] + " Open", num(open));
                row.put(g[0] + " Total", num(assigned.add(open)));
                row.put(g[0] + " Availed", num(used(s, u, year, g[1])));
                row.put(g[0] + " Balance", num(bal));
                row.put("Net Previous " + g[0] + " Balance", num(allotment(s, u, prev, g[1]) == null ? BigDecimal.ZERO : balance(s, u, prev, g[1])));
                all = all.add(bal);
            }
            row.put("Total Balance", num(all));
            return reply("status", "true", "data", List.of(row));
        });
    }

    /** The employee's allotments for a year; a seed year may be a date, of which the year counts. */
    static List<JsonObject> allotments(HrServer s, JsonObject u, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("leave_allotments")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "bukrs").equals(str(u, "bukrs")) && str(a, "idcrd").equals(str(u, "idcrd"))
                    && !year.isEmpty() && str(a, "year").startsWith(year)) out.add(a);
        }
        return out;
    }

    static JsonObject allotment(HrServer s, JsonObject u, String year, String lv) {
        for (JsonObject a : allotments(s, u, year)) if (str(a, "lv").equals(lv)) return a;
        return null;
    }

    /** The employee's leave requests. */
    static List<JsonObject> leaves(HrServer s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "kind").equals("leave") && str(q, "bukrs").equals(str(u, "bukrs")) && str(q, "idcrd").equals(str(u, "idcrd"))) out.add(q);
        }
        return out;
    }

    /** Days taken of a kind in a year by leaves pending or approved. */
    static BigDecimal used(HrServer s, JsonObject u, String year, String lv) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject q : leaves(s, u)) {
            if (str(q, "date").startsWith(year) && str(q.getAsJsonObject("form"), "lv").equals(lv) && !str(q, "status").equals("2")) {
                sum = sum.add(new BigDecimal(str(q, "days")));
            }
        }
        return sum;
    }

    /** Opening balance plus the year's allotment, less the days taken. */
    static BigDecimal balance(HrServer s, JsonObject u, String year, String lv) {
        JsonObject a = allotment(s, u, year, lv);
        return a == null ? BigDecimal.ZERO : amount(a, "open").add(amount(a, "assigned")).subtract(used(s, u, year, lv));
    }

    static BigDecimal amount(JsonObject a, String key) {
        return a == null || str(a, key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(a, key));
    }

    static String num(BigDecimal n) {
        return n.stripTrailingZeros().toPlainString();
    }
}
