package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The stub HR server's paths for TDS declarations and their proofs. Seed "tds_master" holds each
 * company's pick lists; "tds" holds the declarations {objid (also the file_id of its proofs), bukrs,
 * idcrd, type S|R, savetype (saving head, or reimbursement head name), amount, gjahr, status 0|1|2,
 * files_arr [{file_name}]}, one per employee, year, type and head.
 */
class TdsRoutes {
    static void register(HrServer s) {
        // Seeded proofs are written as {file_name, text}: kept as files so the report can open them.
        for (JsonElement d : s.list("tds")) {
            for (JsonElement e : d.getAsJsonObject().getAsJsonArray("files_arr")) {
                JsonObject f = e.getAsJsonObject();
                f.addProperty("file_name", s.store(str(f, "file_name"), str(f, "text").getBytes(StandardCharsets.UTF_8)));
                f.remove("text");
            }
        }
        s.on("we_tds_master", r -> {
            JsonObject m = s.find("tds_master", "bukrs", r.f("bukrs"));
            if (m == null) return reply("status", "false", "msg", "Unknown company");
            JsonObject out = m.deepCopy();
            out.addProperty("status", "true");
            return out;
        });
        s.on("we_save_tds_emp", r -> {
            JsonObject u = s.user(r), m = s.find("tds_master", "bukrs", r.f("bukrs"));
            if (u == null || m == null) return refuse("Unknown employee");
            String type = r.f("typeid");
            if (!type.equals("S") && !type.equals("R")) return refuse("Select type");
            if (value(m, "year", "id", r.f("year")) == null) return refuse("Select Year");
            String head = type.equals("S") ? value(m, "saving_list", "type", r.f("saveid")) : value(m, "reim_list", "id", r.f("reimbid"));
            if (head == null) return refuse(type.equals("S") ? "Select Saving" : "Select Reimbursement");
            if (!r.f("amount").matches("\\d+(\\.\\d+)?") || Double.parseDouble(r.f("amount")) <= 0) return refuse("Enter a valid amount");
            JsonObject d = find(s, u, r.f("year"), type, head);
            if (d != null && str(d, "status").equals("1")) return refuse("An approved declaration cannot be changed");
            if (d == null) {
                d = new JsonObject();
                d.addProperty("objid", s.newId());
                d.addProperty("bukrs", str(u, "bukrs"));
                d.addProperty("idcrd", str(u, "idcrd"));
                d.addProperty("type", type);
                d.addProperty("savetype", head);
                d.addProperty("gjahr", r.f("year"));
                d.add("files_arr", new JsonArray());
                s.list("tds").add(d);
            }
            d.addProperty("amount", r.f("amount"));
            d.addProperty("status", "0");
            d.add("form", s.gson.toJsonTree(r.fields));
            return reply("status", "true", "msg", "TDS declaration saved", "file_id", str(d, "objid"));
        });
        s.on("we_save_tds_files", r -> {
            JsonObject d = s.find("tds", "objid", r.f("file_id"));
            if (d == null || !str(d, "bukrs").equalsIgnoreCase(r.f("bukrs")) || !r.files.containsKey("file")) {
                return refuse("Unable to upload");
            }
            JsonObject f = new JsonObject();
            f.addProperty("file_name", s.store(r.fileNames.get("file"), r.files.get("file")));
            d.getAsJsonArray("files_arr").add(f);
            return reply("status", "true", "msg", "File saved");
        });
        s.on("we_tds_emp_list", r -> {
            JsonObject u = s.user(r);
            if (u == null) return refuse("Unknown employee");
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("tds")) {
                JsonObject d = e.getAsJsonObject();
                if (mine(d, u) && matches(d, "gjahr", r.f("year")) && matches(d, "type", r.f("type"))
                        && matches(d, "status", r.f("status"))) rows.add(d);
            }
            return reply("status", "true", "img_path", s.filesUrl(), "data_arr", rows);
        });
        s.on("we_tds_saving_del", r -> {
            JsonObject u = s.user(r);
            JsonObject d = u == null ? null : find(s, u, r.f("year"), r.f("type"), r.f("savetype"));
            if (d == null) return refuse("Declaration not found");
            if (str(d, "status").equals("1")) return refuse("An approved declaration cannot be deleted");
            s.list("tds").remove(d);
            return reply("status", "true", "msg", "Declaration deleted");
        });
    }

    private static Object refuse(String msg) {
        return reply("status", "false", "msg", msg);
    }

    /** The "value" (or, for saving heads, the "type") of the master entry whose key field is id; null if none. */
    private static String value(JsonObject master, String list, String key, String id) {
        if (id.isEmpty()) return null;
        for (JsonElement e : master.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(id)) return str(e.getAsJsonObject(), key.equals("type") ? "type" : "value");
        }
        return null;
    }

    private static boolean mine(JsonObject d, JsonObject u) {
        return str(d, "bukrs").equals(str(u, "bukrs")) && str(d, "idcrd").equals(str(u, "idcrd"));
    }

    /** An empty filter matches every row. */
    private static boolean matches(JsonObject d, String key, String filter) {
        return filter.isEmpty() || str(d, key).equals(filter);
    }

    private static JsonObject find(HrServer s, JsonObject u, String year, String type, String savetype) {
        for (JsonElement e : s.list("tds")) {
            JsonObject d = e.getAsJsonObject();
            if (mine(d, u) && str(d, "gjahr").equals(year) && str(d, "type").equals(type) && str(d, "savetype").equals(savetype)) return d;
        }
        return null;
    }
}
