package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** The stub HR server's paths for marking attendance: server time, punches, geofence, the mark itself. */
class MarkRoutes {
    static void register(HrServer s) {
        s.on("web_get_datetime", r -> {
            LocalDateTime now = LocalDateTime.now();
            return reply("status", "true", "date", now.format(HrServer.DMY), "time", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        });
        s.on("web_punch_atten", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            return reply("status", "true", "dt_atn", punches(s, u, HrServer.date(r.f("budat")).format(HrServer.YMD)));
        });
        s.on("we_get_loc_res", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            List<JsonElement> locs = new ArrayList<>();
            for (JsonElement e : s.list("locations")) {
                if (str(e.getAsJsonObject(), "bukrs").equalsIgnoreCase(str(u, "bukrs"))) locs.add(e);
            }
            return reply("status", "true", "radius", str(s.find("companies", "bukrs", str(u, "bukrs")), "radius"), "lang_lot", locs);
        });
        s.on("web_atten_location_record", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", s.newId());
            rec.addProperty("bukrs", str(u, "bukrs"));
            rec.addProperty("idcrd", str(u, "idcrd"));
            rec.addProperty("response", r.f("response"));
            rec.addProperty("at", LocalDateTime.now().toString());
            rec.add("data", JsonParser.parseString(r.f("data_arr")));
            s.list("location_records").add(rec);
            return reply("status", "true", "msg", "Location recorded");
        });
        s.on("web_mark_atten", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            if (!r.f("type").equals("F") && !r.f("type").equals("H")) return reply("status", "false", "msg", "Select Full or Half Day");
            String half = !r.f("type").equals("H") ? "" : r.fields.containsKey("First Half") ? "First Half"
                    : r.fields.containsKey("Second Half") ? "Second Half" : "";
            if (r.f("type").equals("H") && half.isEmpty()) return reply("status", "false", "msg", "Select the half of the day");
            String day = HrServer.date(r.f("date")).format(HrServer.YMD);
            JsonObject q = s.request("mark_atten", str(u, "bukrs"), str(u, "idcrd"), r.fields);
            q.addProperty("date", day);
            q.addProperty("half", half);
            if (!r.f("img").isEmpty()) {
                q.addProperty("image", s.filesUrl() + s.store("mark_" + str(u, "idcrd") + ".png", Base64.getMimeDecoder().decode(r.f("img"))));
            }
            s.list("requests").add(q);
            if (!r.f("punch").isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("bukrs", str(u, "bukrs"));
                p.addProperty("idcrd", str(u, "idcrd"));
                p.addProperty("budat", day);
                p.addProperty("punch", r.f("punch"));
                s.list("punches").add(p);
            }
            return reply("status", "true", "msg", "Attendance marked for " + r.f("date") + ", sent for approval");
        });
    }

    /** The employee's punches of one day, numbered in the order they were made. */
    private static List<Map<String, String>> punches(HrServer s, JsonObject u, String day) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : s.list("punches")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "bukrs").equalsIgnoreCase(str(u, "bukrs")) || !str(p, "idcrd").equalsIgnoreCase(str(u, "idcrd"))
                    || !str(p, "budat").equals(day)) continue;
            String n = String.valueOf(out.size() + 1);
            out.add(Map.of("idcrd", str(u, "idcrd"), "budat", day, "counter", n, "punch", str(p, "punch"),
                    "punchlog", "Punch " + n + ": " + str(p, "punch")));
        }
        return out;
    }
}
