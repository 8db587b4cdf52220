/*
 * Shows one account's statement as an on-screen table and exports the same rows to a PDF or Excel
 * file. initViews builds the header row, and when methodArgs were given it starts the request;
 * showData takes the raw reply, loadSheets parses it into BalanceSheet rows, and fillTable draws
 * them while summing totalMadeen and totalDain. sheetType picks the column set in buildHeader. The
 * columns list it builds then decides where footer values land in the table, the PDF and the Excel
 * sheet, so buildHeader must run before any footer method. Export goes through exportSheet, which
 * gets storage permission first and then opens a FileListerDialog whose listener task is given
 * this fragment.
 */
package app.accountsheet;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.View;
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
import app.transfers.util.BalanceSheetUtils;
import app.transfers.util.DialogUtils;
import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.BalanceSheet;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.majeedi.R;
import com.itextpdf.text.Element;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that is also the LoadingView for its own request. It overrides the BaseFragment hooks
 * that describe the request (getOperationName, getParams, getServiceName) and showData, which
 * receives the raw response text.
 */
public class AccountSheetFragment  extends BaseFragment implements LoadingView{

    /**
     * Value 1 serves three roles: the PDF context-menu item id, the operation that exportSheet
     * tests for, and the permission request code for a PDF export.
     */
    final int pdfType = 1;
    /**
     * exportSheet treats every value other than pdfType as Excel, so this 2 matters mainly as a
     * distinct context-menu item id.
     */
    final int excelType = 2;
    /**
     * Replaced on each loadSheets call, not appended to, so it always holds the rows of the latest
     * reply.
     */
    List<BalanceSheet> sheets;
    /**
     * Sent unchanged as the One_Account arguments in getOperationName. When it is null, initViews
     * skips makeOperation and the table shows only its header.
     */
    private Object[] methodArgs;
    /**
     * Found in initViews. buildHeader clears it, so every fill redraws the whole table from the
     * header down.
     */
    private TableLayout table;
    /**
     * Rebuilt by buildHeader for the current sheetType. The footer methods find cells by matching
     * title text against it, and the Excel footer uses each title's index here as its Excel column
     * number.
     */
    ArrayList<String> columns;
    /**
     * Set in initListeners. showLoading and hideLoading dereference it, so they depend on
     * initListeners having run first.
     */
    private ProgressBar progressBar;

    /**
     * Values 0 to 3 select a column set in buildHeader and a cell layout in the export methods. It
     * is also passed to BalanceSheetUtils for parsing and for the on-screen cells. Any other value
     * leaves columns empty.
     */
    int sheetType;

    /**
     * Left empty because newInstance assigns the fields after construction.
     */
    public AccountSheetFragment()
    {


    }



    /**
     * Returns null rather than a fragment when methodArgs is null, so callers must check the
     * result before using it. sheetType is stored without any range check.
     */
    public static AccountSheetFragment newInstance(int sheetType,Object[] methodArgs) {

        AccountSheetFragment fragment = new AccountSheetFragment();
        if(methodArgs == null)
        {
            return null;
        }

        fragment.methodArgs = methodArgs;
        fragment.sheetType = sheetType;
        return fragment;

    }



    /**
     * Parses with the current sheetType. An empty list skips fillTable, so the table keeps
     * whatever it showed before this reply.
     */
    private void loadSheets(String response) {

        sheets =  BalanceSheetUtils.parseBalanceSheets(response,sheetType);

        if (sheets.size() > 0) {
            fillTable(sheets);
        }
    }


