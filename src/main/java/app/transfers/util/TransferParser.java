package app.transfers.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import com.selbeto.EXC.Entities.TrnsferRequset;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the GetTransferRequests reply and fills the rows of the delivering requests table. The
 * cells follow the header order of DeliveringRequestsFragment.buildHeaderRow: number, state,
 * notes, reason.
 */
public class TransferParser {

    private static final String KEY_NUMBER = "TransferNumber";
    private static final String KEY_STATE = "State";
    private static final String KEY_NOTES = "ملاحظات";
    private static final String KEY_REASON = "سبب الرفض";
    private static final String KEY_ACCEPT_TIME = "AcceptDateTime";

    /**
     * WCF form of a date, "/Date(millis)/" with an optional offset, as it arrives once the
     * caller has removed the backslashes.
     */
    private static final Pattern WCF_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");
    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "dd/MM/yyyy HH:mm:ss",
            "yyyy-MM-dd"
    };

    /**
     * Never returns null: text that is not a JSON array gives an empty list, and elements that
     * are not objects are skipped. A missing or null State reads as -1 (no label), missing notes
     * or reason as "", and an AcceptDateTime in no known form as null.
     */
    public static List<TrnsferRequset> parseTransfers(String jsonArray) {
        List<TrnsferRequset> transfers = new ArrayList<>();
        if (jsonArray == null) {
            return transfers;
        }
        try {
            JSONArray data = new JSONArray(jsonArray);
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                TrnsferRequset request = new TrnsferRequset();
                request.setTransferNumber(item.optInt(KEY_NUMBER, 0));
                request.setState(item.isNull(KEY_STATE) ? -1 : item.optInt(KEY_STATE, -1));
                request.setNotes(textOf(item, KEY_NOTES));
                request.setReason(textOf(item, KEY_REASON));
                request.setAcceptDateTime(dateOf(item, KEY_ACCEPT_TIME));
                transfers.add(request);
            }
        } catch (JSONException e) {
            Log.i("volley", "parseTransfers: " + e.getMessage());
        }
        return transfers;
    }

    /**
     * Adds four cells to the row: transfer number, state label, notes, reason.
     */
    public static void addTransferRow(Context context, TrnsferRequset request, TableRow tableRow) {
        tableRow.addView(createCell(context, String.valueOf(request.getTransferNumber())));
        tableRow.addView(createCell(context, stateLabel(request.getState())));
        tableRow.addView(createCell(context, request.getNotes()));
        tableRow.addView(createCell(context, request.getReason()));
    }

    /**
     * 0 waiting, 1 delivered, 2 rejected; any other state gives an empty label.
     */
    private static String stateLabel(int state) {
        switch (state) {
            case 0:
                return "منتظر";
            case 1:
                return "نجاح";
            case 2:
                return "رفض";
            default:
                return "";
        }
    }

    /**
     * The row itself carries the table_row_style background (the caller sets it), so the cells
     * only set layout and text colour.
     */
    private static TextView createCell(Context context, String value) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(60, 30, 60, 30);
        text.setTextColor(Color.BLACK);
        text.setText(value == null ? "" : value);
        return text;
    }

    /**
     * org.json's optString turns a JSON null into the text "null"; this gives "" instead.
     */
    private static String textOf(JSONObject item, String key) {
        return item.isNull(key) ? "" : item.optString(key, "");
    }

    private static Date dateOf(JSONObject item, String key) {
        if (item.isNull(key)) {
            return null;
        }
        Object value = item.opt(key);
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String text = String.valueOf(value).trim();
        Matcher matcher = WCF_DATE.matcher(text);
        if (matcher.find()) {
            try {
                return new Date(Long.parseLong(matcher.group(1)));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String format : DATE_FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(text);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }
}
