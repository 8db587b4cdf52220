// Stand-in for the Splashy library (com.rbddevs.splashy), which no registry serves: only the members this app calls.
package com.rbddevs.splashy;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Splashy {
    public static final long DEFAULT_ANIMATION_DURATION = 800;

    public enum Animation { SLIDE_LEFT_ENTER }

    public interface OnComplete {
        void onComplete();
    }

    private static OnComplete onCompleteListener;

    private final Activity activity;
    private int backgroundRes;
    private int titleColor = Color.BLACK;
    private int subTitleColor = Color.GRAY;
    private Integer progressColor;
    private CharSequence title = "";
    private float titleSize = 40f;
    private long time = 2000L;
    private String subTitle = "";
    private boolean fullScreen;
    private Animation animation;
    private long animationDuration = DEFAULT_ANIMATION_DURATION;

    public Splashy(Activity activity) {
        this.activity = activity;
    }

    public static void onComplete(OnComplete listener) {
        onCompleteListener = listener;
    }

    public Splashy setBackgroundResource(int resId) {
        this.backgroundRes = resId;
        return this;
    }

    public Splashy setTitleColor(int colorRes) {
        this.titleColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Splashy setSubTitleColor(int colorRes) {
        this.subTitleColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Splashy setProgressColor(int colorRes) {
        this.progressColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Splashy setTitle(int stringRes) {
        this.title = activity.getText(stringRes);
        return this;
    }

    public Splashy setTitleSize(float size) {
        this.titleSize = size;
        return this;
    }

    public Splashy setTime(long ms) {
        this.time = ms;
        return this;
    }

    public Splashy setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public Splashy setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public Splashy setAnimation(Animation type, long durationMs) {
        this.animation = type;
        this.animationDuration = durationMs;
        return this;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout overlay = new FrameLayout(activity);
        if (backgroundRes != 0) {
            overlay.setBackgroundResource(backgroundRes);
        } else {
            overlay.setBackgroundColor(Color.WHITE);
        }
        overlay.setClickable(true);

        LinearLayout center = new LinearLayout(activity);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setGravity(Gravity.CENTER);
        center.addView(titleView);
        ProgressBar progress = new ProgressBar(activity);
        progress.setIndeterminate(true);
        if (progressColor != null) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
        }
        center.addView(progress);
        overlay.addView(center, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView subTitleView = new TextView(activity);
        subTitleView.setText(subTitle);
        subTitleView.setTextColor(subTitleColor);
        subTitleView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        subTitleView.setPadding(pad, pad, pad, pad);
        overlay.addView(subTitleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (animation == Animation.SLIDE_LEFT_ENTER) {
            TranslateAnimation slide = new TranslateAnimation(
                    android.view.animation.Animation.RELATIVE_TO_PARENT, 1f,
                    android.view.animation.Animation.RELATIVE_TO_PARENT, 0f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0f);
            slide.setDuration(animationDuration);
            overlay.startAnimation(slide);
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            decor.removeView(overlay);
            if (fullScreen) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            OnComplete listener = onCompleteListener;
            onCompleteListener = null;
            if (listener != null) {
                listener.onComplete();
            }
        }, time);
    }
}
