package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

class LoadErrorToastListener implements c.a.a.t.a_2 {
    final ChartDataFragment fragment;

    LoadErrorToastListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(c.a.a.y error) {
        Toast.makeText(this.fragment.g(), error.getMessage() + "حدث خطأ أثناء جلب بيانات المناطق", 1).show();
        // After a regions failure the chain still moves on to loadTargets.
        this.fragment.loadTargets();
    }
}
