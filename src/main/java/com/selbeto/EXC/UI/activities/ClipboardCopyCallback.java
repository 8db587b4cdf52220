package com.selbeto.EXC.UI.activities;

import android.content.ClipData;
import android.content.ClipboardManager;

import c.b.a.a.a.a_2;

class ClipboardCopyCallback implements a_2 {
    final String text;
    final LoginActivity activity;

    ClipboardCopyCallback(LoginActivity loginActivity, String str) {
        this.activity = loginActivity;
        this.text = str;
    }

    @Override
    public void a() {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("mydata", this.text));
        d.a.a.a_2.a(this.activity).b("DeviceID", this.text);
    }
}