    /**
     * An operation of 1 exports PDF and any other value exports Excel, matching the item ids 1 and
     * 2 in onCreateContextMenu. If storage permission is missing, it only requests it with request
     * code operation; onRequestPermissionsResult exports once it is granted.
     */
    void exportSheet(final int
                                   operation) {
        // Permission is checked on every export. If it is already granted, the export starts at
        // once with no dialog.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No explanation needed, we can request the permission.

            String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // Passing operation as the request code is how onRequestPermissionsResult knows which
            // export to resume.
            requestPermissions(
                    permissions,
                    operation);

        } else {

            // Only an exact 1 gives a PDF. For example, operation 2 or any other number goes to
            // exportExcel.
            if (operation == pdfType)
                exportPdf();

            else {

                exportExcel();
            }
        }


    }


    /**
     * These running totals are fields, not locals, so they outlive fillTable. They hold the sums
     * of the last filled table, and the export footers receive the same kind of totals.
     */
    double totalMadeen = 0;
    double totalDain = 0;
    /**
     * Always totalDain minus totalMadeen. For example, totalDain 500 and totalMadeen 800 give
     * -300.
     */
    double totalBalance = 0;
    private void fillTable(List<BalanceSheet> sheets) {

        // Reset before each fill so that a reload or refresh does not add to the previous sums.
        totalMadeen = 0;
        totalDain  = 0 ;
        totalBalance = totalDain- totalMadeen;

        // Clears the table and rebuilds columns before any data row, so the header is always the
        // first row.
        buildHeader();

        for (int i = 0; i < sheets.size(); i++) {
            TableRow row = new TableRow(getActivity());
            row.setLayoutParams(new TableRow.LayoutParams
                    (TableRow.LayoutParams.WRAP_CONTENT));


            // Each data row gets the shared row background. The footer cells use a separate footer
            // style.
            row.setBackgroundResource(R.drawable.table_row_style);

            BalanceSheet sheet = sheets.get(i);

            // Summed row by row. For example, rows with (madeen 300, dain 0) and (madeen 500, dain
            // 500) end at totalMadeen 800, totalDain 500, totalBalance -300.
            totalMadeen += sheet.getMadeen();
            totalDain += sheet.getDain();
            totalBalance = totalDain- totalMadeen;

            // The per-type cells come from BalanceSheetUtils, so their order must agree with the
            // titles that buildHeader set for the same sheetType.
            BalanceSheetUtils.addSheetCells(getActivity(), sheetType, sheet, row);

            table.addView(row);

        }

        // only the running-balance sheet shows the totals footer
        if(sheetType == 3)
        {
            // Called after the loop so the footer rows follow the last data row.
            addFooterRows(totalMadeen,totalDain,totalBalance);
        }
    }


    /**
     * Builds a totals row and a balance row for sheet types 1, 2 and 3. Each row has one bold
     * white cell per entry in columns, so both rows line up with the header. Cells whose title
     * matches none of the branches stay empty. In the balance row, a negative balance shows under
     * the totalMadeen title and a positive one under the totalDain title. A zero balance leaves
     * both empty.
     */
    private void addFooterRows(double totalMadeen, double totalDain, double balance) {


        TableRow rowSum = null;
        TableRow rowResult = null;


        // For sheet type 1 the row labels go under the column that holds getCurrencyName, which is
        // the third title in that set.
        if(sheetType == 1) {

            rowSum = new TableRow(getActivity());
            for(String title : columns) {


                TextView textS = new TextView(getActivity());
                textS.setTypeface(null,Typeface.BOLD);
                textS.setPadding(60,30,60,30);
                textS.setGravity(Gravity.CENTER);
                textS.setBackgroundResource(R.drawable.table_footer_style);
                textS.setTextColor(Color.WHITE);
                // Cells are found by title text, not by position, so they land under the right
                // column whatever order buildHeader used.
                if(title.equals("\u0645\u062f\u064a\u0646")) {

                    textS.setText(formatAmount(totalMadeen));


                }else if(title.equals("\u062f\u0627\u0626\u0646")) {

                    textS.setText(formatAmount(totalDain));
                }
                else if(title.equals("\u0627\u0644\u0639\u0645\u0644\u0629"))
                    textS.setText("\u0627\u0644\u0625\u062c\u0645\u0627\u0644\u064a");

                rowSum.addView(textS);

            }


            rowResult = new TableRow(getActivity());
            for(String title : columns) {


                TextView textS = new TextView(getActivity());
                textS.setTypeface(null,Typeface.BOLD);
                textS.setPadding(60,30,60,30);
                textS.setGravity(Gravity.CENTER);
                textS.setBackgroundResource(R.drawable.table_footer_style);
                textS.setTextColor(Color.WHITE);
                if(title.equals("\u0645\u062f\u064a\u0646")) {

                    // For example, balance -300 puts "-300" here and leaves the other amount cell
                    // blank. The sign is kept as is.
                    if(balance < 0)
                        textS.setText(formatAmount(balance));
                }else if(title.equals("\u062f\u0627\u0626\u0646")) {


                    if(balance > 0)
                        textS.setText(formatAmount(balance));
                }
                else if(title.equals("\u0627\u0644\u0639\u0645\u0644\u0629"))
                    textS.setText("\u0627\u0644\u0631\u0635\u064a\u062f");

                rowResult.addView(textS);

            }
        }



        // Sheet types 3 and 2 build the same two rows. They put the row labels under the date
        // column instead of the currency column.
        if(sheetType == 3) {

            rowSum = new TableRow(getActivity());
            for(String title : columns) {



                TextView textS = new TextView(getActivity());
                textS.setTypeface(null,Typeface.BOLD);
                textS.setPadding(60,30,60,30);
                textS.setGravity(Gravity.CENTER);
                textS.setBackgroundResource(R.drawable.table_footer_style);
                textS.setTextColor(Color.WHITE);


                if(title.equals("\u0645\u062f\u064a\u0646")) {

                    textS.setText(formatAmount(totalMadeen));


                }else if(title.equals("\u062f\u0627\u0626\u0646")) {

                    textS.setText(formatAmount(totalDain));
                }
                else if(title.equals("\u0627\u0644\u062a\u0627\u0631\u064a\u062e")) {

                    textS.setText("\u0627\u0644\u0625\u062c\u0645\u0627\u0644\u064a");
                }


                rowSum.addView(textS);



            }



            rowResult = new TableRow(getActivity());
            for(String title : columns) {


                TextView textS = new TextView(getActivity());
                textS.setTypeface(null,Typeface.BOLD);
                textS.setPadding(60,30,60,30);
                textS.setGravity(Gravity.CENTER);
                textS.setBackgroundResource(R.drawable.table_footer_style);


                textS.setTextColor(Color.WHITE);
                if(title.equals("\u0645\u062f\u064a\u0646")) {

                    if(balance < 0)
                        textS.setText(formatAmount(balance));
                }else if(title.equals("\u062f\u0627\u0626\u0646")) {


                    if(balance > 0)
                        textS.setText(formatAmount(balance));
                }
                else if(title.equals("\u0627\u0644\u062a\u0627\u0631\u064a\u062e"))
                    textS.setText("\u0627\u0644\u0631\u0635\u064a\u062f");

                rowResult.addView(textS);

            }

        }

        if(sheetType == 2) {

            rowSum = new TableRow(getActivity());
            for(String title : columns) {



                TextView textS = new TextView(getActivity());
                textS.setTypeface(null,Typeface.BOLD);
                textS.setPadding(60,30,60,30);
                textS.setGravity(Gravity.CENTER);
                textS.setBackgroundResource(R.drawable.table_footer_style);
                textS.setTextColor(Color.WHITE);


                if(title.equals("\u0645\u062f\u064a\u0646")) {

                    textS.setText(formatAmount(totalMadeen));


                }else if(title.equals("\u062f\u0627\u0626\u0646")) {

                    textS.setText(formatAmount(totalDain));
                }
                else if(title.equals("\u0627\u0644\u062a\u0627\u0631\u064a\u062e")) {

                    textS.setText("\u0627\u0644\u0625\u062c\u0645\u0627\u0644\u064a");
                }


                rowSum.addView(textS);



            }



            rowResult = new TableRow(getActivity());
            for(String title : columns) {


                TextView textS = new TextView(getActivity());
                textS.setTypeface(null,Typeface.BOLD);
                textS.setPadding(60,30,60,30);
                textS.setGravity(Gravity.CENTER);
                textS.setBackgroundResource(R.drawable.table_footer_style);


                textS.setTextColor(Color.WHITE);
                if(title.equals("\u0645\u062f\u064a\u0646")) {

                    if(balance < 0)
                        textS.setText(formatAmount(balance));
                }else if(title.equals("\u062f\u0627\u0626\u0646")) {


                    if(balance > 0)
                        textS.setText(formatAmount(balance));
                }
                else if(title.equals("\u0627\u0644\u062a\u0627\u0631\u064a\u062e"))
                    textS.setText("\u0627\u0644\u0631\u0635\u064a\u062f");

                rowResult.addView(textS);

            }

        }

        // Both rows are appended after the data rows, because fillTable calls this only after its
        // loop.
        table.addView(rowSum);
        table.addView(rowResult);

    }

    /**
     * Adds one right-to-left, centred cell that covers span grid columns. In a row's cell count it
     * stands in for span calls to addPdfCell.
     */
    void addPdfSpanCell(PdfPTable pdfTable, String text,int span) {

        // Uses the shared font field as it is at call time. That field is null until something
        // assigns it.
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        // iText lays out right-to-left text correctly only when the cell's run direction is set.
        // Without this line the text order in the PDF would be reversed.
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setColspan(span);
        cell.setPadding(5);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);

        pdfTable.addCell(cell);
    }



    /**
     * Writes the Excel totals row at sheet.getRows() + 1 and the balance row at sheet.getRows()
     * + 2, with getRows() read once before the first cell. Each cell goes under its title's
     * position in columns.
     */
    public void addExcelFooter(WritableSheet sheet,double totalMadeen, double totalDain, double balance) throws RowsExceededException, WriteException {

        // Counts columns in the same order as the columns list. It therefore equals
        // columns.indexOf(title), which the second loop uses for the same purpose.
        int position = 0;
        // getRows is the number of rows already written, so row + 1 leaves one blank row after the
        // data. For example, data in rows 0 to 10 gives 11, which puts totals on row 12 and the
        // balance on row 13. Reading it once keeps both footer rows fixed even though the first
        // loop adds rows.
        int row = sheet.getRows();
        for(String title : columns) {
            Label cellToAdd;

            String stringToAdd = "";
            if(title.equals("\u0645\u062f\u064a\u0646")) {

                stringToAdd = formatAmount(totalMadeen);
                cellToAdd = new Label(position,row + 1,stringToAdd);
                sheet.addCell(cellToAdd);


            }else  if(title.equals("\u062f\u0627\u0626\u0646")) {
                stringToAdd = formatAmount(totalDain);

                cellToAdd = new Label(position,row + 1,stringToAdd);
                sheet.addCell(cellToAdd);


            }
            else if(title.equals("\u0627\u0644\u062a\u0627\u0631\u064a\u062e")) {

                // The totals label goes only under the date column, so a sheet whose columns lack
                // that title gets amounts with no label.
                cellToAdd = new Label(position,row + 1,"\u0627\u0644\u0625\u062c\u0645\u0627\u0644\u064a");

                sheet.addCell(cellToAdd);
            }

            position++;



        }



        for(String title : columns) {
            Label cellToAdd;

            String stringToAdd = "";

            // Either amount column that does not receive the balance falls through to the "0" cell
            // at the end of the loop. For example, balance -300 writes "-300" under the
            // totalMadeen title and "0" under the totalDain title. A zero balance writes "0" in
            // both.
            if(title.equals("\u0645\u062f\u064a\u0646")) {

                if(balance < 0)
                {
                    stringToAdd = formatAmount(balance);

                    // columns.indexOf returns the first match. The titles within each set are
                    // distinct, so this is the title's own column.
                    cellToAdd = new Label(columns.indexOf(title),row + 2,stringToAdd);

                    sheet.addCell(cellToAdd);
                    continue;
                }
            }else if(title.equals("\u062f\u0627\u0626\u0646")) {


                if(balance > 0)
                {
                    stringToAdd = formatAmount(balance);

                    cellToAdd = new Label(columns.indexOf(title),row + 2,stringToAdd);

                    sheet.addCell(cellToAdd);
                    continue;
                }
            }
            else if(title.equals("\u0627\u0644\u062a\u0627\u0631\u064a\u062e")) {

                cellToAdd = new Label(columns.indexOf(title),row + 2,"\u0627\u0644\u0631\u0635\u064a\u062f");

                sheet.addCell(cellToAdd);
                continue;
            }
            else {
                // other columns get no balance cell
                continue;
            }

            // Reached only from the two amount branches when the balance has the other sign or is
            // zero.
            cellToAdd = new Label(columns.indexOf(title),row + 2,"0");

            sheet.addCell(cellToAdd);

        }

    }

    /**
     * Adds one right-to-left, centred cell spanning a single column, with the same padding and
     * font as addPdfSpanCell.
     */
    void addPdfCell(PdfPTable pdfTable, String value) {

        PdfPCell cell = new PdfPCell(new Phrase(value, font));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setPadding(5);

        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfTable.addCell(cell);

    }




    /**
     * Appends exactly one PDF cell per step, so a row is complete when the PdfPTable has
     * columns.size() columns. The step counts 4, 7, 8 and 9 match the column sets for the same
     * sheet types in buildHeader. Any other viewType adds nothing.
     */
    void addSheetCellsToPdf(BalanceSheet cur, PdfPTable pdfTable, int viewType) {


        // Stays 0 for an unknown viewType, which makes the loop below run zero times.
        int itemsCount = 0;
        if (viewType == 0) {
            itemsCount = 4;
        }else if (viewType == 1) {
            itemsCount = 7;
        }else if(viewType == 3) {

            itemsCount = 8;
        } else if(viewType == 2) {

            // four currencies, debit and credit each, then the notes
            itemsCount = 9;
        }

        for (int i = 0; i < itemsCount; i++) {

            String stringToAdd = "";
            if (viewType == 0) {

                // The case order must match the title order in buildHeader case 0: currency name,
                // the two amounts, then notes.
                switch (i)
                {
                    case 0: {

                        stringToAdd = cur.getCurrencyName();
                        break;
                    }
                    case 1: {

                        double amount = cur.getMadeen();

                        stringToAdd = formatAmount(amount);
                        break;

                    }

                    case 2: {

                        double amount = cur.getDain();

                        stringToAdd = formatAmount(amount);
                        break;
                    }
                    case 3:

                        stringToAdd = cur.getNotes();
                        break;


                }

                addPdfCell(pdfTable,stringToAdd);
            }
            else if (viewType == 1){

                   switch (i)
                   {

                       case 0: {

                           double amount = cur.getMadeen();

                           stringToAdd = formatAmount(amount);
                           break;

                       }

                       case 1: {

                           double amount = cur.getDain();

                           stringToAdd = formatAmount(amount);
                           break;
                       }

                       case 2: {

                           stringToAdd = String.valueOf(cur.getCurrencyName());
                           break;
                       }

                       case 3: {

                           // A date containing the text "null", or an empty one, becomes an empty
                           // cell. Any other date must have at least ten characters, because
                           // substring(0, 10) throws StringIndexOutOfBoundsException on a shorter
                           // string.
                           if (cur.getTheDate().contains("null") || cur.getTheDate().isEmpty()) {
                               addPdfCell(pdfTable, "");
                               // continue is needed because this branch has already added its
                               // cell. Reaching the shared addPdfCell as well would shift every
                               // later cell one column.
                               continue;
                           }
                           stringToAdd = cur.getTheDate().substring(0, 10);
                           break;
                       }

                       case 4: {

                           stringToAdd = String.valueOf(cur.getDocumentName());
                           break;
                       }

                       case 5: {

                           stringToAdd = String.valueOf(cur.getRECORDNUMBER());
                           break;
                       }
                       case 6:

                           stringToAdd = cur.getNotes();
                           break;
                   }

                addPdfCell(pdfTable,stringToAdd);
            }
            else if (viewType == 3){

                switch (i)
                {


                    case 0: {

                        double amount = cur.getMadeen();

                        stringToAdd = formatAmount(amount);
                        break;

                    }

                    case 1: {

                        double amount = cur.getDain();

                        stringToAdd = formatAmount(amount);
                        break;
                    }

                    case 2: {

                        stringToAdd = cur.getBalance();
                        break;
                    }

                    case 3: {

                        stringToAdd = cur.getState();
                        break;
                    }

                    case 4: {

                        if (cur.getTheDate().contains("null") || cur.getTheDate().isEmpty()) {
                            // Unlike sheet type 1, this type writes a null-like or empty date text
                            // as it is instead of leaving the cell blank.
                            stringToAdd = cur.getTheDate();
                        } else {
                            stringToAdd = cur.getTheDate().substring(0, 10);
                        }

                        break;
                    }
                    case 5: {

                        stringToAdd = cur.getDocumentName();
                        break;
                    }

                    case 6: {

                        stringToAdd = String.valueOf(cur.getRECORDNUMBER());


                        break;
                    }
                    case 7:

                        try {
                            // The literal text "null" is shown as an empty cell, not printed.
                            if (cur.getNotes().equals("null")) {
                                addPdfCell(pdfTable, "");

                            }else {


                                addPdfCell(pdfTable, cur.getNotes());

                            }

                        }
                        catch (Exception exp)
                        {
                            // a row without notes gets an empty cell, so later cells keep their column
                            addPdfCell(pdfTable, "");
                        }
                        // This case adds its own cell, so continue skips the shared addPdfCell
                        // below.
                        continue;
                }

                addPdfCell(pdfTable,stringToAdd);
            } else if(viewType == 2){

                // The eight amounts come in pairs, M then D, for each of the four currencies,
                // followed by the notes. This matches the nine titles of buildHeader case 2.
                switch (i)
                {


                    case 0: {

                        double amount = cur.getYemenyM();

                        stringToAdd = formatAmount(amount);
                        break;

                    } case 1: {

                            double amount = cur.getYemenyD();

                            stringToAdd = formatAmount(amount);
                            break;
                        }
                    case 2: {

                        double amount = cur.getSoodyM();

                        stringToAdd = formatAmount(amount);
                        break;
                    }

                    case 3: {

                        double amount = cur.getSoodyD();

                        stringToAdd = formatAmount(amount);
                        break;
                    }

                    case 4: {

                        double amount = cur.getDolarM();

                        stringToAdd = formatAmount(amount);
                        break;
                    }
                    case 5: {

                        double amount = cur.getDolarD();

                        stringToAdd = formatAmount(amount);
                        break;
                    }

                    case 6: {

                        double amount = cur.getDrhmM();

                        stringToAdd = formatAmount(amount);
                        break;
                    }

                    case 7: {

                        double amount = cur.getDrhmD();

                        stringToAdd = formatAmount(amount);
                        break;
                    }

                    case 8: {

                        stringToAdd = cur.getNotes();
                        break;
                    }
                }

                addPdfCell(pdfTable,stringToAdd);
            }

        }



    }


    /**
     * Writes one Excel row at rowPosition. In most branches the first Label argument follows
     * the column's position in columns.
     */
    void writeSheetRows(BalanceSheet cur, WritableSheet sheet, int viewType, int rowPosition) throws RowsExceededException, WriteException {

        // Uses the same step counts as addSheetCellsToPdf, one per title that buildHeader produces
        // for the type.
        int itemsCount = 0;
        if (viewType == 0) {
            itemsCount = 4;
        }else if (viewType == 1) {
            itemsCount = 7;
        }else if(viewType == 3) {

            itemsCount = 8;
        } else if(viewType == 2) {

            // four currencies, debit and credit each, then the notes
            itemsCount = 9;
        }

        // In sheet types 0, 1 and 3 the Label column equals i, so the Excel columns follow the
        // title order in columns.
        for (int i = 0; i < itemsCount; i++) {

            Label cell;
            if (viewType == 0) {

                switch (i)
                {

                        case 0: {

                            // Label takes column, then row, then text, and addCell places it at
                            // that position in the sheet.
                            cell = new Label(0, rowPosition, cur.getCurrencyName());

                            break;
                        }
                    case 1: {

                        double amount = cur.getMadeen();

                        cell = new Label(1,rowPosition,formatAmount(amount));
                        break;

                    }

                    case 2: {

                        double amount = cur.getDain();

                        cell = new Label(2,rowPosition,formatAmount(amount));
                        break;
                    }
                    case 3:

                        cell = new Label(3, rowPosition, cur.getNotes());

                        break;

                    default:
                        continue;
                }
                sheet.addCell(cell);
            }
            else if (viewType == 1){

                switch (i)
                {

                    case 0: {

                        double amount = cur.getMadeen();

                        cell = new Label(0,rowPosition,formatAmount(amount));
                        break;

                    }

                    case 1: {

                        double amount = cur.getDain();

                        cell = new Label(1,rowPosition,formatAmount(amount));
                        break;
                    }

                    case 2: {

                        cell = new Label(2, rowPosition, String.valueOf(cur.getCurrencyName()));

                        break;
                    }

                    case 3: {

                        // A null-like or empty date is written with String.valueOf, not blanked.
                        // Any other date needs at least ten characters for substring(0, 10).
                        if (cur.getTheDate().contains("null") || cur.getTheDate().isEmpty()) {

                            cell = new Label(3, rowPosition, String.valueOf(cur.getTheDate()));

                        } else {

                            cell = new Label(3, rowPosition, cur.getTheDate().substring(0, 10));

                        }

                        break;
                    }

                    case 4: {

                        cell = new Label(4, rowPosition, String.valueOf(cur.getDocumentName()));

                        break;
                    }

                    case 5: {

                        cell = new Label(5, rowPosition, String.valueOf(cur.getRECORDNUMBER()));

                        break;
                    }
                    case 6:

                        // If getNotes() throws, no cell is written for this column. continue skips
                        // the shared sheet.addCell below because this case adds its own cell.
                        try {
                            if (cur.getNotes().equals("null")) {

                                // The literal text "null" becomes an empty Excel cell.
                                cell = new Label(6, rowPosition, "");

                            } else {

                                cell = new Label(6, rowPosition, String.valueOf(cur.getNotes()));

                            }

                            sheet.addCell(cell);
                        } catch (Exception exp) {
                            // a row without notes is skipped
                        }
                        // Required because case 6 adds its own cell. Falling through to the shared
                        // addCell would write the cell a second time.
                        continue;

                    default:
                        continue;
                }

                sheet.addCell(cell);
            }
            else if (viewType == 3){

                switch (i)
                {


                    case 0: {

                        double amount = cur.getMadeen();

                        cell = new Label(0, rowPosition, formatAmount(amount));
                        break;

                    }

                    case 1: {

                        double amount = cur.getDain();

                        cell = new Label(1, rowPosition, formatAmount(amount));
                        break;
                    }

                    case 2: {

                        cell = new Label(2, rowPosition, String.valueOf(cur.getBalance()));

                        break;
                    }

                    case 3: {

                        cell = new Label(3, rowPosition, String.valueOf(cur.getState()));

                        break;
                    }

                    case 4: {

                        // Same date rule as sheet type 1, here in column 4 because this set has
                        // the balance and state columns before the date.
                        if (cur.getTheDate().contains("null") || cur.getTheDate().isEmpty()) {

                            cell = new Label(4, rowPosition, String.valueOf(cur.getTheDate()));

                        } else {

                            cell = new Label(4, rowPosition, cur.getTheDate().substring(0, 10));


                        }

                        break;
                    }
                    case 5: {

                        cell = new Label(5, rowPosition, String.valueOf(cur.getDocumentName()));

                        break;
                    }

                    case 6: {

                        cell = new Label(6, rowPosition, String.valueOf(cur.getRECORDNUMBER()));

                        break;
                    }
                    case 7:

                        try {
                            // Same notes handling as sheet type 1, here in column 7.
                            if (cur.getNotes().equals("null")) {

                                cell = new Label(7, rowPosition, "");

                            } else {

                                cell = new Label(7, rowPosition, String.valueOf(cur.getNotes()));


                            }

                            sheet.addCell(cell);
                        } catch (Exception exp) {
                            // a row without notes is skipped
                        }
                        continue;

                    default:
                        continue;
                }

                sheet.addCell(cell);
            } else if(viewType == 2){

                switch (i)
                {


                    case 0: {

                        double amount = cur.getYemenyM();

                        // Each Label in this branch is built at column 0. The copyTo(i,
                        // rowPosition) call below then places it at column i, so column i still
                        // holds step i.
                        cell = new Label(0, rowPosition,formatAmount(amount));
                        break;

                    } case 1: {

                        double amount = cur.getYemenyD();

                        cell = new Label(0, rowPosition,formatAmount(amount));
                        break;
                    }
                    case 2: {

                        double amount = cur.getSoodyM();

                        cell = new Label(0, rowPosition,formatAmount(amount));
                        break;
                    }

                    case 3: {

                        double amount = cur.getSoodyD();

                        cell = new Label(0, rowPosition,formatAmount(amount));
                        break;
                    }

                    case 4: {

                        double amount = cur.getDolarM();

                        cell = new Label(0, rowPosition,formatAmount(amount));
                        break;
                    }
                    case 5: {

                        double amount = cur.getDolarD();

                        cell = new Label(0, rowPosition,formatAmount(amount));
                        break;
                    }

                    case 6: {

                        double amount = cur.getDrhmM();

                        cell = new Label(0, rowPosition,formatAmount(amount));
                        break;
                    }

                    case 7: {

                        double amount = cur.getDrhmD();

                        cell = new Label(0, rowPosition,formatAmount(amount));
                        break;
                    }

                    case 8: {

                        cell = new Label(0, rowPosition,cur.getNotes());
                        break;
                    }

                    default:
                        // Ends the whole row instead of skipping one column. With itemsCount at 9
                        // this is never reached.
                        return;
                }

                // copyTo returns a new cell at (i, rowPosition) with this Label's text. Only that
                // copy is added to the sheet.
                sheet.addCell(cell.copyTo(i, rowPosition));
            }

        }

    }

    /**
     * Always starts from an empty table and a new columns list, so repeated calls never stack
     * headers or titles. Title i heads the value that addSheetCellsToPdf and writeSheetRows emit
     * at step i. Reordering titles here therefore means reordering those switch cases too.
     */
    final void buildHeader()
    {


        table.removeAllViews();
        columns = new ArrayList<>();

        // No default branch, so an unknown sheetType leaves columns empty and the header row
        // without cells.
        switch (sheetType)
        {

            case 0:{

                columns.add("\u0627\u0644\u0639\u0645\u0644\u0629");
                columns.add("\u0645\u062f\u064a\u0646");
                columns.add("\u062f\u0627\u0626\u0646");
                columns.add("\u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a");
                break;
            }
            case 1:{

                columns.add("\u0645\u062f\u064a\u0646");
                columns.add("\u062f\u0627\u0626\u0646");
                columns.add("\u0627\u0644\u0639\u0645\u0644\u0629");

                columns.add("\u0627\u0644\u062a\u0627\u0631\u064a\u062e");
                columns.add("\u0627\u0644\u0645\u0633\u062a\u0646\u062f");
                columns.add("\u0631\u0642\u0645 \u0627\u0644\u0645\u0633\u062a\u0646\u062f");
                columns.add("\u0627\u0644\u0628\u064a\u0627\u0646");
                break;
            }


            case 3:{

                columns.add("\u0645\u062f\u064a\u0646");
                columns.add("\u062f\u0627\u0626\u0646");
                columns.add("\u0627\u0644\u0631\u0635\u064a\u062f");
                columns.add("\u062d\u0627\u0644\u062a\u0647");

                columns.add("\u0627\u0644\u062a\u0627\u0631\u064a\u062e");
                columns.add("\u0627\u0644\u0645\u0633\u062a\u0646\u062f");
                columns.add("\u0631\u0642\u0645 \u0627\u0644\u0645\u0633\u062a\u0646\u062f");
                columns.add("\u0627\u0644\u0628\u064a\u0627\u0646");

                break;
            }

            case 2:{

                columns.add("\u064a\u0645\u0646\u064a \u0645\u062f\u064a\u0646");
                columns.add("\u064a\u0645\u0646\u064a \u062f\u0627\u0626\u0646");
                columns.add("\u0633\u0639\u0648\u062f\u064a \u0645\u062f\u064a\u0646");
                columns.add("\u0633\u0639\u0648\u062f\u064a \u062f\u0627\u0626\u0646");
                columns.add("\u062f\u0648\u0644\u0627\u0631 \u0645\u062f\u064a\u0646");
                columns.add("\u062f\u0648\u0644\u0627\u0631 \u062f\u0627\u0626\u0646");
                columns.add("\u062f\u0631\u0647\u0645 \u0645\u062f\u064a\u0646");
                columns.add("\u062f\u0631\u0647\u0645 \u062f\u0627\u0626\u0646");
                columns.add("\u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a");

                break;
            }

        }

        // One header cell per title, in columns order.
        TableRow headerRow = new TableRow(getActivity());

        for(String text : columns) {


            TextView textS = new TextView(getActivity());
            textS.setTypeface(Typeface.SERIF,Typeface.BOLD);
            textS.setPadding(50,20,50,20);
            textS.setBackgroundResource(R.drawable.table_header_style);

            textS.setTextColor(Color.WHITE);
            textS.setText(text);
            textS.setGravity(Gravity.CENTER);

            headerRow.addView(textS);
        }


        table.addView(headerRow);
    }



    /**
     * Uses US symbols, so the output has ASCII digits, comma grouping and a dot decimal whatever
     * the device locale. The pattern groups in threes and keeps at most two fraction digits,
     * dropping trailing zeros. For example, 1234567.891 gives "1,234,567.89", 1500.0 gives "1,500"
     * and -300 gives "-300". DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
     */
    public String formatAmount(double value) {

        DecimalFormat df = new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US));

        return  df.format(value);


    }



    /**
     * Shared by addPdfCell and addPdfSpanCell for every PDF cell. Nothing in this class assigns
     * it.
     */
    Font font;

    /**
     * Only opens the picker. The file work starts when the user selects an entry and the
     * ExcelExportTask listener, given this fragment, is called.
     */
    final void exportExcel()
    {

        FileListerDialog dialog = FileListerDialog.createFileListerDialog(getActivity());
        dialog.show();
        dialog.setOnFileSelectedListener(new ExcelExportTask(this));

    }

    /**
     * Same flow as exportExcel, but the selection goes to a PdfExportTask.
     */
    final void exportPdf()
    {
        FileListerDialog dialog = FileListerDialog.createFileListerDialog(getActivity());
        dialog.show();
        dialog.setOnFileSelectedListener(new PdfExportTask(this));

    }


    /**
     * Here table is the PdfPTable parameter, which hides the TableLayout field. Each loop emits
     * columns.size() cells when the date column exists: the two amount cells plus one span cell of
     * columns.size() - 2. For example, sheet type 3 has 8 titles, giving 2 cells plus a span of 6.
     */
    public void addPdfFooter(PdfPTable table, double totalMadeen, double totalDain, double balance)
    {

        for(String title : columns) {

            String stringToAdd = "";
            if(title.equals("\u0645\u062f\u064a\u0646")) {

                stringToAdd = formatAmount(totalMadeen);



            }else if(title.equals("\u062f\u0627\u0626\u0646")) {

                stringToAdd = formatAmount(totalDain);
            }
            else {

                // the date column carries the label across the remaining columns
                if(title.equals("\u0627\u0644\u062a\u0627\u0631\u064a\u062e")) {

                    addPdfSpanCell(table, "\u0627\u0644\u0625\u062c\u0645\u0627\u0644\u064a",columns.size() - 2);
                }
                // Titles other than the two amounts and the date add nothing, because the span
                // cell already covers their grid columns.
                continue;
            }

            addPdfCell(table,stringToAdd);
        }



        // An amount column that does not take the balance falls through to the "0" cell below. For
        // example, balance 200 gives "0" under the totalMadeen title and "200" under the totalDain
        // title.
        for(String title : columns) {

            String stringToAdd = "";

            if(title.equals("\u0645\u062f\u064a\u0646")) {

                if(balance < 0)
                {
                    stringToAdd = formatAmount(balance);

                    addPdfCell(table,stringToAdd);
                    continue;
                }
            }else if(title.equals("\u062f\u0627\u0626\u0646")) {


                if(balance > 0)
                {
                    stringToAdd = formatAmount(balance);

                    addPdfCell(table,stringToAdd);
                    continue;
                }
            }
            else {

                if(title.equals("\u0627\u0644\u062a\u0627\u0631\u064a\u062e")) {

                    addPdfSpanCell(table, "\u0627\u0644\u0631\u0635\u064a\u062f",columns.size() -  2);
                }
                continue;
            }
            addPdfCell(table,"0");

        }

    }


    /**
     * Only the first result is read, because exportSheet asks for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The request code is the operation asked for.
            exportSheet(requestCode);

        } else {
            Log.i("Permission", "SMS permission was NOT granted.");
        }
    }

    /**
     * Relies on initListeners having set progressBar. The base calls this before a request, so
     * it shows the bar; hideLoading hides it after the reply.
     */
    @Override
    public void showLoading() {
        // Throws NullPointerException if initListeners has not yet assigned progressBar.
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters here. table must be found before buildHeader uses it, and initListeners must
     * set progressBar before makeOperation can call showLoading. Building the header first means
     * an empty reply still leaves the column titles on screen.
     */
    @Override
    protected void initViews(View view) {
        table = view.findViewById(R.id.tblMain);
        buildHeader();
        initListeners(view);
        if (methodArgs != null) {
            makeOperation();
        }
        ImageView closeButton = view.findViewById(R.id.ivClose);
        ImageView refreshButton = view.findViewById(R.id.ivRefresh);
        ImageView excelButton = view.findViewById(R.id.ivExel);
        ImageView pdfButton = view.findViewById(R.id.ivPDF);
        // Each listener gets this fragment, so its actions run against this instance.
        closeButton.setOnClickListener(new BalanceCloseClickListener(this));
        pdfButton.setOnClickListener(new BalancePdfExportClickListener(this));
        excelButton.setOnClickListener(new BalanceExcelExportClickListener(this));
        refreshButton.setOnClickListener(new BalanceRefreshClickListener(this));
    }

    @Override
    public void hideLoading() {
        // GONE rather than INVISIBLE, so the bar frees its space in the layout once the reply
        // arrives.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners(View view) {
        // Holds only the progress bar lookup. initViews calls it before makeOperation so
        // showLoading has a bar to show.
        progressBar = view.findViewById(R.id.pbLoading);
    }

    @Override
    protected void showData(String response) {
        // Called first so the bar is hidden whether the reply is loaded or rejected.
        hideLoading();
        // the response is only parsed when it carries one of the known sheet fields
        if (!TextUtils.isEmpty(response) && (response.contains("Dain") || response.contains("Madeen") || response.contains("ID")
                || response.contains("YemenyM") || response.contains("DOCUMENTNAME") || response.contains("MADEEN") || response.contains("DAIN")
                || response.contains("Balance") || response.contains("\u0645\u0644\u0627\u062d\u0638\u0627\u062a")
                || response.contains("MADEEN"))) {
            // Every backslash is removed before stripWrapper and parsing. For example,
            // {\"Dain\":5} becomes {"Dain":5}. Backslashes inside field values are removed as
            // well.
            loadSheets(DialogUtils.stripWrapper(response.replace("\\", "")));
        } else {
            // An empty reply, or one with none of the listed field names, shows this toast and
            // leaves the table unchanged.
            DialogUtils.showToast(activity, "\u0644\u0627 \u062a\u0648\u062c\u062f \u0628\u064a\u0627\u0646\u0627\u062a ");
        }
    }

    @Override
    protected String getOperationName() {
        // The form name depends on ActiveUserStore.isVersionChecked(). The methodArgs given to
        // newInstance are sent as the arguments of One_Account.
        return RequestInfoFactory.getRequestInfo(activity, 4, "",
                ActiveUserStore.isVersionChecked() ? "EBS.Accounts.frmAccounts" : "Accounts.frmAccounts", "",
                new MethodInfo("One_Account", methodArgs)).toString();
    }

    @Override
    protected String getParams() {
        // A fixed value sent for this screen. It does not depend on sheetType or methodArgs.
        return "fetch_account_sheet";
    }

    @Override
    protected String getServiceName() {
        return "";
    }

    /**
     * The item ids are the operation values that exportSheet tells apart: pdfType and excelType.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("\u062a\u0635\u062f\u064a\u0631 \u0627\u0644\u0643\u0634\u0641");
        // Item ids come from pdfType and excelType so that a handler can pass the selected id
        // straight to exportSheet.
        menu.add(0, pdfType, 0, "PDF");
        menu.add(0, excelType, 0, "\u0623\u0643\u0633\u0644");
    }

}
