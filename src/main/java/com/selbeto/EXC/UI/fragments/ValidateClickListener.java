package com.selbeto.EXC.UI.fragments;

import android.view.View;

/**
 * Send button handler. It does nothing but call submitTransfer.
 */
class ValidateClickListener implements View.OnClickListener {
    final RequestTransferFragment fragment;

    ValidateClickListener(RequestTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitTransfer();
    }
}
