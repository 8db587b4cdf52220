/*
 * Click handler that shows MainActivity's context menu anchored on langButton.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

class ContextMenuOpenClickListener implements View.OnClickListener {
    final MainActivity activity;

    ContextMenuOpenClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // Registration must come first: without it the button has no context-menu listener and
        // openContextMenu shows nothing.
        this.activity.registerForContextMenu(this.activity.langButton);
        this.activity.openContextMenu(this.activity.langButton);
    }
}
