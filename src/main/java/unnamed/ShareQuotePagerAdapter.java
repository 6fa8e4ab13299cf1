/*
 * Supplies the pages of a share-quote pager: position 0 is the image tab and position 1 the text
 * tab, each given the pager fragment's arguments, and the page count is the number of
 * ShareQuoteTab values.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solvirel.presentation.share_quote.ShareQuoteImageTabFragment;
import com.solvirel.presentation.share_quote.ShareQuotePagerFragment;
import com.solvirel.presentation.share_quote.ShareQuoteTextTabFragment;

public final class ShareQuotePagerAdapter extends FragmentStateAdapter {
    public final ShareQuotePagerFragment pagerFragment;

    public ShareQuotePagerAdapter(ShareQuotePagerFragment pagerFragment, ShareQuotePagerFragment hostFragment) {
        // Pages are owned by the host fragment's child fragment manager and follow its lifecycle,
        // while pagerFragment supplies only the arguments.
        super(hostFragment.getChildFragmentManager(), hostFragment.getLifecycle());
        this.pagerFragment = pagerFragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = this.pagerFragment;
        if (position != 0) {
            switch (position) {
                case 1: {
                    Fragment textTab = new ShareQuoteTextTabFragment();
                    textTab.setArguments(fragment.getArguments());
                    return textTab;
                }
                default: {
                    // Any position beyond the two known tabs, which occurs when ShareQuoteTab has
                    // more than two values, is logged and shown as an empty Fragment.
                    Logger.logFatalTagged("ShareQuotePagerFragment", "Need to supply a fragment for tab at position " + position);
                    return new Fragment();
                }
            }
        }

        Fragment imageTab = new ShareQuoteImageTabFragment();
        imageTab.setArguments(fragment.getArguments());
        return imageTab;
    }

    @Override
    public final int getItemCount() {
        return ShareQuoteTab.values().length;
    }
}
