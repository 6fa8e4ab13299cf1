package com.solvirel.app.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs code once a view has been laid out. Each listener is called once and then removed from
 * the view tree observer.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Called with the view and its size after a layout pass. */
    public interface OnLayoutListener {
        void onLayout(View v, int width, int height);
    }

    /** Called with the view and its size once it has a non-zero size. */
    public interface OnSizeChangedListener<T extends View> {
        void onSizeChanged(T view, int width, int height);
    }

    /**
     * Calls the listener after the view's next layout. With runIfLaidOut and a view that is
     * already laid out, it is called right away instead.
     */
    public static void runOnLayout(final View view, boolean runIfLaidOut, final OnLayoutListener listener) {
        if (runIfLaidOut && view.isLaidOut()) {
            listener.onLayout(view, view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onLayout(view, view.getWidth(), view.getHeight());
            }
        });
    }

    /** Runs the action once, after the view's next layout. */
    public static void afterLayout(View view, final Runnable action) {
        runOnLayout(view, false, new OnLayoutListener() {
            @Override
            public void onLayout(View v, int width, int height) {
                action.run();
            }
        });
    }

    /**
     * Calls the listener once the view has a non-zero width and height. With runIfSized and a
     * view that already has a size, it is called right away.
     */
    public static <T extends View> void onSizeAvailable(final T view, boolean runIfSized, final OnSizeChangedListener<T> listener) {
        if (runIfSized && view.getWidth() > 0 && view.getHeight() > 0) {
            listener.onSizeChanged(view, view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    listener.onSizeChanged(view, view.getWidth(), view.getHeight());
                }
            }
        });
    }
}
