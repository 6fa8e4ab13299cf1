/*
 * Keeps the short search view expanded: setup expands it as an action view, and the close listener
 * only clears focus and returns true, which consumes the close.
 */
package com.solvirel.app.ui;

import android.content.Context;
import androidx.appcompat.widget.SearchView;
import android.util.AttributeSet;

public class UncloseableShortSearchView extends ShortSearchView
{
    public UncloseableShortSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UncloseableShortSearchView(Context context) {
        super(context);
    }

    @Override
    protected void initSearchView()
    {
        // Runs from the ShortSearchView constructors, before this class's constructor bodies.
        super.initSearchView();
        onActionViewExpanded();

        setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                UncloseableShortSearchView.this.clearFocus();
                return true;
            }
        });
    }
}
