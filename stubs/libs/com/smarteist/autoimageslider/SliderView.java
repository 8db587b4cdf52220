// Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no registry serves: only the members this app calls.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class SliderView {
    final Context context;
    int imageRes;
    String description;
    ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_CROP;

    SliderView(Context context) {
        this.context = context;
    }

    public abstract View getView();
}
