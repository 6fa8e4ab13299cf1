package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.PodcastEpisodeListUiItem;

import java.util.List;

/**
 * The first episodes of a podcast series on its book page (BookPageEpisodesHolder, at most three),
 * in the rows of the all-episodes list (all_episodes_podcast_item): the episode's name, podcast,
 * description and save icon. A tap on the row opens the episode's book page; its play button
 * opens the episode for listening from this page.
 */
public final class BookPageEpisodesAdapter extends RecyclerView.Adapter<PodcastEpisodeViewHolder> {
    public final BookPageFragment fragment;
    public final List episodes;

    public BookPageEpisodesAdapter(BookPageFragment fragment, List episodes) {
        this.fragment = fragment;
        this.episodes = episodes;
    }

    @Override
    public final int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public final PodcastEpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PodcastEpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_episodes_podcast_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(PodcastEpisodeViewHolder holder, int position) {
        Document document = (Document) this.episodes.get(position);
        PodcastEpisodeListUiItem item = holder.episodeItem;
        item.setEpisodeName(document.getTitle());
        item.setPodcastName(document.getSecondarySubtitle());
        item.setDescription(document.getDescription());
        item.getSaveIcon().setDocument(document, FeedModuleType.bookpage_podcast_episode_list);
        item.setOnClickListener(view -> {
            DocumentLauncher launcher = DocumentLauncher.create(this.fragment.requireActivity());
            launcher.setDocument(document);
            launcher.referrer = "bookpage";
            launcher.launch();
        });
        item.getPlayButton().setOnClickListener(view -> this.fragment.tryOpenDocument(document, true, -1));
    }
}
