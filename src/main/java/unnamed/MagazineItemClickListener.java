package unnamed;

import android.view.View;

/**
 * The follow-magazines row's taps (ModuleViewFactory case 10): kind 0 the row opens the magazine,
 * kind 1 the follow star follows or unfollows it.
 */
public final class MagazineItemClickListener implements View.OnClickListener {
    public final FollowMagazinesItemViewModel viewModel;
    public final int kind;

    public MagazineItemClickListener(FollowMagazinesItemViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            viewModel.toggleFollow();
        } else {
            viewModel.launchAction();
        }
    }
}
