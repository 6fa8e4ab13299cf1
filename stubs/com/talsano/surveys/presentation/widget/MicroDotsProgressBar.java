// Stand-in for the Talsano survey SDK's MicroDotsProgressBar widget (the SDK is not in the tree and not served): the
// micro survey's waiting indicator, a row of three dots that pulse one after the other. Only the members the callers
// use, under the SDK's field names: d the dots (MicroDotsViewHolder tints them), e their animators (SettingsItemsAdapter
// starts them when the bar is already on screen), i whether the bar animates.
package com.talsano.surveys.presentation.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MicroDotsProgressBar extends LinearLayout {
    private static final int DOT_COUNT = 3;
    private static final int DOT_SIZE_DP = 8;
    private static final long PULSE_MS = 400L;

    /** The dots, left to right. */
    public final ArrayList<ImageView> d = new ArrayList<>();

    /** One alpha pulse per dot, each starting a step after the one before it. */
    public final ArrayList<ValueAnimator> e = new ArrayList<>();

    /** True while the bar animates: the pulses start when it is attached and stop when it is detached. */
    public boolean i;

    public MicroDotsProgressBar(Context context) {
        this(context, null);
    }

    public MicroDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = Math.round(DOT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        for (int index = 0; index < DOT_COUNT; index++) {
            ImageView dot = new ImageView(context);
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.setIntrinsicWidth(size);
            circle.setIntrinsicHeight(size);
            dot.setImageDrawable(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
            d.add(dot);

            ValueAnimator pulse = ValueAnimator.ofFloat(0.3f, 1f);
            pulse.setDuration(PULSE_MS);
            pulse.setStartDelay(index * PULSE_MS / DOT_COUNT);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.addUpdateListener(animation -> dot.setAlpha((Float) animation.getAnimatedValue()));
            e.add(pulse);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (i) {
            for (ValueAnimator animator : e) {
                animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ValueAnimator animator : e) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
