/*
 * The boundsChanged flag in outlineBorder links the two overrides: onSizeChanged sets it, and the
 * next dispatchDraw resizes the border drawable to the view and invalidates the outline once, then
 * clears it. The outline comes from a RoundedOutlineProvider built on the same holder.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.instrumentation.FSDispatchDraw;

import unnamed.RoundedOutlineProvider;
import unnamed.TypedHolder3;

/**
 * Layout that clips to its outline and draws a border drawable over its children
 *
 */
public class BorderConstraintLayout extends ConstraintLayout implements FSDispatchDraw {

    public final TypedHolder3 outlineBorder;

    public BorderConstraintLayout(Context context) {
        this(context, null);
    }

    public BorderConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineBorder = new TypedHolder3(this);
        // ViewGroups skip their own onDraw by default; this turns that off.
        setWillNotDraw(false);
        setClipToOutline(true);
        setOutlineProvider(new RoundedOutlineProvider(0, outlineBorder));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the border drawable lands on top of them.
        super.dispatchDraw(canvas);
        TypedHolder3 border = outlineBorder;
        Drawable drawable = (Drawable) border.drawable;
        View view = (ViewGroup) border.view;
        // Resize the border and refresh the outline only after a size change
        if (border.boundsChanged) {
            drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
            view.invalidateOutline();
        }
        // Cleared after every draw, so later frames reuse the bounds until the size changes again.
        border.boundsChanged = false;
        drawable.draw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        outlineBorder.boundsChanged = true;
    }
}
