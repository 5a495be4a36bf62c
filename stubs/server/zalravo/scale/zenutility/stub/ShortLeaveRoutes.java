package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub HR server's paths for short leave: the day's shift and punches with the morning and
 * evening windows (capped at the company's sl_maxhr hours), applying, and the report.
 */
class ShortLeaveRoutes {
    /** The app sends dates as d-M-yyyy (unpadded from the picker) or dd-MM-yyyy. */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-M-yyyy");

    static void register(HrServer s) {
        s.on("we_sl_detail", r -> {
            LocalDate d = LocalDate.parse(r.f("budat"), DAY);
            JsonObject day = null;
            for (JsonElement e : s.list("days")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "bukrs").equals(r.f("bukrs")) && str(o, "idcrd").equals(r.f("idcrd"))
                        && str(o, "budat").equals(d.format(HrServer.YMD))) day = o;
            }
            if (day == null) return reply("status", "false", "msg", "No attendance found on " + r.f("budat"));
            long max = Long.parseLong(maxHours(s, r.f("bukrs"))) * 60;
            LocalTime shIn = LocalTime.parse(str(day, "shift_start_time"));
            LocalTime shOut = LocalTime.parse(str(day, "shift_end_time"));
            LocalTime in = LocalTime.parse(str(day, "chint"));
            // morning: from the shift start until the employee came in; evening: from the employee
            // going out until the shift end; each at most sl_maxhr long
            LocalTime morEnd = min(max(in, shIn), shIn.plusMinutes(max));
            Map<String, Object> sl = reply("sl_maxhr", maxHours(s, r.f("bukrs")), "shft_in", str(day, "shift_start_time"),
                    "shft_out", str(day, "shift_end_time"), "emp_in", str(day, "chint"), "emp_out", str(day, "chout"),
                    "mor_endtime", morEnd.toString(), "in_tm_diff", diff(shIn, morEnd), "evn_endtime", "", "out_tm_diff", "");
            if (!str(day, "chout").isEmpty()) {
                LocalTime out = LocalTime.parse(str(day, "chout"));
                LocalTime evnEnd = min(max(shOut, out), out.plusMinutes(max));
                sl.put("evn_endtime", evnEnd.toString());
                sl.put("out_tm_diff", diff(out, evnEnd));
            }
            return reply("status", "true", "msg", "", "sl", sl);
        });
        s.on("we_applysl", r -> {
            LocalDate d = LocalDate.parse(r.f("budat"), DAY);
            LocalTime frm = LocalTime.parse(r.f("frm"));
            LocalTime to = LocalTime.parse(r.f("to"));
            if (!frm.isBefore(to)) return reply("status", "false", "msg", "Short leave must end after it starts");
            JsonObject q = s.request("short_leave", r.f("bukrs"), r.f("idcrd"), r.fields);
            q.addProperty("date", d.format(HrServer.YMD));
            q.addProperty("diff", diff(frm, to));
            s.list("requests").add(q);
            return reply("status", "true", "msg", "Short leave applied for " + r.f("budat"));
        });
        s.on("we_sl_report", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject q : requests(s, "short_leave", r, r.f("fromdt"), r.f("to"))) {
                if (str(q, "status").equals("2")) continue; // rejected ones were not taken
                JsonObject f = q.getAsJsonObject("form");
                LocalDate d = LocalDate.parse(str(q, "date"));
                rows.add(reply("idcrd", str(q, "idcrd"), "sl_date", d.format(HrServer.DMY), "day", dayName(d),
                        "sl_strt_time", str(f, "frm"), "sl_end_time", str(f, "to"), "diff_time", str(q, "diff"),
                        "remark", str(f, "remark")));
            }
            return rows.isEmpty() ? reply("status", "false", "msg", "No record found") : reply("status", "true", "data", rows);
        });
    }

    private static String maxHours(HrServer s, String bukrs) {
        JsonObject limits = s.find("short_leave_limits", "bukrs", bukrs);
        return limits == null ? "2" : str(limits, "sl_maxhr");
    }

    /** The employee's requests of a kind whose "date" lies in [from, to], in date order. */
    static List<JsonObject> requests(HrServer s, String kind, HrServer.Req r, String from, String to) {
        LocalDate a = LocalDate.parse(from, DAY);
        LocalDate b = LocalDate.parse(to, DAY);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (!str(q, "kind").equals(kind) || !str(q, "bukrs").equals(r.f("bukrs")) || !str(q, "idcrd").equals(r.f("idcrd"))) continue;
            LocalDate d = LocalDate.parse(str(q, "date"));
            if (!d.isBefore(a) && !d.isAfter(b)) out.add(q);
        }
        out.sort((x, y) -> str(x, "date").compareTo(str(y, "date")));
        return out;
    }

    static String dayName(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    /** hh:mm from a to b. */
    static String diff(LocalTime a, LocalTime b) {
        long m = Duration.between(a, b).toMinutes();
        return String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
    }

    private static LocalTime min(LocalTime a, LocalTime b) {
        return a.isBefore(b) ? a : b;
    }

    private static LocalTime max(LocalTime a, LocalTime b) {
        return a.isAfter(b) ? a : b;
    }
}
