package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The stub HR server's paths for tickets. "ticket_setup" holds per company the groups, the members
 * (idcrd, default_username, their group ids), group presets, priorities, classifications, lists and
 * the assignee tree; "tickets" holds the tickets {id, bukrs, idcrd, group, title, desc1,
 * delivery_date, priority, classification, list, asgn_user, sub_asgn_user, sub_sub_asgn_user,
 * status "I" ongoing | "C" closed, creation_date, closed_date, files: stored keys};
 * "ticket_uploads" holds uploads {temp_img_id, idcrd, key, used} until a save takes them.
 * Seeded ticket files {name, b64} are stored at start.
 */
class TicketRoutes {
    static void register(HrServer s) {
        for (JsonElement e : s.list("tickets")) {
            JsonArray files = e.getAsJsonObject().getAsJsonArray("files");
            for (int i = 0; files != null && i < files.size(); i++) {
                JsonObject f = files.get(i).getAsJsonObject();
                files.set(i, new com.google.gson.JsonPrimitive(s.store(str(f, "name"), Base64.getDecoder().decode(str(f, "b64")))));
            }
        }
        s.on("web_task_default_dt", r -> {
            JsonObject m = member(s, r);
            if (m == null) return reply("status", "false", "msg", "No ticket setup for this user");
            List<JsonElement> groups = new ArrayList<>();
            for (JsonElement g : setup(s, r).getAsJsonArray("groups")) {
                if (m.getAsJsonArray("groups").contains(g.getAsJsonObject().get("id"))) groups.add(g);
            }
            return reply("status", "true", "default_username", str(m, "default_username"), "type_data", groups);
        });
        s.on("web_task_group_presets", r -> {
            JsonObject set = setup(s, r);
            if (set != null) {
                for (JsonElement p : set.getAsJsonArray("presets")) {
                    JsonObject o = p.getAsJsonObject();
                    if (str(o, "group").equals(r.f("task_type"))) {
                        return reply("status", "true", "main_user", str(o, "main_user"), "sub_user", str(o, "sub_user"), "dl_date", str(o, "dl_date"));
                    }
                }
            }
            return reply("status", "false", "main_user", "", "sub_user", "", "dl_date", "");
        });
        s.on("web_settings", r -> {
            JsonObject set = setup(s, r);
            if (set == null) return reply("status", "false");
            return reply("status", "true", "priority", set.get("priority"), "classification", set.get("classification"),
                    "list_arr", set.get("list_arr"));
        });
        s.on("web_task_users", r -> {
            JsonObject set = setup(s, r);
            return set == null ? reply("status", "false") : reply("status", "true", "data", set.get("users"));
        });
        s.on("web_task_file_upload", r -> {
            JsonObject u = s.user(r);
            if (u == null || !r.files.containsKey("file")) return reply("status", "false");
            String id = r.f("temp_img_id");
            if (id.isEmpty() || pending(s, id, str(u, "idcrd")).isEmpty()) id = s.newId();
            JsonObject up = new JsonObject();
            up.addProperty("temp_img_id", id);
            up.addProperty("idcrd", str(u, "idcrd"));
            up.addProperty("key", s.store(r.fileNames.get("file"), r.files.get("file")));
            up.addProperty("used", false);
            s.list("ticket_uploads").add(up);
            return reply("status", "true", "temp_img_id", id, "filename", r.fileNames.get("file"),
                    "file_path", s.filesUrl() + str(up, "key"), "file_id", str(up, "key"));
        });
        s.on("web_task_save", r -> {
            JsonObject u = s.user(r);
            JsonObject m = member(s, r);
            if (u == null || m == null) return reply("status", "false", "msg", "Unknown user");
            if (!m.getAsJsonArray("groups").contains(new com.google.gson.JsonPrimitive(r.f("task_group")))) {
                return reply("status", "false", "msg", "Select a group of yours");
            }
            if (r.f("title").trim().isEmpty() || r.f("desc").trim().isEmpty()) {
                return reply("status", "false", "msg", "Title and description are required");
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", s.newId());
            t.addProperty("bukrs", str(u, "bukrs"));
            t.addProperty("idcrd", str(u, "idcrd"));
            t.addProperty("group", r.f("task_group"));
            t.addProperty("title", r.f("title"));
            t.addProperty("desc1", r.f("desc"));
            t.addProperty("delivery_date", r.f("delivery_dt"));
            for (String k : new String[]{"priority", "classification", "list", "asgn_user", "sub_asgn_user", "sub_sub_asgn_user"}) {
                t.addProperty(k, r.f(k));
            }
            t.addProperty("status", "I");
            t.addProperty("creation_date", LocalDate.now().format(HrServer.YMD));
            JsonArray files = new JsonArray();
            for (JsonObject up : pending(s, r.f("temp_img_id"), str(u, "idcrd"))) {
                up.addProperty("used", true);
                files.add(str(up, "key"));
            }
            t.add("files", files);
            s.list("tickets").add(t);
            return reply("status", "true", "msg", "Ticket " + str(t, "id") + " raised");
        });
        s.on("web_reporting_selfservice", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown user");
            JsonObject set = setup(s, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : s.list("tickets")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "bukrs").equals(str(u, "bukrs")) || !str(t, "idcrd").equals(str(u, "idcrd"))
                        || !str(t, "status").equals(r.f("status"))) continue;
                LocalDate day = HrServer.date(str(t, str(t, "status").equals("C") ? "closed_date" : "creation_date"));
                if (!r.f("frmdt").isEmpty() && day.isBefore(HrServer.date(r.f("frmdt")))) continue;
                if (!r.f("todt").isEmpty() && day.isAfter(HrServer.date(r.f("todt")))) continue;
                rows.add(reply("id", str(t, "id"), "title", str(t, "title"), "desc1", str(t, "desc1"),
                        "delivery_date", str(t, "delivery_date"), "status", str(t, "status"), "creation_date", str(t, "creation_date"),
                        "priority_desc", desc(set, "priority", str(t, "priority")), "cat_des", desc(set, "list_arr", str(t, "list")),
                        "sub_cat_des", desc(set, "classification", str(t, "classification")),
                        "assigned_to", name(set, str(t, "asgn_user")), "sub_assigned_to", name(set, str(t, "sub_asgn_user")),
                        "sub_sub_assigned_to", name(set, str(t, "sub_sub_asgn_user")),
                        "doc_count", String.valueOf(t.getAsJsonArray("files").size())));
            }
            return reply("status", "true", "msg", "", "data", rows);
        });
        s.on("web_get_task_images", r -> {
            JsonObject u = s.user(r);
            JsonObject t = s.find("tickets", "id", r.f("task_id"));
            if (u == null || t == null || !str(t, "bukrs").equals(str(u, "bukrs"))) return reply("status", "false");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement k : t.getAsJsonArray("files")) rows.add(reply("file_path", s.filesUrl() + k.getAsString()));
            return reply("status", "true", "data", rows);
        });
    }

    private static JsonObject setup(HrServer s, HrServer.Req r) {
        JsonObject u = s.user(r);
        JsonObject all = s.db.getAsJsonObject("ticket_setup");
        return u == null || all == null ? null : all.getAsJsonObject(str(u, "bukrs"));
    }

    private static JsonObject member(HrServer s, HrServer.Req r) {
        JsonObject u = s.user(r), set = setup(s, r);
        if (set == null) return null;
        for (JsonElement m : set.getAsJsonArray("members")) {
            if (str(m.getAsJsonObject(), "idcrd").equals(str(u, "idcrd"))) return m.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> pending(HrServer s, String id, String idcrd) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("ticket_uploads")) {
            JsonObject up = e.getAsJsonObject();
            if (!id.isEmpty() && str(up, "temp_img_id").equals(id) && str(up, "idcrd").equals(idcrd) && !up.get("used").getAsBoolean()) out.add(up);
        }
        return out;
    }

    private static String desc(JsonObject set, String listName, String id) {
        for (JsonElement e : set.getAsJsonArray(listName)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "desc");
        }
        return "";
    }

    /** The name of an assignee anywhere in the user tree, else the uname as given. */
    private static String name(JsonObject set, String uname) {
        String n = find(set.getAsJsonArray("users"), uname);
        return n == null ? uname : n;
    }

    private static String find(JsonArray users, String uname) {
        for (JsonElement e : users) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "uname").equals(uname)) return str(o, "name");
            for (String k : new String[]{"sub_arr", "sub_sub_arr"}) {
                String n = o.has(k) ? find(o.getAsJsonArray(k), uname) : null;
                if (n != null) return n;
            }
        }
        return null;
    }
}
