package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The line drawn between the columns of the followed-magazines grid (FollowingListFragment), as the
 * bulk-edit magazine grid draws it: the theme's list divider, laid out horizontally.
 */
public final class FollowingItemDecoration extends DividerItemDecoration {
    public FollowingItemDecoration(Context context) {
        super(context, DividerItemDecoration.HORIZONTAL);
    }
}
