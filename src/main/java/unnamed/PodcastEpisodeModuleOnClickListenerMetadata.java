package unnamed;

import android.view.View;

/**
 * The podcast episode row's taps (ModuleViewFactory): kind 0 the row and kind 2 the play button
 * open the episode, kind 1 the save icon saves or unsaves it.
 */
public final class PodcastEpisodeModuleOnClickListenerMetadata implements View.OnClickListener {
    public final LibraryItemViewModel viewModel;
    public final int kind;

    public PodcastEpisodeModuleOnClickListenerMetadata(LibraryItemViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            viewModel.toggleSaved();
        } else {
            viewModel.launchAction();
        }
    }
}
