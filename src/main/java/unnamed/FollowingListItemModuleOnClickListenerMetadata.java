package unnamed;

import android.view.View;

/**
 * The following list row's taps (ModuleViewFactory): 0 the row opens (or, in selection mode,
 * selects) the followed item, 1 its call to action opens its episodes or latest issues, 2 the
 * follow icon unfollows it, 3 the selection overlay selects or deselects the row.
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
            case 3:
                viewModel.toggleSelected();
                return;
            default:
                // CaseNavigationSuspend's actions: 1 selects or opens the item, 0 its episodes or
                // latest issues, 2 unfollows it.
                viewModel.runAction(kind == 0 ? 1 : kind == 1 ? 0 : 2);
        }
    }
}
