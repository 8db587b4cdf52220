// Stand-in for the StepView library (com.shuhart.stepview), which no registry serves: only the members this app calls.
package com.shuhart.stepview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {
    public static final int ANIMATION_CIRCLE = 1;

    private static final int UNSELECTED_COLOR = Color.LTGRAY;
    private static final int UNSELECTED_TEXT_COLOR = Color.GRAY;

    private int selectedTextColor = Color.BLACK;
    private int animationType = ANIMATION_CIRCLE;
    private int selectedCircleColor = Color.BLUE;
    private int selectedStepNumberColor = Color.WHITE;
    private List<String> steps = new ArrayList<>();
    private int stepsNumber;
    private int animationDuration = 300;

    private int currentStep;
    private float circleFraction = 1f;
    private ValueAnimator animator;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final State state = new State();

    public StepView(Context context) {
        super(context);
        init();
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(14 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * density);
    }

    public State getState() {
        return state;
    }

    public void go(int step, boolean animate) {
        if (step < 0 || step >= stepCount() || step == currentStep) {
            return;
        }
        currentStep = step;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate && animationType == ANIMATION_CIRCLE && animationDuration > 0) {
            circleFraction = 0f;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(a -> {
                circleFraction = (Float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            circleFraction = 1f;
        }
        invalidate();
    }

    private int stepCount() {
        return steps.isEmpty() ? stepsNumber : steps.size();
    }

    private float radius() {
        return 14 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wanted = (int) (getPaddingTop() + 2 * radius() + 8 * density
                + labelPaint.getFontSpacing() + getPaddingBottom());
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = stepCount();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float radius = radius();
        float cy = getPaddingTop() + radius;

        for (int i = 0; i < count - 1; i++) {
            float x1 = left + cellWidth * i + cellWidth / 2 + radius;
            float x2 = left + cellWidth * (i + 1) + cellWidth / 2 - radius;
            linePaint.setColor(i < currentStep ? selectedCircleColor : UNSELECTED_COLOR);
            canvas.drawLine(x1, cy, x2, cy, linePaint);
        }

        float numberBaseline = cy - (numberPaint.descent() + numberPaint.ascent()) / 2;
        float labelBaseline = cy + radius + 8 * density - labelPaint.ascent();
        for (int i = 0; i < count; i++) {
            float cx = left + cellWidth * i + cellWidth / 2;
            boolean reached = i <= currentStep;
            circlePaint.setColor(UNSELECTED_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            if (reached) {
                float r = i == currentStep ? radius * circleFraction : radius;
                circlePaint.setColor(selectedCircleColor);
                canvas.drawCircle(cx, cy, r, circlePaint);
            }
            numberPaint.setColor(reached ? selectedStepNumberColor : UNSELECTED_TEXT_COLOR);
            canvas.drawText(String.valueOf(i + 1), cx, numberBaseline, numberPaint);
            if (i < steps.size()) {
                labelPaint.setColor(reached ? selectedTextColor : UNSELECTED_TEXT_COLOR);
                canvas.drawText(steps.get(i), cx, labelBaseline, labelPaint);
            }
        }
    }

    public class State {
        private int selectedTextColor = StepView.this.selectedTextColor;
        private int animationType = StepView.this.animationType;
        private int selectedCircleColor = StepView.this.selectedCircleColor;
        private int selectedStepNumberColor = StepView.this.selectedStepNumberColor;
        private List<String> steps = new ArrayList<>();
        private int stepsNumber;
        private int animationDuration = StepView.this.animationDuration;

        private State() {
        }

        public State selectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public State animationType(int type) {
            this.animationType = type;
            return this;
        }

        public State selectedCircleColor(int color) {
            this.selectedCircleColor = color;
            return this;
        }

        public State selectedStepNumberColor(int color) {
            this.selectedStepNumberColor = color;
            return this;
        }

        public State steps(List<String> steps) {
            this.steps = steps == null ? new ArrayList<String>() : new ArrayList<>(steps);
            return this;
        }

        public State stepsNumber(int number) {
            this.stepsNumber = number;
            return this;
        }

        public State animationDuration(int duration) {
            this.animationDuration = duration;
            return this;
        }

        public void commit() {
            StepView view = StepView.this;
            view.selectedTextColor = selectedTextColor;
            view.animationType = animationType;
            view.selectedCircleColor = selectedCircleColor;
            view.selectedStepNumberColor = selectedStepNumberColor;
            view.steps = new ArrayList<>(steps);
            view.stepsNumber = stepsNumber;
            view.animationDuration = animationDuration;
            int count = stepCount();
            if (currentStep >= count) {
                currentStep = Math.max(0, count - 1);
            }
            circleFraction = 1f;
            requestLayout();
            invalidate();
        }
    }
}
