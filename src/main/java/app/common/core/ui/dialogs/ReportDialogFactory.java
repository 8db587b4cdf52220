/*
 * Static factory that passes the sheet type and parameter array unchanged to
 * AccountSheetFragment.newInstance and returns its dialog typed as a plain DialogFragment.
 */
package app.common.core.ui.dialogs;

import androidx.fragment.app.DialogFragment;

import app.accountsheet.AccountSheetFragment;

/**
 * Builds the statement table dialog for the statement form.
 */
public class ReportDialogFactory {

    /**
     * Same as AccountSheetFragment.newInstance: returns null when params is null, so callers must
     * check the result.
     */
    public static DialogFragment newInstance(int sheetType, Object[] params) {
        return AccountSheetFragment.newInstance(sheetType, params);
    }
}
