/*
 * Turns the JSON array text of the transfer requests reply into a list of TrnsferRequset through
 * the shared Gson instance. It then renders one request at a time as four centred black text cells
 * appended to a TableRow that the caller creates and adds to the table. The class keeps no state
 * between calls.
 */
package app.transfers.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.network.GsonHolder;

import com.google.gson.reflect.TypeToken;
import com.selbeto.EXC.Entities.TrnsferRequset;

import java.util.List;

/**
 * Reads the GetTransferRequests reply and fills the rows of the delivering requests table. The
 * cells follow the header order of DeliveringRequestsFragment.buildHeaderRow: number, state,
 * notes, reason.
 */
public class TransferParser {

    /**
     * The reply is a JSON array of requests, read by TrnsferRequset's own field names.
     */
    public static List<TrnsferRequset> parseTransfers(String jsonArray) {
        // The anonymous TypeToken subclass keeps the generic element type; with a plain List class
        // Gson would build maps instead of requests. Null or empty text makes Gson return null,
        // and malformed JSON throws JsonSyntaxException.
        return GsonHolder.getGson().fromJson(jsonArray, new TypeToken<List<TrnsferRequset>>() {
        }.getType());
    }

    /**
     * Adds four cells to the row: transfer number, state label, notes, reason.
     */
    public static void addTransferRow(Context context, TrnsferRequset request, TableRow tableRow) {
        // Cells must be added in header order; reordering these lines shifts the columns under the
        // wrong headings.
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
        // The padding values are raw pixels, not dp: 60 on the left and right, 30 on the top and
        // bottom.
        text.setPadding(60, 30, 60, 30);
        text.setTextColor(Color.BLACK);
        // Null text becomes an empty cell, so a missing field still takes its column and the row
        // stays aligned.
        text.setText(value == null ? "" : value);
        return text;
    }
}
