/*
 * Exports the fragment's transfer list to a dated .xls file in the chosen folder, then offers it
 * to a viewer app. Row 0 takes the fragment's headers, and fillExcelRow writes transfer i into row
 * i+1. The workbook is then written and closed before a FileProvider URI goes to a chooser. A
 * failure in workbook creation, write or close ends in a toast and an early return.
 */
package app.accountsheet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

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

class TransferExcelExportTask implements OnFileSelectedListener {
    final DeliveringRequestsFragment owner;

    TransferExcelExportTask(DeliveringRequestsFragment deliveringRequestsFragment) {
        this.owner = deliveringRequestsFragment;
    }

    @Override
    public void onFileSelected(File file, String fileName) {
        // The name has minute precision, so a second export within the same minute targets the
        // same file.
        String date = new SimpleDateFormat("MM_dd_yyyy_HH_mm", new Locale("EN")).format(new Date());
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
        // A single sheet at index 0, under a fixed Arabic title.
        WritableSheet sheet = outputWorkbook.createSheet("الحوالات المرسلة", 0);
        int j = 0;
        for (String colval : this.owner.headers) {
            try {
                // Header j goes to column j of row 0. j advances even after a logged failure, so
                // the columns stay aligned.
                sheet.addCell(new Label(j, 0, colval));
            } catch (WriteException e) {
                e.printStackTrace();
            }
            j++;
        }
        // row 0 holds the column titles, data rows follow
        for (int i = 0; i < this.owner.transfers.size(); i++) {
            try {
                // A write error in one transfer's row is logged and the loop carries on with the
                // next transfer.
                this.owner.fillExcelRow(this.owner.transfers.get(i), sheet, i + 1);
            } catch (WriteException e) {
                e.printStackTrace();
            }
        }
        // Keeps the last error. close still runs after a failed write, and its error replaces the
        // write error.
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
        // A failed write or close is shown instead of offering the broken file to a viewer.
        if (failure != null) {
            Toast.makeText(this.owner.getActivity(), failure.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent target = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .fileprovider. The read grant lets the chosen app
        // open the content URI.
        target.setDataAndType(FileProvider.getUriForFile(this.owner.getActivity(), this.owner.getActivity().getPackageName() + ".fileprovider", xlsFile), "application/xls");
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = Intent.createChooser(target, "Open File");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.owner.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no app can take the chooser intent; the workbook remains in the folder.
            Toast.makeText(this.owner.getActivity(), "No Application available to viewExcel", Toast.LENGTH_SHORT).show();
        }
    }
}
