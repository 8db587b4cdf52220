/*
 * Opens MainFrag's screen t=5, presses btnShowResult and checks the balanceSheetDialog fragment
 * that lists the logged-in user's transfer requests from an ExchangerStandIn server, along with
 * its refresh and close icons and its Excel and PDF exports. Storage setup, the server, table-cell
 * reading, waiting and file reading come from StatementTest's static helpers. setUp logs a user
 * in, adds one waiting request so three rows follow the header, and builds the activity.
 * showRequests must run before any dialog view is used, since it waits until the progress bar is
 * gone.
 */
package com.selbeto.EXC.UI.fragments;

import static com.selbeto.EXC.UI.fragments.StatementTest.assertViewerOffered;
import static com.selbeto.EXC.UI.fragments.StatementTest.await;
import static com.selbeto.EXC.UI.fragments.StatementTest.cell;
import static com.selbeto.EXC.UI.fragments.StatementTest.pdfText;
import static com.selbeto.EXC.UI.fragments.StatementTest.pickFolder;
import static com.selbeto.EXC.UI.fragments.StatementTest.rev;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import data.local.prefs.AppPreferences;
import exchanger.stub.ExchangerStandIn;
import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class TransferRequestsTest {

    /**
     * A new server from StatementTest for every test; its store receives the logins and the extra
     * request.
     */
    private ExchangerStandIn server;
    private AppPreferences prefs;
    private MainFrag activity;

    @Before
    public void setUp() {
        StatementTest.useStorage();
        server = StatementTest.freshServer();
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("IsValidated", true);
        // The listed requests are those of the user logged in here, with user id 7.
        logIn("أحمد علي صالح", "1234", "7");
        // Adds a third request in the waiting state, which shows as the table's last row.
        server.store.addRequest(server.store.accountByName("أحمد علي صالح"), "88003", "بانتظار التأكيد");
        activity = Robolectric.buildActivity(MainFrag.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFrag.class).putExtra("t", 5)).setup().get();
    }

    /**
     * The Store session goes to SessionId and the id to UserID; a second call switches user
     * without rebuilding the activity.
     */
    private void logIn(String account, String password, String userId) {
        prefs.putInt("SessionId", server.store.login(server.store.accountByName(account), password));
        prefs.putString("UserID", userId);
    }

    private Fragment showRequests() throws InterruptedException {
        // The fragment must show its progress bar right after opening; await then polls until it
        // is GONE, meaning the reply has been applied.
        activity.findViewById(R.id.btnShowResult).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("balanceSheetDialog");
        View progress = dialog.getView().findViewById(R.id.pbLoading);
        assertEquals(View.VISIBLE, progress.getVisibility());
        await(() -> progress.getVisibility() == View.GONE);
        return dialog;
    }

    @Test
    public void requestsOfTheUserShowWithTheirStatesReloadAndClose() throws Exception {
        Fragment dialog = showRequests();
        TableLayout table = dialog.getView().findViewById(R.id.tblMain);
        // Four children are the header plus the three requests, with the state in column 1 and the
        // request text or reason in columns 2 and 3.
        assertEquals(4, table.getChildCount());
        assertEquals("رقم الحوالة", cell(table, 0, 0));
        assertEquals("88001", cell(table, 1, 0));
        assertEquals("نجاح", cell(table, 1, 1));
        assertEquals("حوالة من الرياض", cell(table, 1, 2));
        assertEquals("رفض", cell(table, 2, 1));
        assertEquals("رقم الحوالة غير صحيح", cell(table, 2, 3));
        assertEquals("منتظر", cell(table, 3, 1));

        // A refresh reloads the same table, which must again hold four children, so rows are
        // replaced, not appended.
        dialog.getView().findViewById(R.id.ivRefresh).performClick();
        View progress = dialog.getView().findViewById(R.id.pbLoading);
        await(() -> progress.getVisibility() == View.GONE);
        assertEquals(4, table.getChildCount());
        dialog.getView().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("balanceSheetDialog"));

        // After the dialog closes, a second user with no requests gets the no-data toast.
        logIn("فاطمة محمد الحداد", "5678", "8");
        showRequests();
        assertEquals("لم يتم العثور على بيانات", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachExportButtonWritesItsOwnFormat() throws Exception {
        Fragment dialog = showRequests();
        ShadowActivity shadow = shadowOf(activity);

        // The first Excel click only asks for WRITE_EXTERNAL_STORAGE; the file is written once the
        // grant is set and onRequestPermissionsResult is called by hand with PERMISSION_GRANTED.
        dialog.getView().findViewById(R.id.ivExel).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        File xls = pickFolder(".xls");
        // jxl cells are addressed (column, row): row 0 holds the headers and rows 1 to 3 the
        // requests in table order.
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("الحوالات المرسلة", sheet.getName());
        assertEquals("السبب", sheet.getCell(3, 0).getContents());
        assertEquals("88002", sheet.getCell(0, 2).getContents());
        assertEquals("رفض", sheet.getCell(1, 2).getContents());
        assertEquals("منتظر", sheet.getCell(1, 3).getContents());
        assertViewerOffered(shadow, xls, "application/xls");
        xls.delete();

        // The PDF export needs no further permission step, since the grant is already held; the
        // text taken from the file must end with the page-1 label.
        dialog.getView().findViewById(R.id.ivPDF).performClick();
        File pdf = pickFolder(".pdf");
        String text = pdfText(pdf);
        assertTrue(text.contains("88002 " + rev("رفض")));
        assertTrue(text.endsWith(rev("صفحة:1")));
        assertViewerOffered(shadow, pdf, "application/pdf");
    }

    @Test
    public void anExcelExportToAFolderThatCannotBeWrittenShowsTheError() throws Exception {
        // The grant is set before any click so the export runs at once. Deleting the external
        // storage directory makes the write fail; after the alert's positive button is pressed,
        // the toast must name the .xls file and no viewer activity may start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment dialog = showRequests();
        assertTrue(Environment.getExternalStorageDirectory().delete());
        dialog.getView().findViewById(R.id.ivExel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(".xls"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
