/*
 * Scroller that adds a fling whose minimum and maximum on both axes span the full int range, so
 * the fling is effectively unclamped.
 */
package com.pspdfkit.internal.views.utils;

import android.content.Context;
import android.widget.Scroller;

public class UnboundedScroller extends Scroller {

    public UnboundedScroller(Context context) {
        super(context);
    }

    public void flingUnbounded(int startX, int startY, int velocityX, int velocityY) {
        super.fling(startX, startY, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

}
