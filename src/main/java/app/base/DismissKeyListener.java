/*
 * Key listener for BaseFragment's dialog; it returns false for every key, so the dialog's default
 * handling runs.
 */
package app.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissKeyListener implements DialogInterface.OnKeyListener {
    final BaseFragment fragment;

    DismissKeyListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
