package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

class PurposesErrorListener implements c.a.a.t.a_2 {
    final ChartDataFragment fragment;

    PurposesErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(c.a.a.y error) {
        Toast.makeText(this.fragment.g(), error.getMessage() + "حدث خطأ أثناء جلب بيانات الاغراض", 1).show();
        // After a purposes failure the chain still continues with loadCategories.
        this.fragment.loadCategories();
    }
}
