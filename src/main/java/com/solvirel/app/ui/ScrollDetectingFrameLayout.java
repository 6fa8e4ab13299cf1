/*
 * A FrameLayout that feeds every touch event it could intercept to a GestureDetector built on a
 * ScrollGestureListener, which is given this layout. The layout takes over the gesture when the
 * detector reports that it handled the event. The direction and the enabled flag are only stored
 * here.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.Orientation3;
import unnamed.ScrollGestureListener;

public class ScrollDetectingFrameLayout extends FrameLayout {
    public final ArrayList listeners = new ArrayList<>();
    public boolean scrollListenersEnabled;
    public Orientation3 direction = Orientation3.HORIZONTAL;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed in.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this));

    public ScrollDetectingFrameLayout(Context context) {
        super(context);
    }

    public ScrollDetectingFrameLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ScrollDetectingFrameLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector is called first, so it sees every event. The superclass is asked only when
        // the detector returns false.
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    public void setDirection(Orientation3 direction) {
        this.direction = direction;
    }

    public void setScrollListenersEnabled(boolean scrollListenersEnabled) {
        this.scrollListenersEnabled = scrollListenersEnabled;
    }
}
