/*
 * Password gate in LoginActivity for resetting the licence state. If the typed text matches the
 * decrypted stored password, it clears the IsValidated and IsLicenseRequested flags, finishes the
 * login screen and restarts at TestKotlinActivity in a fresh task. A wrong password shows an error
 * and keeps the dialog.
 */
package com.selbeto.EXC.UI.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.transfers.util.AesCipher;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

class PasswordValidateClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final LoginActivity activity;
    final EditText input;

    PasswordValidateClickListener(LoginActivity loginActivity, EditText editText, AlertDialog alertDialog) {
        this.activity = loginActivity;
        this.input = editText;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        String inputedPassword = this.input.getText().toString();
        try {
            if (inputedPassword.equals(AesCipher.decrypt(AppPreferences.getInstance(this.activity).getString("Password"), "YOUR_PASSWORD_KEY"))) {
                this.dialog.cancel();
                // With IsLicenseRequested set to false, VerfiyAct later opens on phone
                // verification instead of stacking the activation-code step on top.
                AppPreferences.getInstance(this.activity).putBoolean("IsValidated", false);
                AppPreferences.getInstance(this.activity).putBoolean("IsLicenseRequested", false);
                this.activity.finish();
                Intent appIntent = new Intent(this.activity, TestKotlinActivity.class);
                // a cleared task: giving up the licence leaves no screen of the app to go back to
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(appIntent);
            } else {
                DialogUtils.showErrorDialog(this.activity, "كلمة المرور غير صحيحة");
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
