/*
 * A LinearLayout that watches the touches going to its children without taking any of them. A down
 * event calls cancelHideHud on the adjacent DocumentViewFragment, and every other event calls
 * scheduleHideHud. Nothing happens when no listener is set or the DocumentPageHider has no
 * adjacent fragment.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.solvirel.app.viewer.DocumentViewFragment;

import unnamed.DocumentPageHider;
import unnamed.OnTouchEventListener;

public class TouchDetectingLinearLayout extends LinearLayout {

    public OnTouchEventListener touchListener;

    public TouchDetectingLinearLayout(Context context) {
        super(context);
    }

    public TouchDetectingLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TouchDetectingLinearLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        if (touchListener != null) {
            // The listener must be a DocumentPageHider; any other OnTouchEventListener throws
            // ClassCastException here.
            final DocumentPageHider fragment = (DocumentPageHider) touchListener;
            boolean isDownEvent = e.getAction() == MotionEvent.ACTION_DOWN;
            DocumentViewFragment documentViewFragment = fragment.adjacentFragment;
            if (isDownEvent) {
                if (documentViewFragment != null) {
                    documentViewFragment.cancelHideHud();
                }

            } else {
                if (documentViewFragment != null) {
                    documentViewFragment.scheduleHideHud();
                }
            }
        }

        // Never intercepting means the children receive the whole gesture unchanged.
        return false;
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        this.touchListener = listener;
    }
}
