/*
 * Debounced click handler that forwards a cancel-button tap, with its view, to
 * EditingTransferActivity.cancel.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelButtonClickListener extends DebouncingOnClickListener {
    final EditingTransferActivity_ViewBinding binding;
    final EditingTransferActivity activity;

    CancelButtonClickListener(EditingTransferActivity_ViewBinding editingTransferActivity_ViewBinding, EditingTransferActivity editingTransferActivity) {
        this.binding = editingTransferActivity_ViewBinding;
        this.activity = editingTransferActivity;
    }

    /**
     * As a ButterKnife DebouncingOnClickListener, repeat taps that arrive before the debounce
     * re-enables are dropped, so cancel runs once per burst.
     */
    @Override
    public void doClick(View view) {
        this.activity.cancel(view);
    }
}
