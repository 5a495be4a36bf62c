package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stub HR server's paths for login, forgot password, profile, change password, push-token registration. */
class CoreRoutes {
    private static final String[] STNGS = {"MBATTN", "MBLOAN", "MBLV", "MBOD", "MBREIMB", "MBRKATTN", "MBSAL", "MBSRTLV",
            "MBTDS", "PRLOCRESTRUCT"};

    static void register(HrServer s) throws java.io.IOException {
        for (com.google.gson.JsonElement e : s.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!str(u, "img").isEmpty()) {
                u.addProperty("img", s.store(str(u, "img"), java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(System.getProperty("stub.seed", "stubs/seed.json")).resolveSibling(str(u, "img")))));
            }
        }
        s.on("we_login", r -> {
            JsonObject u = s.user(r);
            if (u == null || !str(u, "bukrs").equalsIgnoreCase(r.f("bukrs")) || !str(u, "pass").equals(r.f("pass"))) {
                return reply("status", "0", "warning_msg", "Invalid company code, username or password");
            }
            JsonObject settings = u.getAsJsonObject("settings");
            Map<String, String> stngs = new LinkedHashMap<>();
            for (String k : STNGS) stngs.put(k, settings.has(k) ? str(settings, k) : null);
            Map<String, String> modid = new LinkedHashMap<>();
            for (String k : r.f("modid").split(",")) modid.put(k, settings.has(k) ? str(settings, k) : null);
            return reply("status", "1", "api_key", str(u, "api_key"), "name", name(u), "idcrd", str(u, "idcrd"),
                    "username", str(u, "idcrd"), "usertype", str(u, "usertype"), "admin_user", str(u, "admin_user"),
                    "cmp_domain", s.url(), "stngs", stngs, "modid", modid,
                    "emp_stngs", reply("allow_mark_atten", settings.has("allow_mark_atten") ? str(settings, "allow_mark_atten") : null));
        });
        s.on("we_forgotpass_mail", r -> s.user(r) == null
                ? reply("status", "0", "msg", "No user " + r.f("uname") + " in company " + r.f("bukrs"))
                : reply("status", "1", "msg", "Mail sent"));
        s.on("we_emp_profile", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            Map<String, Object> p = new LinkedHashMap<>();
            for (String k : new String[]{"first_name", "middle_name", "last_name", "email", "idcrd", "dept_code", "dept_desc",
                    "section_code", "section_desc", "desig_code", "desig_desc"}) p.put(k, str(u, k));
            p.put("img", str(u, "img").isEmpty() ? "" : s.filesUrl() + str(u, "img"));
            return reply("status", "true", "data", p);
        });
        s.on("andrd_resetpwd", r -> {
            JsonObject u = s.user(r);
            if (u == null || !str(u, "pass").equals(r.f("old_pw"))) {
                return reply("status", "false", "msg", "Old password is wrong");
            }
            if (r.f("new_pw").isEmpty() || !r.f("new_pw").equals(r.f("conf_pw"))) {
                return reply("status", "false", "msg", "New and confirm password do not match");
            }
            u.addProperty("pass", r.f("new_pw"));
            return reply("status", "true", "msg", "Password changed successfully");
        });
        s.on("web_gen_fcm_tokens", r -> {
            JsonObject u = s.user(r);
            if (u == null || !str(u, "api_key").equals(r.f("api_key")) || r.f("token").isEmpty()) {
                return reply("status", "false", "msg", "Unknown user");
            }
            u.addProperty("fcm_token", r.f("token"));
            u.addProperty("device_id", r.f("device_id"));
            return reply("status", "true", "msg", "Token saved");
        });
    }

    static String name(JsonObject u) {
        return (str(u, "first_name") + " " + str(u, "middle_name") + " " + str(u, "last_name")).replaceAll(" +", " ").trim();
    }
}
