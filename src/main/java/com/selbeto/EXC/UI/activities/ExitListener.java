package com.selbeto.EXC.UI.activities;

import com.selbeto.EXC.App.ActiveUserStore;

class ExitListener implements c.g.a.a.c_2.b_2 {
    final MainActivity activity;

    ExitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(c.g.a.a.c_2 dialog) {
        // Finishes the activity first, then sets the stored active user to null.
        this.activity.finish();

        ActiveUserStore.setActiveUser(null);
    }
}
