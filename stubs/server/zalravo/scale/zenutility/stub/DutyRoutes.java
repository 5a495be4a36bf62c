package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The stub HR server's paths for official duty: applying and the report. */
class DutyRoutes {
    static void register(HrServer s) {
        s.on("we_applyod", r -> {
            LocalDate from = LocalDate.parse(r.f("dat"), ShortLeaveRoutes.DAY);
            LocalDateTime a = from.atTime(LocalTime.parse(r.f("intme")));
            LocalDateTime b = LocalDate.parse(r.f("todt"), ShortLeaveRoutes.DAY).atTime(LocalTime.parse(r.f("outtme")));
            if (!a.isBefore(b)) return reply("type", "error", "msg", "(From) must be before (To)");
            long m = Duration.between(a, b).toMinutes();
            JsonObject q = s.request("od", r.f("bukrs"), r.f("idcrd"), r.fields);
            q.addProperty("date", from.format(HrServer.YMD));
            q.addProperty("tothr", String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60));
            s.list("requests").add(q);
            return reply("type", "success", "msg", "Official duty applied for " + r.f("dat"));
        });
        s.on("we_od_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject q : ShortLeaveRoutes.requests(s, "od", r, r.f("from"), r.f("to"))) {
                JsonObject f = q.getAsJsonObject("form");
                rows.add(reply("idcrd", str(q, "idcrd"), "budat", str(q, "date"),
                        "day", ShortLeaveRoutes.dayName(LocalDate.parse(str(q, "date"))), "tmfrm", str(f, "intme"),
                        "tmeto", str(f, "outtme"), "tothr", str(q, "tothr"), "status", str(q, "status"),
                        "remks", str(f, "rmks"), "loc", str(f, "loc")));
            }
            return reply("status", "true", "msg", rows.isEmpty() ? "No Record Found" : rows.size() + " record(s) found", "data", rows);
        });
    }
}
