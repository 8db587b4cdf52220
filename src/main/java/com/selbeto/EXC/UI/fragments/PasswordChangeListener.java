/*
 * Handles the confirm button of a password-change dialog. It decrypts the stored password with
 * AesCipher and compares it with the entered old password. It then checks the new password against
 * its confirmation. Only when both match does it encrypt the new password, dismiss the dialog and
 * pass the cipher text to AccountInfoFragment.sendNewPassword. Any mismatch shows an error and
 * leaves the dialog open for another try.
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

class PasswordChangeListener implements View.OnClickListener {
    final AccountInfoFragment accountFragment;
    final AlertDialog dialog;
    final EditText oldPasswordField;
    final EditText newPasswordField;
    final EditText confirmPasswordField;
    PasswordChangeListener(AccountInfoFragment target,EditText oldPswd,EditText newPswd,EditText confirmPswd, AlertDialog d)
    {
        accountFragment = target;
        oldPasswordField = oldPswd;
        newPasswordField = newPswd;
        confirmPasswordField = confirmPswd;
        dialog = d;
    }
    @Override
    public void onClick(View v) {
        String enteredOldPass = oldPasswordField.getText().toString();
        try {
            // The stored value is encrypted, so it is decrypted with the same key literal that
            // encrypt uses below; the two must stay identical or old passwords never match.
            String currentOldPass = AesCipher.decrypt(AppPreferences.getInstance(accountFragment.getActivity()).getString("Password"), "YOUR_PASSWORD_KEY");
            if (enteredOldPass.equals(currentOldPass)) {
                String enteredNewPass = newPasswordField.getText().toString();
                String enteredConfirmPass = confirmPasswordField.getText().toString();
                if (enteredNewPass.equals(enteredConfirmPass)) {
                    String encryptedNewPass = AesCipher.encrypt(newPasswordField.getText().toString(), "YOUR_PASSWORD_KEY");
                    // The dialog is closed before the new password is sent, so sendNewPassword
                    // works without the dialog on screen.
                    dialog.dismiss();

                    accountFragment.sendNewPassword(encryptedNewPass);
                } else {
                    // Both fields get the same error because either one may hold the typo; the
                    // dialog stays open.
                    newPasswordField.setError("كلمتا المرور غير متطابقتين");
                    confirmPasswordField.setError("كلمتا المرور غير متطابقتين");

                }

            } else {
                // A wrong old password shows an error dialog over the still-open password dialog.
                DialogUtils.showErrorDialog(accountFragment.getActivity(),"كلمة المرور القديمة غير صحيحة");
            }
        } catch (GeneralSecurityException e) {
            Log.i("volley", "GeneralSecurityException: ");
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("volley", "IOException: ");
            e.printStackTrace();
        }

    }
}
