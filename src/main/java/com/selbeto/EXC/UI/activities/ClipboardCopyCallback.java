package com.selbeto.EXC.UI.activities;

import android.content.ClipData;
import android.content.ClipboardManager;

import data.local.prefs.AppPreferences;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

class ClipboardCopyCallback implements Closure {
    final String text;
    final LoginActivity activity;

    ClipboardCopyCallback(LoginActivity loginActivity, String str) {
        this.activity = loginActivity;
        this.text = str;
    }

    @Override
    public void exec() {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("mydata", this.text));
        AppPreferences.getInstance(this.activity).putString("DeviceID", this.text);
    }
}
