package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.contract.LoginInteractor;
import app.transfers.util.DialogUtils;

class TransferResultCallback implements LoginInteractor.LoginListener {
    final RequestTransferFragment fragment;

    TransferResultCallback(RequestTransferFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both outcomes dismiss the loading dialog first.
     */
    @Override
    public void onLoginSuccess(String result) {
        fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.getContext(), result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginError(String errorMessage) {
        fragment.loadingDialog.dismiss();
        // An error message that contains "true" is still reported as success.
        if (errorMessage.contains("true"))
            DialogUtils.showSuccessDialog(fragment.getActivity(), "نجاح");
        else
            DialogUtils.showErrorDialog(fragment.getActivity(), "فشل");
    }
}
