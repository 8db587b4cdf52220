/*
 * Static helpers for the UI: toasts and titled alert dialogs, loading dialogs that the caller
 * shows and dismisses, spinner filling, selection and reset, text-field clearing and emptiness
 * checks, trimming of wrapper characters from service replies, chunked logging of long replies,
 * and switching the app language. The class holds no state; each method works only on the context,
 * views or text passed in. The error, success and info dialogs all go through showAlert, and
 * showDialog first turns a Volley error into text through ErrorHelper.
 */
package app.transfers.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.transfers.ui.TwoValuesAdapter;

import com.android.volley.VolleyError;
import com.selbeto.EXC.Entities.TwoValues;
import com.selbeto.EXC.majeedi.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import data.local.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Toasts, dialogs, spinner and text-field helpers and the string unwrapping used on service
 * replies.
 */
public class DialogUtils {

    private static final int LOG_CHUNK_SIZE = 4000;

    /**
     * Drops the first and the last character, such as the quotes of a JSON-string reply or the
     * brackets of an array. Text shorter than two characters is returned unchanged.
     */
    public static String stripWrapper(String s) {
        // For example, "abc" with its quotes becomes abc, [] becomes empty text, and a single x
        // stays x. A null string throws NullPointerException.
        if (s.length() < 2) {
            return s;
        }
        return s.substring(1, s.length() - 1);
    }

    /**
     * Drops the first character. Empty text is returned unchanged.
     */
    public static String dropFirstChar(String s) {
        // For example, ,12 becomes 12 and a single character becomes empty text. A null string
        // throws NullPointerException.
        if (s.isEmpty()) {
            return s;
        }
        return s.substring(1);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showAlert(Context context, String title, String msg) {
        // The OK button has no listener, so tapping it only closes the dialog. The dialog is shown
        // at once and no reference to it is returned.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }

    public static void showErrorDialog(Context context, String msg) {
        showAlert(context, context.getString(R.string.dialog_error_title), msg);
    }

    public static void showSuccessDialog(Context context, String msg) {
        showAlert(context, context.getString(R.string.dialog_success_title), msg);
    }

    public static void showInfoDialog(Context context, String msg) {
        showAlert(context, context.getString(R.string.dialog_info_title), msg);
    }

    /**
     * Error dialog with the text ErrorHelper gives for the Volley error.
     */
    public static void showDialog(Activity activity, VolleyError error) {
        // The activity supplies both the context for building the message and the dialog's window.
        showErrorDialog(activity, ErrorHelper.getErrorMessage(error, activity));
    }

    /**
     * Loading dialog without a title: a progress bar and a "please wait" text. It cannot be
     * cancelled by the user. The returned dialog is not shown.
     */
    public static Dialog createCustomDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // With both flags off, only code can close the dialog, so the caller must dismiss it when
        // its work finishes or the screen stays blocked.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The returned dialog is not shown.
     */
    public static ProgressDialog createProgressDialog(Activity activity, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.dialog_please_wait));
        // Indeterminate mode shows a spinning indicator instead of a percentage.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    public static void populateSpinner(Context context, Spinner spinner, List<String> items) {
        // simple_spinner_item draws the closed spinner and simple_spinner_dropdown_item draws each
        // row of the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Rows come from TwoValuesAdapter, so the selected view holds R.id.txtID.
     */
    public static void populateSpinner(Context context, Spinner spinner, ArrayList<TwoValues> items) {
        spinner.setAdapter(new TwoValuesAdapter(context, items));
    }

    public static void populateSearchableSpinner(Context context, SearchableSpinner spinner, List<String> items) {
        // A SearchableSpinner is accepted where populateSpinner expects a Spinner, so it gets the
        // same ArrayAdapter with the same row layouts.
        populateSpinner(context, spinner, items);
    }

    public static void resetSpinners(Spinner... spinners) {
        for (Spinner spinner : spinners) {
            // Selects position 0 on each spinner in argument order; with no arguments nothing
            // happens.
            spinner.setSelection(0);
        }
    }

    /**
     * Selects the first adapter item whose text equals the given text. Nothing changes when the
     * spinner has no adapter or no item matches.
     */
    public static void selectItem(Spinner spinner, String text) {
        SpinnerAdapter adapter = spinner.getAdapter();
        if (adapter == null) {
            return;
        }
        // A linear scan compares each item's toString exactly and case-sensitively, so among
        // duplicates the first wins: with items A, B, B and text B, position 1 is selected.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item != null && item.toString().equals(text)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public static void clearTexts(EditText... fields) {
        for (EditText field : fields) {
            field.setText("");
        }
    }

    /**
     * Whitespace-only text counts as empty.
     */
    public static boolean isEmpty(EditText field) {
        // Three spaces count as empty, while text with a letter between spaces does not; a field
        // whose getText is null would throw.
        return field.getText().toString().trim().isEmpty();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Today as yyyy-MM-dd, the format the date filters compare against.
     */
    public static String getCurrentTimestamp() {
        // Locale.US keeps the digits ASCII whatever the app language. A new formatter is built on
        // each call, so no SimpleDateFormat, which is not thread-safe, is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Logcat truncates long lines, so the text is logged in 4000-character chunks.
     */
    public static void logLongResponse(String msg) {
        if (msg == null) {
            Log.d("response", "null");
            return;
        }
        // A 9000-character text logs three lines covering characters 0 to 3999, 4000 to 7999 and
        // 8000 to 8999; empty text logs nothing.
        for (int start = 0; start < msg.length(); start += LOG_CHUNK_SIZE) {
            Log.d("response", msg.substring(start, Math.min(msg.length(), start + LOG_CHUNK_SIZE)));
        }
    }

    /**
     * Offers Arabic and English. The choice is stored as LANG ("ar" or "en"), which AppController
     * reads at start-up, applied to the resources, and the activity is recreated.
     */
    public static void showLanguageDialog(final Activity activity, String title) {
        String[] choices = {
                activity.getString(R.string.dialog_lang_arabic),
                activity.getString(R.string.dialog_lang_english)
        };
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(choices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Position 0 is the Arabic entry and 1 the English one, matching the order
                        // of choices.
                        String lang = which == 0 ? "ar" : "en";
                        AppPreferences.getInstance(activity).putString("LANG", lang);
                        // Both the activity's and the application's resources are updated, so text
                        // loaded through either context uses the new language once the screen is
                        // rebuilt.
                        applyLocale(activity.getResources(), lang);
                        applyLocale(activity.getApplicationContext().getResources(), lang);
                        dialog.dismiss();
                        activity.recreate();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    private static void applyLocale(Resources res, String lang) {
        // Only the locale in the configuration that the resources return is changed; every other
        // value is written back as it was.
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(lang);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
