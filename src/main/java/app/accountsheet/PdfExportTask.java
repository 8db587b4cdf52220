/*
 * Renders the fragment's current account rows as a single-table A4 PDF in the chosen folder, then
 * opens it through a chooser. Two title rows spanning every column come first, then one header
 * cell per column. After those come each sheet's cells from addSheetCellsToPdf and, for sheet type
 * 3, a totals footer. The writer must be bound and the document opened before content is added,
 * and close must run before the file is shared. Any exception is shown as a long toast.
 */
package app.accountsheet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.transfers.ui.PdfPageNumberHelper;

import com.selbeto.EXC.Entities.BalanceSheet;
import com.selbeto.EXC.majeedi.R;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import yogesh.firzen.filelister.OnFileSelectedListener;

class PdfExportTask implements OnFileSelectedListener {
    final AccountSheetFragment owner;

    PdfExportTask(AccountSheetFragment accountSheetFragment) {
        this.owner = accountSheetFragment;
    }

    @Override
    public void onFileSelected(File file, String fileName) {
        // An A4 page with side margins of -10 and top and bottom margins of 5. It is created
        // before the try.
        Document document = new Document(PageSize.A4, -10.0f, -10.0f, 5.0f, 5.0f);
        try {
            // The name is month_day_year_hour_minute, so only exports in the same minute get the
            // same file, which FileOutputStream overwrites.
            String date = new SimpleDateFormat("MM_dd_yyyy_HH_mm", new Locale("EN")).format(new Date());
            File pdfPath = new File(fileName, date + ".pdf");
            // Binds the document to the file stream. The page-number event is registered before
            // open, so it sees every page.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
            writer.setPageEvent(new PdfPageNumberHelper());
            document.open();
            // IDENTITY_H with an embedded font lets the Arabic text render; the style is bold.
            this.owner.font = new Font(BaseFont.createFont("assets/fonts/NeoSansArabic.ttf", BaseFont.IDENTITY_H, true), 12.0f, Font.BOLD, BaseColor.BLACK);
            // One table column per title, so the header loop below fills exactly one row. The font
            // is already set on the fragment before any cell helper runs.
            PdfPTable table = new PdfPTable(this.owner.columns.size());
            // The span equals the column count, so this app-name cell and the fixed Arabic title
            // after it each fill a whole row.
            this.owner.addPdfSpanCell(table, this.owner.getString(R.string.app_name), this.owner.columns.size());
            this.owner.addPdfSpanCell(table, " كشف حساب ", this.owner.columns.size());
            for (String s : this.owner.columns) {
                this.owner.addPdfCell(table, s);
            }
            for (int i = 0; i < this.owner.sheets.size(); i++) {
                BalanceSheet balanceSheet = this.owner.sheets.get(i);
                // The sheet type is passed along, so addSheetCellsToPdf can lay out each item for
                // that type.
                this.owner.addSheetCellsToPdf(balanceSheet, table, this.owner.sheetType);
            }
            if (this.owner.sheetType == 3) {
                this.owner.addPdfFooter(table, this.owner.totalMadeen, this.owner.totalDain, this.owner.totalBalance);
            }
            // Adding the table and then closing the document writes it out and closes the file
            // stream. Only after that is the file offered to a viewer.
            document.add(table);
            document.close();
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(FileProvider.getUriForFile(this.owner.getActivity(), this.owner.getActivity().getPackageName() + ".fileprovider", pdfPath), "application/pdf");
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = Intent.createChooser(target, "Open File");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.owner.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Reached when no app can take the chooser intent; the PDF stays in the folder.
                Toast.makeText(this.owner.getActivity(), "No Application available to PDF", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
