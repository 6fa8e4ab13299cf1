package unnamed;

import android.view.View;

import com.solvirel.app.ui.PodcastEpisodeListUiItem;

/**
 * View holder that holds a single podcast episode view
 */
public final class PodcastEpisodeViewHolder extends BaseViewHolder2 {

    public final PodcastEpisodeListUiItem episodeItem;

    public PodcastEpisodeViewHolder(View itemView) {
        super(itemView);
        // itemView must be a PodcastEpisodeListUiItem, or this throws ClassCastException.
        episodeItem = (PodcastEpisodeListUiItem)itemView;
    }
}
