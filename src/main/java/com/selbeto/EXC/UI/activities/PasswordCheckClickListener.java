/*
 * Confirmation-dialog handler on EditingTransferActivity. It decrypts the stored Password
 * preference with AesCipher and compares it with the typed text. Only on an exact match does it
 * close the dialog and call confirmEdit. A mismatch or a cipher failure shows the wrong-password
 * message and leaves the dialog open.
 */
package com.selbeto.EXC.UI.activities;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.transfers.util.AesCipher;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

class PasswordCheckClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final EditingTransferActivity activity;
    final EditText input;

    PasswordCheckClickListener(EditingTransferActivity activity, EditText editText, AlertDialog alertDialog) {
        this.activity = activity;
        this.input = editText;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        String inputedPassword = this.input.getText().toString();
        try {
            String decrptedPassword = AesCipher.decrypt(AppPreferences.getInstance(this.activity).getString("Password"), "YOUR_PASSWORD_KEY");
            // equals is exact and case-sensitive, so typed text with an extra trailing space does
            // not match.
            if (inputedPassword.equals(decrptedPassword)) {
                // The dialog is cancelled before confirmEdit, so the edit proceeds without the
                // password prompt still on screen.
                this.dialog.cancel();
                this.activity.confirmEdit();
            } else {
                Log.i("volley", "pass is correct: ");
                DialogUtils.showErrorDialog(this.activity, "كلمة المرور غير صحيحة");
            }
        } catch (GeneralSecurityException e) {
            Log.i("volley", "GeneralSecurityException: ");
            e.printStackTrace();
            DialogUtils.showErrorDialog(this.activity, "كلمة المرور غير صحيحة");
        } catch (IOException e2) {
            Log.i("volley", "IOException: ");
            e2.printStackTrace();
        }
    }
}
