/*
 * Handles the reply to AccountInfoFragment's password change, reported through LoginInteractor's
 * login listener. Both paths close owner.passwordDialog first; an error shows its message in a
 * toast, while a reply is judged by its text.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.contract.LoginInteractor;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

class PasswordChangeCallback implements LoginInteractor.LoginListener {
    private final AccountInfoFragment owner;
    private final String newPassword;

    PasswordChangeCallback(final AccountInfoFragment owner, final String newPassword) {
        this.owner = owner;
        this.newPassword = newPassword;
    }

    @Override
    public void onLoginError(final String errorMessage) {
        owner.passwordDialog.dismiss();
        Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(final String response) {
        owner.passwordDialog.dismiss();

        // Any reply containing "true" counts as success, and only then is the new password written
        // to preferences under "Password", so a rejected change keeps the stored value; any other
        // reply is shown as it is.
        if (response.contains("true")) {
            AppPreferences.getInstance(owner.getActivity()).putString("Password", newPassword);
            DialogUtils.showSuccessDialog(owner.getActivity(), "تم تعديل كلمة المرور بنجاح");
        } else {
            DialogUtils.showErrorDialog(owner.getActivity(), response);
        }
    }
}
