/*
 * Connects EditingTransferActivity's cancel and save buttons to click listeners that hold this
 * binding and the activity. The constructor finds both views in the source view. unbind clears the
 * target and both listeners, and a second call throws IllegalStateException.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.EXC.majeedi.R;

public class EditingTransferActivity_ViewBinding implements Unbinder {
    private EditingTransferActivity target;
    private View cancelButton;
    private View saveButton;

    public EditingTransferActivity_ViewBinding(EditingTransferActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent; the string names the bound method for
        // that error message.
        View view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
        this.cancelButton = view;
        view.setOnClickListener(new CancelButtonClickListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.btnSaveEditing, "method 'editTransfer'");
        this.saveButton = view2;
        view2.setOnClickListener(new EditTransferButtonClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target is cleared before the views, so a repeated unbind is caught by this null check.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.cancelButton.setOnClickListener(null);
        this.cancelButton = null;
        this.saveButton.setOnClickListener(null);
        this.saveButton = null;
    }
}
