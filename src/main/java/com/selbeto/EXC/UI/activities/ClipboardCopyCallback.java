/*
 * Dialog callback that copies a string to the system clipboard and also saves it as the DeviceID
 * preference, with LoginActivity supplying both the context and the text.
 */
package com.selbeto.EXC.UI.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import data.local.prefs.AppPreferences;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

class ClipboardCopyCallback implements Closure {
    final String text;
    final LoginActivity activity;

    ClipboardCopyCallback(LoginActivity loginActivity, String text) {
        this.activity = loginActivity;
        this.text = text;
    }

    @Override
    public void exec() {
        ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("mydata", this.text));
        // This is the same DeviceID key that TestKotlinActivity.registerDevice writes, so the
        // copied text replaces any stored identifier.
        AppPreferences.getInstance(this.activity).putString("DeviceID", this.text);
    }
}
