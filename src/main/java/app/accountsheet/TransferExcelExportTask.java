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

/**
 * Writes the delivering requests to an .xls sheet and offers it to a viewer.
 */
class TransferExcelExportTask implements OnFileSelectedListener {
    final DeliveringRequestsFragment owner;

    TransferExcelExportTask(DeliveringRequestsFragment deliveringRequestsFragment) {
        this.owner = deliveringRequestsFragment;
    }

    @Override
    public void onFileSelected(File file, String fileName) {
        // There is no outer catch here, so runtime errors reach the caller instead of a toast.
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
        WritableSheet sheet = outputWorkbook.createSheet("الحوالات المرسلة", 0);
        int j = 0;
        for (String colval : this.owner.headers) {
            try {
                // Column j, row 0; a failed title is logged and skipped.
                sheet.addCell(new Label(j, 0, colval));
            } catch (WriteException e2) {
                e2.printStackTrace();
            }
            j++;
        }
        // row 0 holds the column titles, data rows follow
        for (int i = 0; i < this.owner.transfers.size(); i++) {
            try {
                // A row that fails is logged; the remaining transfers are still written at their
                // own rows.
                DeliveringRequestsFragment.fillExcelRow(this.owner, this.owner.transfers.get(i), sheet, i + 1);
            } catch (WriteException e22) {
                e22.printStackTrace();
            }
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
        // A failed write or close is shown instead of offering the broken file to a viewer.
        if (failure != null) {
            Toast.makeText(this.owner.getActivity(), failure.getMessage(), Toast.LENGTH_LONG).show();
            return;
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
    }
}
