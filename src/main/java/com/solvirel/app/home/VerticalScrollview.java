/*
 * ScrollView that lets its children keep a touch until the touch becomes a clear vertical drag,
 * then takes the gesture until it ends. It also holds the fields, handler and
 * ScrollStoppedListener that ScrollCheckRunnable reads to detect a stopped scroll.
 */
package com.solvirel.app.home;

import android.content.Context;
import android.os.Handler;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class VerticalScrollview extends ScrollView {

    private float downX = 0f;
    private float downY = 0f;
    private int touchSlop;
    private boolean dragging;

    int lastScrollY;
    int currentScrollY;
    ScrollStoppedListener scrollStoppedListener;
    Runnable scrollCheckRunnable;
    /**
     * Interval in milliseconds between ScrollCheckRunnable runs.
     */
    long scrollCheckDelay = 400;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    Handler handler = new Handler();

    public VerticalScrollview(Context context) {
        super(context);
        init(context);
    }

    public VerticalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrollCheckRunnable = new ScrollCheckRunnable(this);

    }

    public void setScrollStoppedListener(ScrollStoppedListener listener) {
        this.scrollStoppedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                // The down goes to onTouchEvent so its position is recorded and ScrollView starts
                // tracking, but it is not intercepted.
                onTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:

                if (!dragging) {
                    float moveX = Math.abs(downX - ev.getX());
                    float moveY = Math.abs(downY - ev.getY());
                    // A move is taken once its vertical distance exceeds twice the touch slop and
                    // is larger than its horizontal distance. From then on, every move is
                    // intercepted until up or cancel.
                    if (moveY > touchSlop * 2 && moveY > moveX) {
                        dragging = true;
                        return true;
                    }
                } else {
                    return true;
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                return false;
        }

        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {

        // Records the down position that onInterceptTouchEvent measures from, and clears dragging
        // when the gesture ends.
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            downX = me.getX();
            downY = me.getY();
        }

        if (me.getAction() == MotionEvent.ACTION_UP || me.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }

        return super.onTouchEvent(me);
    }

    public interface ScrollStoppedListener {
        void onScrollStopped();
    }
}
