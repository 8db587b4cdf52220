/*
 * Writes the fragment's transfers as a single-table A4 PDF in the chosen folder, then opens it
 * through a chooser. One header cell per entry in headers starts the table, then fillPdfRow
 * appends each transfer's cells. There is no title row and no footer. The font is stored on the
 * fragment before any cell is added, and the document is closed before its FileProvider URI is
 * shared.
 */
package app.accountsheet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.transfers.ui.PdfPageNumberHelper;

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

class TransferPdfExportTask implements OnFileSelectedListener {
    final DeliveringRequestsFragment owner;

    TransferPdfExportTask(DeliveringRequestsFragment deliveringRequestsFragment) {
        this.owner = deliveringRequestsFragment;
    }

    @Override
    public void onFileSelected(File file, String fileName) {
        // An A4 page with side margins of -10 and top and bottom margins of 5. It is created
        // before the try.
        Document document = new Document(PageSize.A4, -10.0f, -10.0f, 5.0f, 5.0f);
        // Any failure ends the export with its message shown as a long toast.
        try {
            // A month_day_year_hour_minute name; exports in the same minute reuse and overwrite
            // the same file.
            String date = new SimpleDateFormat("MM_dd_yyyy_HH_mm", new Locale("EN")).format(new Date());
            File pdfPath = new File(fileName, date + ".pdf");
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
            // Page numbering is attached before open, so it sees every page.
            writer.setPageEvent(new PdfPageNumberHelper());
            document.open();
            // IDENTITY_H with the embedded Arabic font, in bold at size 12. It is stored as
            // tableFont on the fragment before addPdfCell and fillPdfRow run.
            this.owner.tableFont = new Font(BaseFont.createFont("assets/fonts/NeoSansArabic.ttf", BaseFont.IDENTITY_H, true), 12.0f, Font.BOLD, BaseColor.BLACK);
            // One table column per header title, so the header loop fills exactly the first row.
            PdfPTable table = new PdfPTable(this.owner.headers.size());
            for (String str : this.owner.headers) {
                this.owner.addPdfCell(table, str);
            }
            for (int i = 0; i < this.owner.transfers.size(); i++) {
                this.owner.fillPdfRow(this.owner.transfers.get(i), table);
            }
            document.add(table);
            // Closing finishes the file and its stream before a viewer is offered it.
            document.close();
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(FileProvider.getUriForFile(this.owner.getActivity(), this.owner.getActivity().getPackageName() + ".fileprovider", pdfPath), "application/pdf");
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = Intent.createChooser(target, "Open File");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.owner.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Reached when no app can take the chooser intent; the PDF stays written.
                Toast.makeText(this.owner.getActivity(), "No Application available to PDF", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.owner.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
