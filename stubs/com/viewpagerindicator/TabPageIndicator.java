// Stand-in for ViewPagerIndicator (only an apklib, not served here): the scrolling row of page tabs.
// Only what the app's code touches: the pending scroll-to-tab task.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A horizontally scrolling row of page tabs. */
public class TabPageIndicator extends HorizontalScrollView {
    /** The posted task that scrolls the selected tab into the middle; cleared when it has run. */
    public Runnable d;

    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
