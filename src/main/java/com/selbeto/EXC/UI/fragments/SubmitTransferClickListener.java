/*
 * Keeps its RequestTransferFragment for the listener's lifetime; no check is made here, so any
 * guard on sending has to live in submitTransfer.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

/**
 * Send button handler. It does nothing but call submitTransfer.
 */
class SubmitTransferClickListener implements View.OnClickListener {
    final RequestTransferFragment fragment;

    SubmitTransferClickListener(RequestTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitTransfer();
    }
}
