/*
 * Shows transfer requests for the given arguments in a table and exports them as PDF or Excel.
 * initViews finds the table, draws the header row and, when arguments are set, calls
 * makeOperation. showData takes the response text, cleans it and hands it to TransferParser;
 * showRequests then redraws the header followed by one row per transfer. Exports go through
 * checkStoragePermission, which asks for the storage write permission when needed and resumes in
 * onRequestPermissionsResult, then opens a file picker whose selection goes to an export task
 * given this fragment. fillPdfRow and fillExcelRow write the same four columns the header shows.
 */
package app.accountsheet;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.BaseFragment;
import app.contract.LoadingView;
import app.network.RequestInfoFactory;
import app.transfers.util.DialogUtils;
import app.transfers.util.TransferParser;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.TrnsferRequset;
import com.selbeto.EXC.majeedi.R;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import yogesh.firzen.filelister.FileListerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadingView is met by changing progressBar's visibility, so progressBar must be set before
 * either loading method runs.
 */
public class DeliveringRequestsFragment extends BaseFragment implements LoadingView {

    /**
     * Starts as an empty list and is replaced as a whole each time loadRequests parses a response.
     */
    List<TrnsferRequset> transfers = new ArrayList<>();
    private ProgressBar progressBar;
    private TableLayout table;
    /**
     * pdfType and excelType serve as context menu item ids, as the type checkStoragePermission
     * takes, and as its permission request code.
     */
    final int pdfType = 1;
    final int excelType = 2;
    Font tableFont;
    /**
     * Rebuilt on every buildHeaderRow call; its order is the column order both export row methods
     * follow.
     */
    ArrayList<String> headers;
    /**
     * Set only by newInstance and passed unchanged into the MethodInfo built in getOperationName.
     */
    private Object[] arguments;

    /**
     * Returns null rather than a fragment when arguments is null, so callers must check the result
     * before using it.
     */
    public static DeliveringRequestsFragment newInstance(Object[] arguments) {
        DeliveringRequestsFragment fragment = new DeliveringRequestsFragment();
        if (arguments == null)
            return null;

        fragment.arguments = arguments;
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // table must be found before buildHeaderRow, which clears and refills it.
        table = rootView.findViewById(R.id.tblMain);

        buildHeaderRow();

        // initListeners is where progressBar is looked up, and it runs before makeOperation so
        // progressBar is already set by then.
        initListeners(rootView);
        // A fragment from newInstance always has arguments; the check covers a fragment created
        // some other way.
        if (arguments != null)
            makeOperation();


        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        ImageView ivRefresh = rootView.findViewById(R.id.ivRefresh);
        ImageView ivExcel = rootView.findViewById(R.id.ivExel);
        ImageView ivPDF = rootView.findViewById(R.id.ivPDF);

        // Each click listener is given this fragment to act on.
        ivClose.setOnClickListener(new TransferCloseClickListener(this));
        ivPDF.setOnClickListener(new TransferPdfExportClickListener(this));
        ivExcel.setOnClickListener(new TransferExcelExportClickListener(this));
        ivRefresh.setOnClickListener(new TransferRefreshClickListener(this));
    }

    @Override
    protected void initListeners(View view) {
        progressBar = view.findViewById(R.id.pbLoading);
    }

    @Override
    protected void showData(String result) {
        // Loading is hidden first, so the bar goes away whether or not there is data.
        hideLoading();
        // Any response without the "TransferNumber" key, including an error body, is treated as
        // having no data.
        if (!TextUtils.isEmpty(result) && result.contains("TransferNumber")) {

            // Every backslash is removed first, so escaped quotes become plain quotes, and
            // DialogUtils then strips the outer wrapper before parsing.
            String resultString = DialogUtils.stripWrapper(result.replace("\\", ""));

            loadRequests(resultString);
        } else {
            DialogUtils.showToast(activity, "لا توجد بيانات ");
        }
    }

    @Override
    protected String getOperationName() {
        // Request type 4, with the form name chosen by ActiveUserStore.isVersionChecked(): the
        // prefixed name when true, the short one otherwise. MethodInfo carries the method name and
        // this fragment's arguments.
        return RequestInfoFactory.getRequestInfo(activity,
                4,
                "",
                ActiveUserStore.isVersionChecked() ? "EBS.Transfers.frmAndroidTransferDeliveringRequests" :
                        "Transfers.frmAndroidTransferDeliveringRequests",
                "",
                new MethodInfo("GetTransferRequests", arguments)).toString();
    }

    @Override
    protected String getParams() {
        return "fetch_account_sheet";
    }

