package com.selbeto.EXC.UI.fragments;

class StopLoadingErrorListener implements c.a.a.t.a_2 {
    final ChartDataFragment fragment;

    StopLoadingErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(c.a.a.y error) {
        // Any request error still signals completion to the fragment's listener.
        this.fragment.listener.onDone();
    }
}
