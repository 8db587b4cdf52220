/*
 * Checks a typed password against the one kept in app preferences before the owner fragment
 * requests its commission. Each click decrypts the stored value with AesCipher and compares it to
 * the text in passwordInput. On a match the dialog is cancelled and requestCommission runs;
 * otherwise an error dialog appears over the fragment's activity.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.transfers.util.AesCipher;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

class PasswordCheckListener implements View.OnClickListener {
    final SendTransferFragment owner;
    final EditText passwordInput;
    final AlertDialog dialog;

    PasswordCheckListener(SendTransferFragment owner, EditText passwordInput, AlertDialog dialog) {
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String password = passwordInput.getText().toString();
        // If decryption throws either exception, the trace is only printed, so the dialog stays
        // open and the user sees nothing.
        String pass = "";
        try {
            pass = AesCipher.decrypt(AppPreferences.getInstance(owner.getActivity()).getString("Password"), "YOUR_PASSWORD_KEY");
            if (password.equals(pass)) {
                dialog.cancel();
                owner.requestCommission();
            } else {
                DialogUtils.showErrorDialog(owner.getActivity(), "كلمة المرور غير صحيحة");
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
