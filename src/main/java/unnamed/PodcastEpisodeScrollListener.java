/*
 * When the endless-scroll base listener calls onLoadMore, launches an EmitEventCoroutine with
 * selector 0 in the fragment's view model scope.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.presentation.modules.PodcastEpisodeListFragment;

public final class PodcastEpisodeScrollListener extends EndlessRecyclerOnScrollListener {
    public final PodcastEpisodeListFragment fragment;

    public PodcastEpisodeScrollListener(PodcastEpisodeListFragment podcastEpisodeListFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = podcastEpisodeListFragment;
    }

    @Override
    public final void onLoadMore(int i) {
        PodcastEpisodesViewModel viewModel = this.fragment.getViewModel();
        // Throws at once if the fragment returns no view model.
        viewModel.getClass();
        // The page number i is not passed on; the coroutine gets only the view model and selector
        // 0.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new EmitEventCoroutine(viewModel, 0), 3);
    }
}
