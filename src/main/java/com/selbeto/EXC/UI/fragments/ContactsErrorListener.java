package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

class ContactsErrorListener implements c.a.a.t.a_2 {
    final ChartDataFragment fragment;

    ContactsErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(c.a.a.y error) {
        Toast.makeText(this.fragment.g(), error.getMessage() + "حدث خطأ أثناء جلب بيانات الجهات", 1).show();
        // After a contacts failure the chain still goes on to loadCurrencies.
        this.fragment.loadCurrencies();
    }
}
