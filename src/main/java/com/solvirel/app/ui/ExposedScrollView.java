/*
 * ScrollView that reports scroll progress to a StateChangeListener: each scroll change passes the
 * new vertical offset, the view's height and the total vertical scroll range. Setting a listener
 * also registers a GlobalLayoutListener built from this view and that listener.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.GlobalLayoutListener;
import unnamed.StateChangeListener;

public class ExposedScrollView
extends ScrollView {
    public StateChangeListener scrollListener;

    /**
     * Static accessor for computeVerticalScrollRange, which View declares protected, so code
     * outside the view can read the scroll range.
     */
    public static int getScrollRange(ExposedScrollView exposedScrollView) {
        return exposedScrollView.computeVerticalScrollRange();
    }

    public ExposedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExposedScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (this.scrollListener != null) {
            this.scrollListener.onProgressChanged(scrollY, this.getHeight(), this.computeVerticalScrollRange());
        }
    }

    public void setOnScrollListener(StateChangeListener listener) {
        this.scrollListener = listener;
        this.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, listener));
    }
}