    @Override
    protected String getServiceName() {
        return "";
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void loadRequests(String result) {

        // The field is replaced even when the parse yields no rows, but the table is only redrawn
        // when there is at least one row, so an empty result leaves the table as it was.
        transfers = TransferParser.parseTransfers(result);
        if (transfers.size() > 0) {
            showRequests(transfers);
        }
    }

    private void showRequests(List<TrnsferRequset> transfers) {
        // Clears the table and draws the header again, so a refresh shows only the new rows
        // instead of appending them.
        buildHeaderRow();

        for (int i = 0; i < transfers.size(); i++) {
            TableRow tblRow = new TableRow(getActivity());
            // Only the width is given, MATCH_PARENT; each row gets the row drawable before its
            // cells are added.
            tblRow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT));
            tblRow.setBackgroundResource(R.drawable.table_row_style);

            TrnsferRequset request = transfers.get(i);
            // TransferParser adds this request's cells to the row, which is then appended below
            // the header in list order.
            TransferParser.addTransferRow(getActivity(), request, tblRow);
            table.addView(tblRow);
        }
    }

    /**
     * Columns follow the header order in buildHeaderRow: number, state, notes, reason. Only states
     * 0, 1 and 2 get a label; any other state leaves the cell empty.
     */
    void fillPdfRow(TrnsferRequset request, PdfPTable pdfPTable) {

        // Four passes, one per header column; value starts empty on each pass, so a state other
        // than 0, 1 or 2 gives an empty cell.
        for (int i = 0; i < 4; i++) {
            String value = "";

            switch (i) {

                case 0:
                    value = String.valueOf(request.getTransferNumber());
                    break;

                case 1:
                    if (request.getState() == 0) {
                        value = "منتظر";
                    } else if (request.getState() == 1) {
                        value = "نجاح";
                    } else if (request.getState() == 2) {
                        value = "رفض";
                    }
                    break;

                case 2:
                    value = request.getNotes();
                    break;

                case 3:
                    value = request.getReason();
                    break;

            }

            addPdfCell(pdfPTable, value);
        }
    }

    // Writes one transfer request as a row of four cells into the Excel sheet
    void fillExcelRow(TrnsferRequset request, WritableSheet sheet, int row) throws RowsExceededException, WriteException {

        // Same four columns and state labels as fillPdfRow, so the PDF and Excel exports hold the
        // same text.
        for (int i = 0; i < 4; i++) {
            String value = "";

            switch (i) {

                case 0:
                    value = String.valueOf(request.getTransferNumber());
                    break;

                case 1:
                    if (request.getState() == 0) {
                        value = "منتظر";
                    } else if (request.getState() == 1) {
                        value = "نجاح";
                    } else if (request.getState() == 2) {
                        value = "رفض";
                    }
                    break;

                case 2:
                    value = request.getNotes();
                    break;

                case 3:
                    value = request.getReason();
                    break;

            }

            // jxl Label takes the column first, then the row, so the caller decides which sheet
            // row each request lands on. A row past the sheet's limit raises
            // RowsExceededException.
            sheet.addCell(new Label(i, row, value));
        }
    }

    void addPdfCell(PdfPTable pdfPTable, String value) {
        // Every cell uses the shared tableFont.
        PdfPCell cell = new PdfPCell(new Phrase(value, tableFont));
        // Right-to-left run direction, so the Arabic state labels and text lay out in reading
        // order.
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        pdfPTable.addCell(cell);
    }

    final void exportPdf() {

        // The file picker opens first; the file chosen goes to TransferPdfExportTask, which
        // receives this fragment.
        FileListerDialog dialog = FileListerDialog.createFileListerDialog(getActivity());
        dialog.show();
        dialog.setOnFileSelectedListener(new TransferPdfExportTask(this));


    }

    /**
     * type equal to pdfType exports a PDF; any other value exports Excel. When the permission is
     * missing, only the request is made, and nothing is exported until onRequestPermissionsResult
     * runs.
     */
    void checkStoragePermission(int type) {
        // Check whether the storage write permission has been granted

        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // Asked through the fragment, so the result comes back here with the type as code.
            requestPermissions(permissions, type);
        } else {
            // Any type other than pdfType, including excelType, leads to the Excel export.
            if (type == pdfType) {
                exportPdf();
            } else {
                exportExcel();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // An empty grantResults, as when the permission request is cancelled, counts as a denial.
        // On a grant, requestCode carries the export type back into checkStoragePermission, which
        // checks again and now exports.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // permission has been granted, export the type asked for
            checkStoragePermission(requestCode);
        } else {

            // A denial only logs; no export runs and the permission is not asked for again here.
            Log.i("Permission", "SMS permission was NOT granted.");

        }
    }

    final void exportExcel() {

        // Same flow as exportPdf, but the file chosen goes to TransferExcelExportTask.
        FileListerDialog dialog = FileListerDialog.createFileListerDialog(getActivity());
        dialog.show();
        dialog.setOnFileSelectedListener(new TransferExcelExportTask(this));


    }

    final void buildHeaderRow() {
        // Every view is removed, the old header included, so this both starts and resets the
        // table.
        table.removeAllViews();
        // The label order must stay in step with the switch cases in fillPdfRow and fillExcelRow.
        headers = new ArrayList<>();
        headers.add("رقم الحوالة");
        headers.add("الحالة");
        headers.add("ملاحظات");
        headers.add("السبب");

        TableRow headerRow = new TableRow(getActivity());

        for (String header : headers) {
            TextView tvHeader = new TextView(getActivity());
            tvHeader.setTypeface(Typeface.SERIF, Typeface.BOLD);
            // Padding is in pixels: 50 on the sides and 20 above and below.
            tvHeader.setPadding(50, 20, 50, 20);
            tvHeader.setBackgroundResource(R.drawable.table_header_style);
            tvHeader.setTextColor(Color.WHITE);
            tvHeader.setText(header);
            tvHeader.setGravity(Gravity.CENTER);
            headerRow.addView(tvHeader);
        }

        table.addView(headerRow);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("تصدير الكشف");
        // The item ids are pdfType and excelType, the same values checkStoragePermission takes as
        // its type.
        menu.add(0, pdfType, 0, "PDF");//groupId, itemId, order, title
        menu.add(0, excelType, 0, "أكسل");
    }

}
