/*
 * SearchView that starts expanded and keeps, in one static field shared by all instances, the
 * first nonzero width any instance is laid out with.
 */
package com.solvirel.app.ui;

import android.content.Context;
import androidx.appcompat.widget.SearchView;
import android.util.AttributeSet;

public class ShortSearchView extends SearchView
{
    private static int defaultWidth = 0;

    public ShortSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initSearchView();
    }

    public ShortSearchView(Context context)
    {
        super(context);
        initSearchView();
    }

    protected void initSearchView()
    {
        super.setIconified(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width of 0 leaves the field at 0, so a later nonzero size can still set it; after that
        // it never changes.
        if (defaultWidth == 0)
        {
            defaultWidth = w;
        }
    }

    public static int getDefaultWidth()
    {
        // Returns 0 until some instance has received a nonzero width.
        return defaultWidth;
    }
}
