package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stub HR server's paths for expense claims. "expense_master" holds each company's claim types
 * and form modes; "claims" holds the claims {id, bukrs, idcrd, type, date yyyy-MM-dd or "", month,
 * year, amount, remarks, sop, file, status "0" pending | "1" approved | "2" rejected, creon}.
 */
class ClaimRoutes {
    static void register(HrServer s) {
        s.on("we_expense_master", r -> {
            JsonObject m = s.find("expense_master", "bukrs", r.f("bukrs"));
            if (m == null) return reply("status", "false", "msg", "No claim types");
            return reply("status", "true", "emp_claim_arr", m.get("types"), "date_wise", str(m, "date_wise"),
                    "curr_date_wise", str(m, "curr_date_wise"), "sop", str(m, "sop"));
        });
        s.on("we_save_exp_claims", r -> {
            JsonObject u = s.user(r);
            JsonObject m = s.find("expense_master", "bukrs", r.f("bukrs"));
            if (u == null || m == null) return reply("status", "false", "msg", "Unknown employee");
            JsonObject type = null;
            for (JsonElement t : m.getAsJsonArray("types")) {
                if (str(t.getAsJsonObject(), "id").equals(r.f("type"))) type = t.getAsJsonObject();
            }
            if (type == null) return reply("status", "false", "msg", "Unknown claim type");
            boolean dateWise = str(m, "date_wise").equals("true");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.newId());
            c.addProperty("bukrs", str(u, "bukrs"));
            c.addProperty("idcrd", str(u, "idcrd"));
            c.addProperty("type", str(type, "id"));
            c.addProperty("date", dateWise ? HrServer.date(r.f("date")).format(HrServer.YMD) : "");
            c.addProperty("month", dateWise ? "" : r.f("month"));
            c.addProperty("year", dateWise ? "" : r.f("year"));
            c.addProperty("amount", r.f("amount"));
            c.addProperty("remarks", r.f("remarks"));
            c.addProperty("sop", r.f("sop"));
            c.addProperty("file", r.files.containsKey("file") ? s.store(r.fileNames.get("file"), r.files.get("file")) : "");
            c.addProperty("status", "0");
            c.addProperty("creon", LocalDate.now().format(HrServer.YMD));
            s.list("claims").add(c);
            return reply("status", "true", "msg", "Expense claim submitted");
        });
        s.on("we_exp_claim_rpt", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : s.list("claims")) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "bukrs").equalsIgnoreCase(r.f("bukrs")) || !str(c, "idcrd").equalsIgnoreCase(r.f("idcrd"))) continue;
                LocalDate day = str(c, "date").isEmpty()
                        ? LocalDate.of(Integer.parseInt(str(c, "year")), Integer.parseInt(str(c, "month")), 1) : HrServer.date(str(c, "date"));
                if (!r.f("from").isEmpty() && day.isBefore(HrServer.date(r.f("from")))) continue;
                if (!r.f("to").isEmpty() && day.isAfter(HrServer.date(r.f("to")))) continue;
                if (!r.f("status").isEmpty() && !str(c, "status").equals(r.f("status"))) continue;
                JsonObject m = s.find("expense_master", "bukrs", str(c, "bukrs"));
                String typeName = "";
                for (JsonElement t : m.getAsJsonArray("types")) {
                    if (str(t.getAsJsonObject(), "id").equals(str(c, "type"))) typeName = str(t.getAsJsonObject(), "value");
                }
                rows.add(reply("id", str(c, "id"), "bukrs", str(c, "bukrs"), "idcrd", str(c, "idcrd"),
                        "date", str(c, "date").isEmpty() ? "" : day.format(HrServer.DMY),
                        "month", String.valueOf(day.getMonthValue()), "year", String.valueOf(day.getYear()),
                        "amount", str(c, "amount"), "remarks", str(c, "remarks"), "sop", str(c, "sop"), "file", str(c, "file"),
                        "type", str(c, "type"), "claimid", str(c, "type"), "claimds", typeName, "status", str(c, "status"),
                        "creon", str(c, "creon")));
            }
            return reply("status", "true", "img_path", s.filesUrl(), "data_arr", rows);
        });
        s.on("we_exp_claim_del", r -> {
            JsonObject c = s.find("claims", "id", r.f("id"));
            if (c == null || !str(c, "idcrd").equalsIgnoreCase(r.f("idcrd")) || !str(c, "bukrs").equalsIgnoreCase(r.f("bukrs"))) {
                return reply("status", "false", "msg", "No such claim");
            }
            if (!str(c, "status").equals("0")) return reply("status", "false", "msg", "Only a pending claim can be deleted");
            s.list("claims").remove(c);
            return reply("status", "true", "msg", "Claim deleted");
        });
    }
}
