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

/**
 * Writes the account sheet to an .xls workbook in the directory named by fileName and offers it to
 * a viewer.
 */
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
            File file2 = new File(fileName, date + ".xls");
            WorkbookSettings wbSettings = new WorkbookSettings();
            wbSettings.setLocale(new Locale("ar", "EN"));
            WritableWorkbook outputWorkbook = null;
            try {
                // A creation failure, e.g. a folder that can't be written, is shown as a toast.
                outputWorkbook = Workbook.createWorkbook(file2, wbSettings);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            WritableSheet sheet = outputWorkbook.createSheet("كشف حساب", 0);
            int j = 0;
            for (String col : this.owner.columns) {
                try {
                    // Column j, row 0; a failed title cell is logged and the remaining titles are
                    // still written.
                    sheet.addCell(new Label(j, 0, col));
                } catch (WriteException e2) {
                    e2.printStackTrace();
                }
                j++;
            }
            // row 0 holds the column titles, data rows follow
            for (int i = 0; i < this.owner.sheets.size(); i++) {
                BalanceSheet sheetItem = this.owner.sheets.get(i);
                try {
                    AccountSheetFragment accountSheetFragment = this.owner;
                    BalanceSheet balanceSheet = sheetItem;
                    // A failing row is logged and skipped; later rows keep their own row numbers,
                    // so the sheet can have gaps.
                    accountSheetFragment.writeSheetRows(balanceSheet, sheet, this.owner.sheetType, i + 1);
                } catch (WriteException e22) {
                    e22.printStackTrace();
                }
            }
            // The totals footer is written only for sheet type 3, below the data rows.
            if (this.owner.sheetType == 3) {
                this.owner.addExcelFooter(sheet, this.owner.totalMadeen, this.owner.totalDain, this.owner.totalBalance);
            }
            Exception failure = null;
            try {
                outputWorkbook.write();
            } catch (IOException e3) {
                e3.printStackTrace();
                failure = e3;
            }
            try {
                outputWorkbook.close();
            } catch (IOException e4) {
                e4.printStackTrace();
                failure = e4;
            } catch (WriteException e23) {
                e23.printStackTrace();
                failure = e23;
            }
            // A failed write or close ends in the error toast below instead of the viewer.
            if (failure != null) {
                throw failure;
            }
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(FileProvider.getUriForFile(this.owner.getActivity(), this.owner.getActivity().getPackageName() + ".fileprovider", file2), "application/xls");
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = Intent.createChooser(target, "Open File");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.owner.startActivity(intent);
            } catch (ActivityNotFoundException e5) {
                Toast.makeText(this.owner.getActivity(), "No Application available to viewExcel", 0).show();
            }
        } catch (Exception e6) {
            Toast.makeText(this.owner.getActivity(), e6.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
