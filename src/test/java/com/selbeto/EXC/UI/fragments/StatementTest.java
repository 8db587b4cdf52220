/*
 * Tests the account-statement form that MainFrag opens with extra t=3, and the
 * AccountSheetFragment dialog it adds under the tag balanceSheetDialog. The form's spinners, date
 * pickers and checkboxes build the report arguments. The dialog loads rows from a freshly
 * restarted ExchangerStandIn for a session logged in during setUp, draws them in tblMain with
 * totals and balance, reloads and closes. It also exports xls or pdf files into external storage
 * and offers a viewer through the FileProvider. BalanceSheetUtils.parseBalanceSheets is also
 * checked directly. Storage, server, prefs and currencies are set before the activity is built.
 */
package com.selbeto.EXC.UI.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.selbeto.EXC.UI.activities.MainFrag;
import com.selbeto.EXC.majeedi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.exchanger.data.ExchangeDao;
import app.transfers.util.BalanceSheetUtils;
import com.selbeto.EXC.Entities.BalanceSheet;
import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;
import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    private MainFrag activity;

    /** One storage folder for every test, emptied first: FileProvider keeps the roots it read once. */
    static void useStorage() {
        // Deleting every earlier file keeps true pickFolder's check that exactly one file per
        // extension exists.
        File dir = new File("target/report-exports");
        dir.mkdirs();
        for (File f : dir.listFiles()) {
            f.delete();
        }
        ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
    }

    /** The stand-in restarted on its data file, so movements other tests made are gone. */
    static ExchangerStandIn freshServer() {
        ExchangerStandIn.start().stop();
        return ExchangerStandIn.start();
    }

    @Before
    public void setUp() {
        useStorage();
        ExchangerStandIn server = freshServer();
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("IsValidated", true);
        prefs.putString("AccountName", "أحمد علي صالح");
        // The stored session is the server's login result for the named account and password.
        prefs.putInt("SessionId", server.store.login(server.store.accountByName("أحمد علي صالح"), "1234"));
        ExchangeDao dao = new ExchangeDao(RuntimeEnvironment.getApplication()).open();
        // Currency ids 1, 2 and 4 are stored. The currency spinner lists them after its three
        // fixed entries, so position 3 is id 1, position 4 is id 2 and position 5 is id 4.
        dao.addCurrency(1, "ريال يمني");
        dao.addCurrency(2, "ريال سعودي");
        dao.addCurrency(4, "درهم اماراتي");
        activity = Robolectric.buildActivity(MainFrag.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrag.class).putExtra("t", 3)).setup().get();
    }

    /**
     * Polls up to 500 rounds of 20 ms, then asserts the condition instead of returning a value.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Idling after setSelection runs the selection listener, so views that depend on it update
     * before the next step.
     */
    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String pickDate(int fieldId, int year, int month, int day) {
        activity.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are 0-based here, so (2024, 11, 31) is 31 December and (2024, 0, 1) is 1 January.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the text the form wrote into the field, for example "2024-01-01".
        return ((EditText) activity.findViewById(fieldId)).getText().toString();
    }

    /** Currency position (0-2 fixed entries, then the stored currencies), the year 2024. */
    private Fragment showReport(int currency) {
        select(R.id.spnCurrencies, currency);
        // Only positions above 0 get the range period (3) and a to-date of 31 December; position 0
        // keeps the default period and only the from-date.
        if (currency > 0) {
            select(R.id.spnPeriod, 3);
            pickDate(R.id.txtToDate, 2024, 11, 31);
        }
        pickDate(R.id.txtFromDate, 2024, 0, 1);
        activity.findViewById(R.id.btnShowResult).performClick();
        // runs the dialog's start (and request) without delivering the reply yet
        activity.getSupportFragmentManager().executePendingTransactions();
        // Null if the form opened no report dialog.
        return activity.getSupportFragmentManager().findFragmentByTag("balanceSheetDialog");
    }

    static String cell(TableLayout table, int row, int column) {
        // Rows are TableRows of TextViews, addressed as row first, then column.
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void formOpensTheReportWithTheOneAccountArguments() throws Exception {
        select(R.id.spnCurrencies, 4);
        // Period 3 is the range period that shows the to-date label.
        select(R.id.spnPeriod, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lblto).getVisibility());
        assertEquals("2024-01-01", pickDate(R.id.txtFromDate, 2024, 0, 1));
        assertEquals("2024-03-31", pickDate(R.id.txtToDate, 2024, 2, 31));
        // Checking group-by-day enables the grouping radio group.
        activity.findViewById(R.id.chkGroupByDay).performClick();
        assertTrue(activity.findViewById(R.id.rdGrouping).isEnabled());

        activity.findViewById(R.id.btnShowResult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment report = activity.getSupportFragmentManager().findFragmentByTag("balanceSheetDialog");
        assertEquals(app.accountsheet.AccountSheetFragment.class, report.getClass());
        // Reads the dialog's private methodArgs by reflection. The expected array holds period 3,
        // both picked dates, the period label, and four flags of which only the third is true. It
        // then holds the document filter, the name of currency position 4 and the account name
        // from prefs.
        Field args = report.getClass().getDeclaredField("methodArgs");
        args.setAccessible(true);
        assertArrayEquals(new Object[]{3, "2024-01-01", "2024-03-31", "خلال الفترة من", false, false, true, false,
                "كافة المستندات", "ريال سعودي", "أحمد علي صالح"}, (Object[]) args.get(report));

        // leaving the range period hides the to-date and both labels
        select(R.id.spnPeriod, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.txtToDate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lblto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lblfrom).getVisibility());
    }

    @Test
    public void reportShowsTheRunningBalanceWithTotalsReloadsAndCloses() throws Exception {
        // Position 3 is the first stored currency, id 1.
        Fragment report = showReport(3);
        View progress = report.getView().findViewById(R.id.pbLoading);
        TableLayout table = report.getView().findViewById(R.id.tblMain);
        // The progress bar is still showing because the reply has not been delivered yet.
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> progress.getVisibility() == View.GONE);
        // header, previous balance, opening, deposit, transfer with commission, top-up, totals, balance
        assertEquals(8, table.getChildCount());
        assertEquals("مدين", cell(table, 0, 0));
        // The totals row holds debit 51,300 and credit 350,000. 350,000 − 51,300 = 298,700, the
        // figure in the balance row and the running balance of row 5.
        assertEquals("250,000", cell(table, 2, 1));
        assertEquals("298,700", cell(table, 5, 2));
        assertEquals("51,300", cell(table, 6, 0));
        assertEquals("350,000", cell(table, 6, 1));
        assertEquals("الإجمالي", cell(table, 6, 4));
        assertEquals("298,700", cell(table, 7, 1));
        assertEquals("الرصيد", cell(table, 7, 4));

        // Refresh shows the progress bar again and rebuilds the table, so the row count stays 8
        // instead of growing.
        report.getView().findViewById(R.id.ivRefresh).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(8, table.getChildCount());

        // Closing removes the dialog fragment, so its tag no longer resolves.
        report.getView().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("balanceSheetDialog"));
    }

    /** The form sends yyyy-MMM-dd dates as it opens (today) and for a month. */
    @Test
    public void theFormAsItOpensAndAMonthShowTheirRows() throws Exception {
        String[][] cells = {{"ريال يمني", "350,000"}, {"رصيد سابق", "إيداع نقدي"}};
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                select(R.id.spnCurrencies, 3);
                select(R.id.spnPeriod, 2);
                assertEquals("2024-Mar-15", pickDate(R.id.txtFromDate, 2024, 2, 15));
            }
            activity.findViewById(R.id.btnShowResult).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            Fragment report = activity.getSupportFragmentManager().findFragmentByTag("balanceSheetDialog");
            View progress = report.getView().findViewById(R.id.pbLoading);
            TableLayout table = report.getView().findViewById(R.id.tblMain);
            await(() -> progress.getVisibility() == View.GONE);
            // On the first pass the values sit at row 1, columns 0 and 2; on the second, with
            // another sheet type, at row 1 column 5 and row 2 column 7.
            assertEquals(cells[i][0], cell(table, 1, i == 0 ? 0 : 5));
            assertEquals(cells[i][1], cell(table, i + 1, i == 0 ? 2 : 7));
            report.getView().findViewById(R.id.ivClose).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachSheetTypeHasItsColumnsAndNoMovementsGiveTheToast() throws Exception {
        // Header and first-row cell counts for positions 0, 1 and 2; each position selects a sheet
        // type with its own columns.
        int[][] cells = {{4, 3}, {7, 7}, {9, 9}};
        for (int type = 0; type < 3; type++) {
            Fragment report = showReport(type);
            View progress = report.getView().findViewById(R.id.pbLoading);
            TableLayout table = report.getView().findViewById(R.id.tblMain);
            await(() -> progress.getVisibility() == View.GONE);
            assertEquals(cells[type][0], ((TableRow) table.getChildAt(0)).getChildCount());
            assertEquals(cells[type][1], ((TableRow) table.getChildAt(1)).getChildCount());
            report.getView().findViewById(R.id.ivClose).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With chkNoLastBalance checked, currency position 5 (id 4) yields no rows, so a toast is
        // shown instead of a table.
        activity.findViewById(R.id.chkNoLastBalance).performClick();
        showReport(5);
        await(() -> "لا توجد بيانات ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNullAmountCountsAsZeroAndTheLaterRowsStay() {
        // Result carries the rows as a JSON array inside a string. Type 0 uses mixed-case keys; a
        // null Dain becomes 0 and the next row is still parsed.
        List<BalanceSheet> sheets = BalanceSheetUtils.parseBalanceSheets("[{\"Result\":\"[{\"Dain\":null,\"Madeen\":5,"
                + "\"CurrencyName\":\"ريال يمني\"},{\"Dain\":7,\"Madeen\":0,\"CurrencyName\":\"ريال سعودي\"}]\"}]", 0);
        assertEquals(2, sheets.size());
        assertEquals(0, sheets.get(0).getDain(), 0);
        assertEquals(5, sheets.get(0).getMadeen(), 0);
        assertEquals("ريال سعودي", sheets.get(1).getCurrencyName());

        // Type 1 uses upper-case keys, and a "-" amount is read as 0.
        sheets = BalanceSheetUtils.parseBalanceSheets("[{\"Result\":\"[{\"DAIN\":\"-\",\"MADEEN\":5,\"CURRENCYNAME\":\"ريال يمني\","
                + "\"DOCUMENTNAME\":\"قيد\",\"THEDATE\":\"2026-12-01\",\"NOTES\":\"\",\"RECORDNUMBER\":\"1\"}]\"}]", 1);
        assertEquals(1, sheets.size());
        assertEquals(0, sheets.get(0).getDain(), 0);
        // Type 3 with a null Madeen, which is read as 0.
        sheets = BalanceSheetUtils.parseBalanceSheets("[{\"Result\":\"[{\"Dain\":1,\"Madeen\":null,\"Balance\":\"1\",\"TheDate\":\"2026-12-01\","
                + "\"BalanceState\":\"لكم\",\"DocumentName\":\"قيد\",\"RecordNumber\":\"1\",\"Notes\":\"\"}]\"}]", 3);
        assertEquals(1, sheets.size());
        assertEquals(0, sheets.get(0).getMadeen(), 0);
    }

    /** Picks the folder shown first in the file lister (external storage) and returns the file written there. */
    static File pickFolder(String extension) {
        AlertDialog lister = ShadowAlertDialog.getLatestAlertDialog();
        lister.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] files = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith(extension));
        // Exactly one file with that extension may exist, which useStorage's emptying makes
        // possible.
        assertEquals(1, files.length);
        return files[0];
    }

    static void assertViewerOffered(ShadowActivity shadow, File file, String type) {
        Intent next = shadow.getNextStartedActivity();
        // The viewer comes as a chooser wrapping an ACTION_VIEW intent whose content URI names the
        // file under the provider's external root.
        if (!Intent.ACTION_CHOOSER.equals(next.getAction())) {
            next = shadow.getNextStartedActivity(); // after the permission prompt
        }
        Intent target = (Intent) next.getExtras().get(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals(type, target.getType());
        assertEquals("content://com.selbeto.EXC.majeedi.fileprovider/external/" + file.getName(), target.getData().toString());
    }

    static String rev(String s) {
        // Reverses a logical-order string to match the visual order the PDF extraction yields.
        return new StringBuilder(s).reverse().toString();
    }

    /** Arabic comes out of the PDF in presentation forms and in visual order (see rev). */
    static String pdfText(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        // NFKC folds Arabic presentation forms back to base letters, so reversed plain strings can
        // be compared.
        return Normalizer.normalize(text, Normalizer.Form.NFKC);
    }

    @Test
    public void exportsWriteTheTableAsExcelAfterThePermissionAndAsPdf() throws Exception {
        Fragment report = showReport(3);
        View progress = report.getView().findViewById(R.id.pbLoading);
        await(() -> progress.getVisibility() == View.GONE);
        ShadowActivity shadow = shadowOf(activity);

        report.getView().findViewById(R.id.ivExel).performClick();
        // The first export asks for WRITE_EXTERNAL_STORAGE. The test grants it and delivers the
        // result by hand, after which the export goes on to the folder lister.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        File xls = pickFolder(".xls");
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("كشف حساب", sheet.getName());
        assertEquals("مدين", sheet.getCell(0, 0).getContents());
        assertEquals("250,000", sheet.getCell(1, 2).getContents());
        // In the sheet the totals and balance sit at rows 7 and 8, one row lower than in the
        // on-screen table, and the balance row's debit cell reads 0.
        assertEquals("51,300", sheet.getCell(0, 7).getContents());
        assertEquals("350,000", sheet.getCell(1, 7).getContents());
        assertEquals("الإجمالي", sheet.getCell(4, 7).getContents());
        assertEquals("0", sheet.getCell(0, 8).getContents());
        assertEquals("298,700", sheet.getCell(1, 8).getContents());
        assertEquals("الرصيد", sheet.getCell(4, 8).getContents());
        assertViewerOffered(shadow, xls, "application/xls");
        xls.delete();

        report.getView().findViewById(R.id.ivPDF).performClick();
        File pdf = pickFolder(".pdf");
        String text = pdfText(pdf);
        // The text opens with the Latin title line, followed by the sheet heading in reversed
        // order.
        assertTrue(text.startsWith("Majeedi Exchange\n" + rev("كشف حساب")));
        assertTrue(text.contains("51,300 350,000 "));
        assertTrue(text.contains("0 298,700 " + rev("الرصيد")));
        assertTrue(text.endsWith(rev("صفحة:1")));
        assertViewerOffered(shadow, pdf, "application/pdf");
    }

    @Test
    public void theMultiCurrencySheetExportsEveryColumnOfEachRow() throws Exception {
        // Granted up front, so both exports run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment report = showReport(2);
        View progress = report.getView().findViewById(R.id.pbLoading);
        await(() -> progress.getVisibility() == View.GONE);
        report.getView().findViewById(R.id.ivPDF).performClick();
        // On the multi-currency sheet (position 2) the opening row puts 1,500 in the fourth of
        // eight numeric columns. In the xls it is at column 3, row 3, with its document name in
        // column 8.
        assertTrue(pdfText(pickFolder(".pdf")).contains("\n0 0 0 1,500 0 0 0 0\n"));
        report.getView().findViewById(R.id.ivExel).performClick();
        Sheet sheet = Workbook.getWorkbook(pickFolder(".xls")).getSheet(0);
        assertEquals("1,500", sheet.getCell(3, 3).getContents());
        assertEquals("رصيد افتتاحي", sheet.getCell(8, 3).getContents());
    }
}
