/*
 * When a ViewPager's adapter is replaced, passes the new adapter to a TabLayout, but only if that
 * pager is the one the TabLayout holds in t0.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutPagerListener implements ViewPagerListener {
    public final TabLayout tabLayout;
    /**
     * Defaults to false and is forwarded as the second argument of p.
     */
    public boolean shouldPopulate;

    public TabLayoutPagerListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAdapterChanged(ViewPager viewPager, FragmentPagerAdapter fragmentPagerAdapter, FragmentPagerAdapter fragmentPagerAdapter2) {
        TabLayout tabLayout = this.tabLayout;
        // Compared by reference, so adapter changes from any other pager are ignored.
        if (tabLayout.t0 == viewPager) {
            tabLayout.p(fragmentPagerAdapter2, this.shouldPopulate);
        }
    }
}
