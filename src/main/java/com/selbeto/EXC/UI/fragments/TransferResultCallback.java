/*
 * Handles the reply to a transfer request. Both callbacks first dismiss the fragment's loading
 * dialog. The error text is then shown as a short toast, or the response text picks a success or
 * failure dialog.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.contract.LoginInteractor;
import app.transfers.util.DialogUtils;

class TransferResultCallback implements LoginInteractor.LoginListener {
    final RequestTransferFragment fragment;

    TransferResultCallback(RequestTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginError(String error) {
        fragment.loadingDialog.dismiss();
        // The error string from the request layer is shown unchanged.
        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(String response) {
        fragment.loadingDialog.dismiss();
        // Only a reply that contains "true" is reported as success.
        if (response.contains("true"))
            DialogUtils.showSuccessDialog(fragment.getActivity(), "نجاح");
        else
            DialogUtils.showErrorDialog(fragment.getActivity(), "فشل");
    }
}
