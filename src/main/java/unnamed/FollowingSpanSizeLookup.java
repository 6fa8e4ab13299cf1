package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.solvirel.app.magazines.following_list.FollowingListFragment;

/**
 * The span sizes of the followed-magazines grid (FollowingListFragment, kind 0): each magazine
 * takes one column, and the footer after the last magazine (FollowListAdapter's view type 2)
 * takes the whole row.
 */
public final class FollowingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final FollowingListFragment fragment;

    public FollowingSpanSizeLookup(int kind, FollowingListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        return fragment.adapter.getItemViewType(position) == 1 ? 1 : fragment.columns;
    }
}
