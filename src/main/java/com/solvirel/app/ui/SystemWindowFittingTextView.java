/*
 * A text view that sets its top margin to the top window inset when the system passes insets,
 * keeping its other margins, then asks for a new layout.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import component.TextView;

public class SystemWindowFittingTextView extends TextView {
    public SystemWindowFittingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemWindowFittingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        // Assumes a RelativeLayout parent; any other kind of layout params throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.setMargins(lp.leftMargin, insets.top, lp.rightMargin, lp.bottomMargin);
        requestLayout();
        // Returning false leaves the insets unconsumed, so they can still be passed on to other
        // views.
        return false;
    }
}
