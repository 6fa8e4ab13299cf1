// Stand-in for ViewPagerIndicator (only an apklib, not served here): the scrolling row of page icons.
// Only what the app's code touches: the pending scroll-to-icon task.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A horizontally scrolling row of page icons. */
public class IconPageIndicator extends HorizontalScrollView {
    /** The posted task that scrolls the selected icon into the middle; cleared when it has run. */
    public Runnable v;

    public IconPageIndicator(Context context) {
        super(context);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
