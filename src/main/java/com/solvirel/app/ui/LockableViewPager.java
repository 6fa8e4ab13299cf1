/*
 * ViewPager whose swiping can be turned off, either from the first LockableViewPager layout
 * attribute or at run time through setPagingEnabled.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.solvirel.app.reader0.R;

public class LockableViewPager
extends ViewPager {
    public boolean pagingEnabled = true;

    public LockableViewPager(Context context) {
        super(context);
        this.applyAttributes(null);
    }

    public LockableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.applyAttributes(attributeSet);
    }

    public final void applyAttributes(AttributeSet attributeSet) {
        // Recycled in finally so the TypedArray is released even if reading fails; without the
        // attribute, the current default of true is kept.
        TypedArray typedArray = this.getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.LockableViewPager, 0, 0);
        try {
            this.pagingEnabled = typedArray.getBoolean(0, this.pagingEnabled);
        }
        finally {
            typedArray.recycle();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When paging is off, super is not called at all, so the pager neither intercepts nor
        // handles swipes and events stay with its children.
        if (this.pagingEnabled && super.onInterceptTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so it goes back to the parent.
        if (this.pagingEnabled && super.onTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
