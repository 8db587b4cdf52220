/*
 * Checks the password dialog of a TransferFragment. It reads Password from AppPreferences,
 * decrypts it with AesCipher and a fixed key string, and compares the result with the typed text
 * by exact, case-sensitive equals.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.transfers.util.AesCipher;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Compares the typed password with the stored one after decrypting it. On a match it closes the
 * dialog and continues with lookupAccountName. Otherwise it shows an error and keeps the dialog
 * open.
 */
class TransferPasswordCheckListener implements View.OnClickListener {
    final TransferFragment fragment;
   final EditText passwordField;
   final AlertDialog dialog;
    TransferPasswordCheckListener(TransferFragment fragment, EditText pswdField, AlertDialog d) {
        this.fragment = fragment;
        passwordField = pswdField;
        dialog = d;
    }
    @Override
    public void onClick(View v) {

        // The typed text is not trimmed, so a leading or trailing space makes it fail to match.
        String typedPassword = passwordField.getText().toString();

        try {
            String password = AppPreferences.getInstance(fragment.getActivity()).getString("Password");
            String decrptedPassword = AesCipher.decrypt(password, "YOUR_PASSWORD_KEY");
            Log.i("volley","decrptedPassword: ");
            // Only an exact match goes on; cancel runs first, so lookupAccountName starts with the
            // dialog already closed.
            if (typedPassword.equals(decrptedPassword)) {
                dialog.cancel();
                fragment.lookupAccountName();

            } else {
                Log.i("volley","pass is correct: ");
                // Password is not correct: show the invalid password dialog
                DialogUtils.showErrorDialog(fragment.getActivity(),"كلمة المرور غير صحيحة");

            }
        }
        catch (GeneralSecurityException e) {
            // A decryption failure is only logged with its stack trace; the user sees no message
            // and the dialog stays open.
            Log.i("volley","GeneralSecurityException: ");
            e.printStackTrace();
        } catch (IOException e) {
            // Handled the same way as the security failure: logged only, with the dialog left open
            // and lookupAccountName not called.
            Log.i("volley","IOException: ");
            e.printStackTrace();
        }

    }
}
