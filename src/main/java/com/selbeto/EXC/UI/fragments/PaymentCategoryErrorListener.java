package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

class PaymentCategoryErrorListener implements c.a.a.t.a_2 {
    final ChartDataFragment fragment;

    PaymentCategoryErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(c.a.a.y error) {
        this.fragment.chartView.a(80.0f, true);
        Toast.makeText(this.fragment.g(), error.getMessage() + "حدث خطأ أثناء جلب بيانات فئات التسديد", 1).show();
        // Ends loading through onDone instead of moving on, after passing 80 to chartView.a as the
        // success path does.
        this.fragment.listener.onDone();
    }
}
