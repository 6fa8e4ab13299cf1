package unnamed;

import android.view.View;

/**
 * The following list row's taps (ModuleViewFactory): 0 the row and 1 its call to action open the
 * followed item, 2 the follow icon unfollows it, 3 the selection overlay selects or deselects the
 * row.
 */
public final class FollowingListItemModuleOnClickListenerMetadata implements View.OnClickListener {
    public final FollowingListItemViewModel viewModel;
    public final int kind;

    public FollowingListItemModuleOnClickListenerMetadata(FollowingListItemViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                viewModel.unfollow();
                return;
            case 3:
                viewModel.toggleSelected();
                return;
            default:
                viewModel.launchAction();
        }
    }
}
