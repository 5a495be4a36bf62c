/*
 * Robolectric tests for the loan and salary screens, each opened from a Home tile after logging in
 * as E100 against a fresh stub server. The loan test reads the list rows and each details dialog,
 * then adds a request to the server and refreshes to see it pending, then approved. Salary tests
 * wait for the default month's net payable, compare the three tiles, open each breakdown dialog,
 * and use the search sheet to switch the month. The private helpers turn rows, tiles and dialogs
 * into lists of strings so one assert checks each.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalravo.scale.zenutility.gridLoan.LoanActivity;
import zalravo.scale.zenutility.gridSalary.SalaryActivity;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

/** Loans and salary, from the launcher through Home's tiles, against the stub HR server. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private HrServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // A fresh server comes first, so the login below sees only the stub's data.
        server = AppRun.freshServer();
        home = AppRun.loginAsE100();
    }

    @Test
    public void myLoansWithTheirDetailsAndARefreshShowsTheHeadsDecision() {
        LoanActivity loans = AppRun.openTile(home, "Loan", LoanActivity.class);
        RecyclerView rv = loans.findViewById(R.id.rvList);
        AppRun.waitFor(() -> rv.getChildCount() == 2);
        // A row is loan amount, pending amount and status.
        assertEquals(Arrays.asList("30000.00", "17500.00", "Approved"), row(rv.getChildAt(0)));
        assertEquals(Arrays.asList("6000.00", "0.00", "Closed"), row(rv.getChildAt(1)));

        rv.getChildAt(0).findViewById(R.id.edDetails).performClick();
        AppRun.idle();
        assertEquals(Arrays.asList("Personal Loan", "12", "5", "12500.00", "Ravi K Mehta", "Manager", "House repair"), details());
        rv.getChildAt(1).findViewById(R.id.edDetails).performClick();
        AppRun.idle();
        // A loan with no guarantor or reason shows "-" in those fields.
        assertEquals(Arrays.asList("Cash Loan", "2", "2", "6000.00", "-", "-", "-"), details());

        JsonObject form = new JsonObject();
        form.addProperty("loan_amt", "10000");
        form.addProperty("no_of_inst", "10");
        JsonObject request = new JsonObject();
        // A new loan request with status "0" is added directly to the server's requests.
        for (String[] kv : new String[][]{{"id", "R1"}, {"kind", "loan"}, {"bukrs", "ACME"}, {"idcrd", "E100"}, {"status", "0"},
                {"applied", LocalDate.now().toString()}}) request.addProperty(kv[0], kv[1]);
        request.add("form", form);
        server.list("requests").add(request);
        loans.onRefresh();
        // After refresh the new request is the first row, shown as Pending.
        AppRun.waitFor(() -> rv.getChildCount() == 3 && row(rv.getChildAt(0)).get(2).equals("Pending"));
        // Changes the object that was added to the server's list; the test relies on the next
        // refresh reading that same object.
        request.addProperty("status", "1");
        loans.onRefresh();
        // Once approved, the loan shows 10000.00 both as amount and as pending, since no
        // instalment has been paid.
        AppRun.waitFor(() -> row(rv.getChildAt(0)).equals(Arrays.asList("10000.00", "10000.00", "Approved")));
    }

    @Test
    public void lastMonthsSalaryThenAnotherMonthFromTheSearchSheet() {
        SalaryActivity salary = AppRun.openTile(home, "Salary", SalaryActivity.class);
        // The screen opens on the month before the current one.
        YearMonth last = YearMonth.now().minusMonths(1);
        AppRun.waitFor(() -> AppRun.text(salary, R.id.tvNetPayable).equals("23355.00"));
        assertEquals("Month: " + last.getMonthValue() + " - Year: " + last.getYear(), AppRun.text(salary, R.id.tvPeriod));
        assertEquals(Arrays.asList("31350.00", "28215.00", "4860.00"), tiles(salary));

        // The arguments are spinner positions; the assert below shows they select month 3 of 2022.
        search(salary, 3, 5);
        AppRun.waitFor(() -> AppRun.text(salary, R.id.tvNetPayable).equals("24440.00"));
        assertEquals("Month: 3 - Year: 2022", AppRun.text(salary, R.id.tvPeriod));
        assertEquals(Arrays.asList("26800.00", "26800.00", "2360.00"), tiles(salary));
    }

    @Test
    public void theDefaultMonthBeforeJanuaryIsDecemberOfTheYearBefore() {
        // The month before January 2022 is given as "12-2021".
        assertEquals("12-2021", new utils().getPreviousMonth("1", "2022"));
    }

    @Test
    public void breakdownsListEarnedFiguresAndSkipZeroRows() {
        SalaryActivity salary = AppRun.openTile(home, "Salary", SalaryActivity.class);
        AppRun.waitFor(() -> AppRun.text(salary, R.id.tvNetPayable).equals("23355.00"));
        // The gross tile's 31350.00 is the sum of these rows: 20000 + 8000 + 1600 + 1250 + 500.
        assertEquals(Arrays.asList("Bas(Fix)=20000.00", "HRA(Fix)=8000.00", "Con(Fix)=1600.00", "Medical Allow Fix=1250.00",
                "Magazine Allow Fix=500.00"), breakdown(salary, R.id.llGrossSalary));
        assertEquals(Arrays.asList("Basic=18000.00", "HRA=7200.00", "Conv=1440.00", "Medical Allow=1125.00",
                "Magazine Allow=450.00"), breakdown(salary, R.id.llTotalEarning));
        // Deductions add up to 200 + 2160 + 2500 = 4860, and net payable is 28215 - 4860 = 23355.
        assertEquals(Arrays.asList("Professional Tax=200.00", "PF Employee=2160.00", "Loan=2500.00"),
                breakdown(salary, R.id.llTotalDeductions));
        // The net payable breakdown shows attendance counts and hours; its second row has an empty
        // label and an empty value.
        assertEquals(Arrays.asList("P/H/W/L/A/HP/WP/LP=24/1/4/0/1/0/0/0", "=", "Working Hours=216:30", "OT Hours=6:00",
                "Shift Hours=224:00"), breakdown(salary, R.id.llNetPayable));
    }

    @Test
    public void aMonthWithoutSalaryIsNotProcessedAndKeepsTheFiguresWithTheirMonth() {
        SalaryActivity salary = AppRun.openTile(home, "Salary", SalaryActivity.class);
        AppRun.waitFor(() -> AppRun.text(salary, R.id.tvNetPayable).equals("23355.00"));
        String shown = AppRun.text(salary, R.id.tvPeriod);
        // Month position 1 of year position 3 has no salary on the stub.
        search(salary, 1, 3);
        AppRun.waitFor(() -> "Salary Is Not Processed For this Month".equals(AppRun.lastToast()));
        // The period and tiles stay on the month shown before, so figures never appear under the
        // wrong month.
        assertEquals(shown, AppRun.text(salary, R.id.tvPeriod));
        assertEquals(Arrays.asList("31350.00", "28215.00", "4860.00"), tiles(salary));
    }

    private static void search(SalaryActivity salary, int month, int year) {
        AppRun.click(salary, R.id.ivReport);
        // The search sheet's spinners and button are looked up from the activity window's decor
        // view.
        View sheet = salary.getWindow().getDecorView();
        ((Spinner) sheet.findViewById(R.id.spMonth)).setSelection(month);
        ((Spinner) sheet.findViewById(R.id.spYear)).setSelection(year);
        sheet.findViewById(R.id.btnSearch).performClick();
    }

    private static List<String> tiles(SalaryActivity s) {
        return Arrays.asList(AppRun.text(s, R.id.tvGrossSalary), AppRun.text(s, R.id.tvTotalEarning), AppRun.text(s, R.id.tvTotalDeductions));
    }

    private static List<String> breakdown(SalaryActivity salary, int tile) {
        AppRun.click(salary, tile);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.rvList);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(AppRun.text(rv.getChildAt(i), R.id.tvLabel) + "=" + AppRun.text(rv.getChildAt(i), R.id.tvValue));
        }
        // Closed with its back icon, so the next breakdown call starts from the salary screen.
        d.findViewById(R.id.ivBack).performClick();
        return out;
    }

    private static List<String> row(View v) {
        return Arrays.asList(AppRun.text(v, R.id.edLoanAmount), AppRun.text(v, R.id.edPendingAmount), AppRun.text(v, R.id.edStatus));
    }

    private static List<String> details() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        // The values come out in this order: type, instalments, instalments paid, instalment sum,
        // guarantor name, guarantor designation and reason.
        for (int id : new int[]{R.id.edType, R.id.edTotalInstall, R.id.edTotalInstallPaid, R.id.edTotalInstallSum,
                R.id.edGuarantorName, R.id.edGuarantorDesignation, R.id.edReason}) out.add(AppRun.text(d.findViewById(id), id));
        // Dismissed so the next details click opens a new dialog that getLatestDialog returns.
        d.dismiss();
        return out;
    }
}
