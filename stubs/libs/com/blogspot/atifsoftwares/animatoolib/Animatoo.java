// Stand-in for the Animatoo library (com.blogspot.atifsoftwares.animatoolib), which no registry serves: only the members this app calls.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {
    private Animatoo() {
    }

    public static void animateSlideLeft(Context context) {
        slide(context);
    }

    /**
     * This stub plays the same transition as animateSlideLeft, while Animatoo slides the other
     * way.
     */
    public static void animateSlideRight(Context context) {
        slide(context);
    }

    // The framework offers only slide_in_left / slide_out_right as public slide animations.
    private static void slide(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
