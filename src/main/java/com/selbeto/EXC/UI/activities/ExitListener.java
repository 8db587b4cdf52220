/*
 * Bottom-dialog button callback that finishes MainActivity and then sets the active user in
 * ActiveUserStore to null.
 */
package com.selbeto.EXC.UI.activities;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.selbeto.EXC.App.ActiveUserStore;

class ExitListener implements BottomDialog.ButtonCallback {
    final MainActivity activity;

    ExitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(BottomDialog dialog) {
        this.activity.finish();

        ActiveUserStore.setActiveUser(null);
    }
}
