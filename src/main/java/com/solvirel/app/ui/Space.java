package com.solvirel.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * A lightweight view used to put blank space between other views. A <code>Space</code> object is used in place of a
 * View when you want to put space between two views.
 */
public final class Space extends View
{
    /**
     * Constructor called from XML. This always creates an invisible space with dimensions specified in the layout.
     */
    public Space(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // sanity check and default back to INVISIBLE if the client tried to set it VISIBLE.
        if (getVisibility() == VISIBLE)
        {
            setVisibility(INVISIBLE);
        }
    }

    public Space(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Constructor called programatically. This always creates an invisible space with no dimension unless they are
     * explicitly set in the layout params.
     */
    public Space(Context context)
    {
        this(context, null);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // draw nothing.
    }

    /**
     * EXACTLY uses the spec size. AT_MOST uses the smaller of the two, e.g. suggested 0 and limit
     * 300 gives 0. UNSPECIFIED uses the suggested size, so wrap_content yields the minimum size.
     */
    private static int measureDimension(int suggestedSize, int measureSpec)
    {
        final int result;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode)
        {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(suggestedSize, specSize);
                break;
            default:
                result = suggestedSize;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int width = measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
