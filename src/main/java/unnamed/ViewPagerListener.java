/*
 * A callback told when a ViewPager swaps its page adapter, receiving both the old and the new
 * adapter.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public interface ViewPagerListener {
    void onAdapterChanged(ViewPager viewPager, PageAdapter oldAdapter, PageAdapter newAdapter);
}
