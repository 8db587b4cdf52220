/*
 * Writes the fragment's current account rows to a dated .xls file in the chosen folder, then
 * offers that file to a viewer app. The fragment supplies the column titles, the row list, the
 * sheet type and the totals. writeSheetRows fills each data row, and addExcelFooter adds the
 * totals for sheet type 3. The workbook is written and closed before a FileProvider URI for it
 * goes to a chooser, and any exception that escapes these steps ends in a toast showing its
 * message.
 */
package app.accountsheet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selbeto.EXC.Entities.BalanceSheet;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import yogesh.firzen.filelister.OnFileSelectedListener;

class ExcelExportTask implements OnFileSelectedListener {
    final AccountSheetFragment owner;

    ExcelExportTask(AccountSheetFragment accountSheetFragment) {
        this.owner = accountSheetFragment;
    }

    @Override
    public void onFileSelected(File file, String fileName) {
        try {
            // Same month_day_year_hour_minute name as the PDF export; only the extension differs.
            String date = new SimpleDateFormat("MM_dd_yyyy_HH_mm", new Locale("EN")).format(new Date());
            // fileName serves as the parent folder path; a call at 14:05 gives a name ending in
            // _14_05.xls, and the extension marks it for the viewer.
            File xlsFile = new File(fileName, date + ".xls");
            WorkbookSettings wbSettings = new WorkbookSettings();
            // The workbook locale is Arabic language with the EN country code.
            wbSettings.setLocale(new Locale("ar", "EN"));
            WritableWorkbook outputWorkbook = null;
            try {
                // A creation failure, e.g. a folder that can't be written, is shown as a toast.
                outputWorkbook = Workbook.createWorkbook(xlsFile, wbSettings);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            // One sheet at index 0, under a fixed Arabic title.
            WritableSheet sheet = outputWorkbook.createSheet("كشف حساب", 0);
            int j = 0;
            for (String col : this.owner.columns) {
                try {
                    // Title j goes to column j of row 0. A failed cell is only logged, and j still
                    // advances, so the later titles keep their own columns.
                    sheet.addCell(new Label(j, 0, col));
                } catch (WriteException e) {
                    e.printStackTrace();
                }
                j++;
            }
            // row 0 holds the column titles, data rows follow
            for (int i = 0; i < this.owner.sheets.size(); i++) {
                BalanceSheet sheetItem = this.owner.sheets.get(i);
                try {
                    // Item i lands in row i+1, passing the sheet type through. A write error in
                    // one row is logged and the remaining rows are still written.
                    this.owner.writeSheetRows(sheetItem, sheet, this.owner.sheetType, i + 1);
                } catch (WriteException e) {
                    e.printStackTrace();
                }
            }
            // Only sheet type 3 gets a totals footer, built from the fragment's totalMadeen,
            // totalDain and totalBalance.
            if (this.owner.sheetType == 3) {
                this.owner.addExcelFooter(sheet, this.owner.totalMadeen, this.owner.totalDain, this.owner.totalBalance);
            }
            // Holds the last error from write and close. close is tried even after a failed write,
            // and a close error replaces an earlier write error.
            Exception failure = null;
            try {
                outputWorkbook.write();
            } catch (IOException e) {
                e.printStackTrace();
                failure = e;
            }
            try {
                outputWorkbook.close();
            } catch (IOException e) {
                e.printStackTrace();
                failure = e;
            } catch (WriteException e) {
                e.printStackTrace();
                failure = e;
            }
            // A failed write or close ends in the error toast below instead of the viewer.
            if (failure != null) {
                throw failure;
            }
            Intent target = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus .fileprovider. The read grant lets the chosen
            // app open the content URI without access to the folder itself.
            target.setDataAndType(FileProvider.getUriForFile(this.owner.getActivity(), this.owner.getActivity().getPackageName() + ".fileprovider", xlsFile), "application/xls");
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = Intent.createChooser(target, "Open File");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.owner.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Reached when no app can take the chooser intent; the file stays written in the
                // folder.
                Toast.makeText(this.owner.getActivity(), "No Application available to viewExcel", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Also catches the error rethrown from write or close, so that path ends here with its
            // message rather than in the viewer.
            Toast.makeText(this.owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
