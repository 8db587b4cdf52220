/*
 * Turns a server response into BalanceSheet objects and draws each object as a row of TextView
 * cells, with four layouts numbered 0 to 3. parseBalanceSheets peels the response down to a JSON
 * array and reads a different set of keys for each layout. Some amounts default to 0, and some
 * "null" texts become "0" or empty. addSheetCells then lays out that layout's cells, with every
 * amount passed through formatAmount. The private case helpers blank "null" text and cut dates to
 * their first ten characters.
 */
package app.transfers.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.selbeto.EXC.Entities.BalanceSheet;
import com.selbeto.EXC.majeedi.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sheetType picks both the JSON field names and the column layout, so parseBalanceSheets and
 * addSheetCells must be given the same value for the same data.
 */
public class BalanceSheetUtils {

    /**
     * Groups thousands with commas and keeps at most two decimals, dropping trailing zeros. For
     * example, 1234567.891 gives "1,234,567.89", 2500.0 gives "2,500" and 12.5 gives "12.5".
     * DecimalFormat's default half-even rounding applies to the third decimal.
     */
    public static String formatAmount(double amount) {
        // US symbols keep the comma grouping and dot decimal whatever the device locale.
        DecimalFormat df = new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US));
        return df.format(amount);
    }

    /**
     * Only JSONException is caught, so any other exception reaches the caller. This includes the
     * NullPointerException thrown by replace on a null result.
     */
    public static List<BalanceSheet> parseBalanceSheets(String result, int sheetType) {
        String resultString;
        // Every "Result" substring is removed before the first stripWrapper. The following
        // stripWrapper and dropFirstChar calls run in a fixed order and number, and changing
        // either changes the text that reaches JSONArray.
        resultString = DialogUtils.stripWrapper(result.replace("Result", ""));
        resultString = DialogUtils.stripWrapper(resultString);
        resultString = DialogUtils.stripWrapper(resultString);
        resultString = DialogUtils.dropFirstChar(resultString);
        resultString = DialogUtils.dropFirstChar(resultString);
        resultString = DialogUtils.dropFirstChar(resultString);

        List<BalanceSheet> balanceSheets = new ArrayList<>();
        // Any JSONException, such as a missing key, stops the loop and returns the rows parsed so
        // far, which may be none. sheetType values outside 0–3 produce one empty BalanceSheet
        // per element.
        try {
            // Text that is not a JSON array throws here, and the method returns an empty list.
            JSONArray data = new JSONArray(resultString);

            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                BalanceSheet balanceSheet = new BalanceSheet();

                // Layout 3 reads mixed-case keys. Only Dain and Madeen fall back to 0; a missing
                // Balance, TheDate, BalanceState, DocumentName, RecordNumber or Notes key ends the
                // whole parse.
                if (sheetType == 3) {
                    try {
                        balanceSheet.setDain(row.getDouble("Dain"));
                    } catch (JSONException e) {
                        balanceSheet.setDain(0);
                    }
                    try {
                        balanceSheet.setMadeen(row.getDouble("Madeen"));
                    } catch (JSONException e) {
                        Log.i("volley", " Madeen NumberFormatException: " + e);
                        balanceSheet.setMadeen(0);
                    }
                    // Balance, TheDate and BalanceState are checked with contains, so any value
                    // whose text holds "null" becomes "0" for the balance and empty text for the
                    // date and state.
                    balanceSheet.setBalance(row.getString("Balance").contains("null") ? "0" : row.getString("Balance"));
                    balanceSheet.setTheDate(row.getString("TheDate").contains("null") ? "" : row.getString("TheDate"));
                    balanceSheet.setState(row.getString("BalanceState").contains("null") ? "" : row.getString("BalanceState"));
                    // Stored as read. The cell code later blanks "null" notes in every layout but
                    // 2, and "null" document names only in layout 1.
                    balanceSheet.setDocumentName(row.getString("DocumentName"));
                    balanceSheet.setRECORDNUMBER(row.getString("RecordNumber"));
                    balanceSheet.setNotes(row.getString("Notes"));

                } else if (sheetType == 0) {

                    // Layout 0 needs only the two amounts and CurrencyName, and a missing
                    // CurrencyName ends the parse.
                    try {
                        balanceSheet.setDain(row.getDouble("Dain"));
                    } catch (JSONException e) {
                        Log.i("volley", " Dain NumberFormatException: ");
                        balanceSheet.setDain(0);
                    }
                    try {
                        balanceSheet.setMadeen(row.getDouble("Madeen"));
                    } catch (JSONException e) {
                        Log.i("volley", " Madeen NumberFormatException: ");
                        balanceSheet.setMadeen(0);
                    }
                    balanceSheet.setCurrencyName(row.getString("CurrencyName"));

                } else if (sheetType == 1) {

                    // Layout 1 uses upper-case keys. The two amounts fall back to 0, but each of
                    // the five text keys is required.
                    try {
                        balanceSheet.setDain(row.getDouble("DAIN"));
                    } catch (JSONException e) {
                        balanceSheet.setDain(0);
                    }
                    try {
                        balanceSheet.setMadeen(row.getDouble("MADEEN"));
                    } catch (JSONException e) {
                        balanceSheet.setMadeen(0);
                    }
                    balanceSheet.setCurrencyName(row.getString("CURRENCYNAME"));
                    balanceSheet.setDocumentName(row.getString("DOCUMENTNAME"));
                    balanceSheet.setTheDate(row.getString("THEDATE"));
                    balanceSheet.setNotes(row.getString("NOTES"));
                    balanceSheet.setRECORDNUMBER(row.getString("RECORDNUMBER"));

                } else if (sheetType == 2) {
                    // Layout 2 has no fallbacks. Each of the eight amounts and the notes key,
                    // written in Arabic, must be present, and each amount must be numeric, or the
                    // parse stops here with the rows read so far.
                    balanceSheet.setYemenyM(row.getDouble("YemenyM"));
                    balanceSheet.setYemenyD(row.getDouble("YemenyD"));
                    balanceSheet.setSoodyM(row.getDouble("SoodyM"));
                    balanceSheet.setSoodyD(row.getDouble("SoodyD"));
                    balanceSheet.setDolarM(row.getDouble("DolarM"));
                    balanceSheet.setDolarD(row.getDouble("DolarD"));
                    balanceSheet.setDrhmM(row.getDouble("drhmM"));
                    balanceSheet.setDrhmD(row.getDouble("drhmD"));
                    balanceSheet.setNotes(row.getString("ملاحظات"));
                }

                // A row is added only after all its fields are read, so an element that fails
                // midway is left out entirely.
                balanceSheets.add(balanceSheet);
            }

        } catch (JSONException e) {
            // The exception is logged and swallowed, so the caller gets the partial list and
            // cannot tell it from a complete one.
            Log.i("volley", "Error JSONException>>" + e.getMessage());
            e.printStackTrace();
        }

        return balanceSheets;
    }

    /**
     * Cells per row: layout 1 adds 7, 0 adds 3, 3 adds 8 and 2 adds 9, in the order of the case
     * labels.
     */
    public static void addSheetCells(Context ctx,
                                     int sheetType,
                                     BalanceSheet balanceSheet,
                                     TableRow tableRow) {
        // Layout 1 styles every cell of a row the same way, depending on that row's notes. A new
        // TextView is made per cell because a view can have only one parent.
        if (sheetType == 1) {

            for (int c = 0; c < 7; c++) {

                TextView text = new TextView(ctx);
                text.setGravity(Gravity.CENTER);

                // Padding is in pixels: 60 on the sides and 30 above and below. All four layouts
                // use the same values.
                text.setPadding(60, 30, 60, 30);
                text.setTextColor(Color.BLACK);
                // In layout 1, a row whose notes are empty (JSON null) gets the middle style
                // with white text on every cell.
                if (balanceSheet.getNotes().isEmpty()) {
                    text.setBackgroundResource(R.drawable.table_middle_style);
                    text.setTextColor(Color.WHITE);
                } else {

                    text.setBackgroundResource(R.drawable.table_row_style);
                }

                String cellString = "";
                switch (c) {

                    case 0:
                        //MADEEN
                        double amount = balanceSheet.getMadeen();
                        // Amounts go through formatAmount, so a madeen of 2500.0 shows as "2,500".
                        cellString = formatAmount(amount);
                        text.setText(cellString);
                        break;

                    case 1:
                        //DAIN
                        amount = balanceSheet.getDain();
                        cellString = formatAmount(amount);
                        text.setText(cellString);
                        break;
                    case 2:
                        //CurrencyName
                        cellString = caseCurrencyName(balanceSheet);
                        text.setText(cellString);
                        break;
                    case 3:
                        //Date
                        cellString = caseDate(balanceSheet);
                        text.setText(cellString);
                        break;
                    case 4:
                        //DOCUMENTNAME
                        if (balanceSheet.getDocumentName().equals("null")) {
                            // Only the exact text "null" is blanked here; any other document name
                            // passes through caseDOCUMENTNAME unchanged.
                            cellString = "";
                        } else {
                            cellString = caseDOCUMENTNAME(balanceSheet);
                        }
                        text.setText(cellString);
                        break;
                    case 5:
                        //RECORDNUMBER
                        cellString = caseRECORDNUMBER(balanceSheet);
                        text.setText(cellString);
                        break;
                    case 6:
                        //NOTES, the cell is left out of the row if it fails
                        try {
                            // A fixed width of 400 pixels with weight 0 makes long notes wrap
                            // inside the column instead of widening it.
                            text.setLayoutParams(new TableRow.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));

                            cellString = caseNOTES(balanceSheet);
                            text.setText(cellString);
                            tableRow.addView(text);
                        } catch (Exception e) {
                        }
                        // continue skips the shared addView below. The notes cell was already
                        // added inside the try, and adding a view that has a parent again throws
                        // IllegalStateException.
                        continue;
                }
                tableRow.addView(text);
            }
        } else if (sheetType == 0) {
            // Layout 0 shows the currency, then madeen, then dain, with each cell's text set once
            // after the switch.
            for (int c = 0; c < 3; c++) {
                TextView text = new TextView(ctx);
                text.setTextColor(Color.BLACK);
                text.setGravity(Gravity.CENTER);
                text.setPadding(60, 30, 60, 30);
                text.setBackgroundResource(R.drawable.table_row_style);

                String cellText = "";
                switch (c) {

                    case 0:
                        //CURRENCYNAME
                        cellText = balanceSheet.getCurrencyName();
                        break;
                    case 1:
                        //MADEEN
                        double amount = balanceSheet.getMadeen();
                        cellText = formatAmount(amount);
                        break;
                    case 2:
                        //DAIN
                        amount = balanceSheet.getDain();
                        cellText = formatAmount(amount);
                        break;
                    case 3:
                        //TOTALBALANCE
                        cellText = " ";
                        break;
                }
                text.setText(cellText);
                tableRow.addView(text);
            }
        } else if (sheetType == 3) {
            // Layout 3 shows Balance and BalanceState as stored, already turned into "0" or empty
            // text during parsing.
            for (int c = 0; c < 8; c++) {

                String cellText = "";

                TextView text = new TextView(ctx);

                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.BLACK);

                text.setPadding(60, 30, 60, 30);
                text.setBackgroundResource(R.drawable.table_row_style);
                switch (c) {

                    case 0:
                        //MADEEN
                        double amount = balanceSheet.getMadeen();
                        cellText = formatAmount(amount);
                        text.setText(cellText);
                        break;
                    case 1:
                        //DAIN
                        amount = balanceSheet.getDain();
                        cellText = formatAmount(amount);
                        text.setText(cellText);
                        break;
                    case 2:
                        //Balance
                        cellText = balanceSheet.getBalance();
                        text.setText(cellText);
                        break;
                    case 3:
                        //BalanceState
                        cellText = balanceSheet.getState();
                        text.setText(cellText);
                        break;
                    case 4:
                        //Date
                        cellText = caseDate(balanceSheet);
                        text.setText(cellText);
                        break;
                    case 5:
                        //DOCUMENTNAME
                        cellText = caseDOCUMENTNAME(balanceSheet);
                        text.setText(cellText);
                        break;
                    case 6:
                        //RECORDNUMBER
                        cellText = caseRECORDNUMBER(balanceSheet);
                        text.setText(cellText);
                        break;
                    case 7:
                        //NOTES, the cell is left out of the row if it fails
                        try {
                            text.setLayoutParams(new TableRow.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));

                            cellText = caseNOTES(balanceSheet);
                            text.setText(cellText);
                            tableRow.addView(text);
                        } catch (Exception e) {
                        }
                        // As in layout 1, continue keeps the notes cell from being added a second
                        // time.
                        continue;

                }

                tableRow.addView(text);
            }
        } else if (sheetType == 2) {

            // Eight formatted amounts, paired as M then D for each currency, then the notes.
            for (int c = 0; c < 9; c++) {
                String cellText = "";
                TextView text = new TextView(ctx);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.BLACK);
                text.setPadding(60, 30, 60, 30);
                text.setBackgroundResource(R.drawable.table_row_style);
                switch (c) {
                    case 0:
                        //yemenyM
                        double amount = balanceSheet.getYemenyM();
                        cellText = formatAmount(amount);
                        break;
                    case 1:
                        //yemenyD
                        amount = balanceSheet.getYemenyD();
                        cellText = formatAmount(amount);
                        break;
                    case 2:
                        //SoodyM
                        amount = balanceSheet.getSoodyM();
                        cellText = formatAmount(amount);
                        break;
                    case 3:
                        //SoodyD
                        amount = balanceSheet.getSoodyD();
                        cellText = formatAmount(amount);
                        break;
                    case 4:
                        //DolarM
                        amount = balanceSheet.getDolarM();
                        cellText = formatAmount(amount);
                        break;
                    case 5:
                        //DolarD
                        amount = balanceSheet.getDolarD();
                        cellText = formatAmount(amount);
                        break;
                    case 6:
                        //drhmM
                        amount = balanceSheet.getDrhmM();
                        cellText = formatAmount(amount);
                        break;
                    case 7:
                        //drhmD
                        amount = balanceSheet.getDrhmD();
                        cellText = formatAmount(amount);
                        break;
                    case 8:
                        //NOTES
                        cellText = balanceSheet.getNotes();
                        break;


                }
                text.setText(cellText);
                tableRow.addView(text);

            }
        }
    }

    private static String caseRECORDNUMBER(BalanceSheet balanceSheet) {
        return balanceSheet.getRECORDNUMBER();
    }

    private static String caseDOCUMENTNAME(BalanceSheet balanceSheet) {

        return balanceSheet.getDocumentName();
    }


    private static String caseNOTES(BalanceSheet balanceSheet) {
        String cellText;
        // Only the exact text "null" is blanked; any other notes, including empty text, are
        // returned as they are.
        if (balanceSheet.getNotes().equals("null")) {
            cellText = "";
        } else {
            cellText = balanceSheet.getNotes();
        }
        return cellText;
    }

    private static String caseDate(BalanceSheet balanceSheet) {
        String result;
        // Empty text, or any text containing "null", gives an empty cell. Otherwise substring
        // keeps the first ten characters, so a 19-character date-time becomes its 10-character
        // date part. Non-empty text shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException.
        if (balanceSheet.getTheDate().contains("null") || balanceSheet.getTheDate().isEmpty()) {
            result = "";
        } else {
            result = balanceSheet.getTheDate().substring(0, 10);
        }


        return result;
    }

    private static String caseCurrencyName(BalanceSheet balanceSheet) {
        return balanceSheet.getCurrencyName();
    }
}
