package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** The stub HR server's paths for a month's attendance and the missed punches. */
class AttendanceRoutes {
    static void register(HrServer s) {
        s.on("andrd_emp_in_out", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            int month = Integer.parseInt(r.f("month")), year = Integer.parseInt(r.f("year"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject d : days(s, u, x -> x.getMonthValue() == month && x.getYear() == year)) rows.add(row(d));
            return rows.isEmpty() ? reply("status", "false", "msg", "No Data Available", "data", rows)
                    : reply("status", "true", "data", rows);
        });
        s.on("we_emp_open_punches", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            LocalDate from = HrServer.date(r.f("from")), to = HrServer.date(r.f("to"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject d : days(s, u, x -> !x.isBefore(from) && !x.isAfter(to))) {
                if (str(d, "chint").isEmpty() == str(d, "chout").isEmpty()) continue;
                String punch = str(d, "chint").isEmpty() ? str(d, "chout") : str(d, "chint");
                rows.add(new LinkedHashMap<>(Map.of("idcrd", str(d, "idcrd"),
                        "date", LocalDate.parse(str(d, "budat")).format(HrServer.DMY),
                        "punch", secs(punch), "shiftids", str(d, "shfid"))));
            }
            return reply("status", "true", "data", rows);
        });
    }

    /** The employee's stored day records whose date passes the test, oldest first. */
    private static List<JsonObject> days(HrServer s, JsonObject u, Predicate<LocalDate> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("days")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "bukrs").equalsIgnoreCase(str(u, "bukrs")) && str(d, "idcrd").equalsIgnoreCase(str(u, "idcrd"))
                    && test.test(LocalDate.parse(str(d, "budat")))) out.add(d);
        }
        out.sort(Comparator.comparing(d -> str(d, "budat")));
        return out;
    }

    /** One model_attendence row: punches, shift, status, late/early durations and worked hours. */
    private static Map<String, String> row(JsonObject d) {
        LocalDate day = LocalDate.parse(str(d, "budat"));
        String in = str(d, "chint"), out = str(d, "chout");
        LocalTime start = LocalTime.parse(str(d, "shift_start_time")), end = LocalTime.parse(str(d, "shift_end_time"));
        Duration late = in.isEmpty() ? Duration.ZERO : positive(Duration.between(start, LocalTime.parse(in)));
        Duration early = out.isEmpty() ? Duration.ZERO : positive(Duration.between(LocalTime.parse(out), end));
        boolean overnight = !in.isEmpty() && !out.isEmpty() && LocalTime.parse(out).isBefore(LocalTime.parse(in));
        Map<String, String> m = new LinkedHashMap<>();
        m.put("idcrd", str(d, "idcrd"));
        m.put("budat", str(d, "budat"));
        m.put("day", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        m.put("shfid", str(d, "shfid"));
        m.put("shift_start_time", secs(str(d, "shift_start_time")));
        m.put("shift_end_time", secs(str(d, "shift_end_time")));
        m.put("indte", in.isEmpty() ? "" : str(d, "budat"));
        m.put("chint", secs(in));
        m.put("otdte", out.isEmpty() ? "" : (overnight ? day.plusDays(1) : day).toString());
        m.put("chout", secs(out));
        m.put("astat", in.isEmpty() && out.isEmpty() ? "A" : in.isEmpty() || out.isEmpty() ? "MP" : "P");
        m.put("astat_text", in.isEmpty() && out.isEmpty() ? "Absent" : in.isEmpty() || out.isEmpty() ? "Miss Punch" : "");
        m.put("attn_h", in.isEmpty() || out.isEmpty() ? ""
                : hm(Duration.between(LocalTime.parse(in), LocalTime.parse(out)).plusDays(overnight ? 1 : 0)));
        m.put("late_duration", late.isZero() ? "" : hm(late));
        m.put("late_duration_sec", String.valueOf(late.getSeconds()));
        m.put("earlygoing_duration", early.isZero() ? "" : hm(early));
        m.put("earlygoing_duration_sec", String.valueOf(early.getSeconds()));
        return m;
    }

    private static Duration positive(Duration d) {
        return d.isNegative() ? Duration.ZERO : d;
    }

    private static String hm(Duration d) {
        return String.format("%02d:%02d", d.toHours(), d.toMinutesPart());
    }

    /** A stored "HH:mm" time as the app reads it, "HH:mm:ss". */
    private static String secs(String t) {
        return t.length() == 5 ? t + ":00" : t;
    }
}
