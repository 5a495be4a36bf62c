package zalravo.scale.zenutility.stub;

import static zalravo.scale.zenutility.stub.HrServer.reply;
import static zalravo.scale.zenutility.stub.HrServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub HR server's paths for loans and salary. A loan is a request of kind loan or cash_loan:
 * those in "requests" (status as the head set it) and the sanctioned ones in "loans", each with its
 * "instalments" [{date, amount}] (paid once the date is past). The form carries loan_amt,
 * no_of_inst, type, reason, guarnter_name, guarnter_dept, guarnter_desg. "salaries" holds
 * {bukrs, idcrd, month and year or months_ago, pay: {component key: amount, hour key: text}}.
 */
class PayRoutes {
    static final String[] FIXED = {"Bas(Fix)", "HRA (fix)", "Con(Fix)", "Medical Allow.(fix)", "Education(Fix)",
            "Magazine Allow.(fix)", "Special Allow.(fix)", "Washing Allow.(fix)", "Other Allow.(fix)",
            "Development Allow.(fix)", "Shoes Allow.(fix)", "Food Allow.(fix)", "Uniform Allow.(fix)"};
    static final String[] EARNED = {"Basic", "HRA", "Conv", "Medical Allow.", "Education Allow.", "Magazine Allow.",
            "Special Allow.", "Washing Allow.", "Other Allow.", "Development Allow.", "Shoes Allow.", "Food Allow.",
            "Uniform Allow."};
    static final String[] DEDUCTED = {"professional_tax", "PF Employee", "ESI Employee", "EWF", "Fine Ded", "Misc Ded",
            "Other Ded", "Loan Ded", "Lunch Ded", "Pin Ded", "Mob Ded", "LTA Ded", "LV Ded", "Loan Principal",
            "Loan Interest", "Advance", "Monthly Fix Deduction", "TDS Deductions", "Insurance Deduction",
            "Monthly Late Coming Deduction", "VPF Employee"};
    static final String[] HOURS = {"P/H/W/L/A/HP/WP/LP", "Shift Hours", "Working Hours", "OT Hours"};
    static final String[] STATUS = {"Pending", "Approved", "Rejected"};

    static void register(HrServer s) {
        s.on("we_loan_report", r -> {
            JsonObject u = s.user(r);
            if (u == null) return reply("status", "false", "msg", "Unknown employee");
            List<JsonObject> loans = new ArrayList<>();
            for (String list : new String[]{"loans", "requests"}) {
                for (JsonElement e : s.list(list)) {
                    JsonObject l = e.getAsJsonObject();
                    if (str(l, "kind").matches("loan|cash_loan") && mine(l, u)) loans.add(l);
                }
            }
            if (loans.isEmpty()) return reply("status", "false", "msg", "No Record Found");
            loans.sort((a, b) -> str(b, "applied").compareTo(str(a, "applied")));
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject l : loans) rows.add(loanRow(u, l));
            return reply("status", "true", "data", rows);
        });
        s.on("we_get_salary_info", r -> {
            JsonObject u = s.user(r);
            YearMonth asked = YearMonth.of(Integer.parseInt(r.f("year")), Integer.parseInt(r.f("month")));
            for (JsonElement e : s.list("salaries")) {
                JsonObject m = e.getAsJsonObject();
                YearMonth at = m.has("months_ago") ? YearMonth.now().minusMonths(m.get("months_ago").getAsInt())
                        : YearMonth.of(m.get("year").getAsInt(), m.get("month").getAsInt());
                if (u != null && mine(m, u) && at.equals(asked)) return reply("status", "true", "data", salary(u, m));
            }
            return reply("status", "false", "msg", "Salary Is Not Processed For this Month");
        });
    }

    private static boolean mine(JsonObject o, JsonObject u) {
        return str(o, "bukrs").equalsIgnoreCase(str(u, "bukrs")) && str(o, "idcrd").equalsIgnoreCase(str(u, "idcrd"));
    }

    /** One model_loan_report row: the amounts and the instalments paid up to today. */
    private static Map<String, String> loanRow(JsonObject u, JsonObject l) {
        JsonObject form = l.getAsJsonObject("form");
        BigDecimal amount = amount(str(form, "loan_amt")), paid = BigDecimal.ZERO;
        int count = 0;
        if (l.has("instalments")) {
            for (JsonElement e : l.getAsJsonArray("instalments")) {
                JsonObject i = e.getAsJsonObject();
                if (LocalDate.parse(str(i, "date")).isAfter(LocalDate.now())) continue;
                paid = paid.add(amount(str(i, "amount")));
                count++;
            }
        }
        String status = STATUS[Integer.parseInt(str(l, "status"))];
        Map<String, String> m = new LinkedHashMap<>();
        m.put("emp_id", str(u, "idcrd"));
        m.put("name", CoreRoutes.name(u));
        m.put("dept", str(u, "dept_desc"));
        m.put("desig", str(u, "desig_desc"));
        m.put("type", str(form, "type").isEmpty() ? (str(l, "kind").equals("loan") ? "Loan" : "Cash Loan") : str(form, "type"));
        m.put("loan_amt", money(amount));
        m.put("no_of_inst", str(form, "no_of_inst"));
        m.put("no_of_inst_paid", String.valueOf(count));
        m.put("sum_of_inst", money(paid));
        m.put("pndg_amt", money(amount.subtract(paid)));
        m.put("status", status.equals("Approved") && amount.compareTo(paid) <= 0 ? "Closed" : status);
        for (String k : new String[]{"reason", "guarnter_name", "guarnter_dept", "guarnter_desg"}) m.put(k, str(form, k));
        return m;
    }

    /** One model_salary: the stored components ("0.00" where none), the totals computed from them. */
    private static Map<String, String> salary(JsonObject u, JsonObject m) {
        JsonObject pay = m.getAsJsonObject("pay");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("EmpId", str(u, "idcrd"));
        d.put("Name", CoreRoutes.name(u));
        d.put("Department", str(u, "dept_desc"));
        d.put("Designation", str(u, "desig_desc"));
        BigDecimal gross = sum(pay, FIXED, d), earned = sum(pay, EARNED, d), deducted = sum(pay, DEDUCTED, d);
        for (String k : HOURS) d.put(k, str(pay, k));
        d.put("Gross Salary", money(gross));
        d.put("Total Earning", money(earned));
        d.put("Total Deductions", money(deducted));
        d.put("Net Payable", money(earned.subtract(deducted)));
        return d;
    }

    private static BigDecimal sum(JsonObject pay, String[] keys, Map<String, String> out) {
        BigDecimal total = BigDecimal.ZERO;
        for (String k : keys) {
            BigDecimal v = amount(str(pay, k));
            out.put(k, money(v));
            total = total.add(v);
        }
        return total;
    }

    private static BigDecimal amount(String s) {
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
