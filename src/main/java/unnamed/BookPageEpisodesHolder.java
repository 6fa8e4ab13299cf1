/*
 * Binds the episodes module of a book page. When the document has a series collection, it shows or
 * hides the whole module depending on whether the bound episode list is empty, and titles it with
 * the series' episode count. It then lists at most three episodes in a vertical RecyclerView and
 * shows a "view all" button only when three are listed. The fragment supplies the document,
 * resources and activity, while hasContent looks at the fragment's document updates rather than
 * the bound list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;

import component.Button;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BookPageEpisodesHolder extends BaseBookPageHolder {

    public final RecyclerView episodesList;

    /**
     * Groups the list, title, button and divider so bind can hide or show the whole module with
     * one loop.
     */
    public final List<View> itemViews;
    public final TextView titleView;
    public final Button viewAllButton;

    public final View divider;

    public BookPageEpisodesHolder(BookPageFragment bookPageFragment, View view) {
        super(bookPageFragment, view);
        this.episodesList = (RecyclerView) view.findViewById(R.id.episodes_recyclerview);
        this.titleView = (TextView) view.findViewById(R.id.moduleTitle);
        this.viewAllButton = (Button) view.findViewById(R.id.viewAllEpisodeBtn);
        this.divider = view.findViewById(R.id.divider);
        this.itemViews = kotlin.collections.CollectionsKt.listOf(new View[]{this.episodesList, this.titleView, this.viewAllButton, this.divider});
    }

    /**
     * Reports content only when the fragment's current document-update value is a non-empty array;
     * a null value counts as no content.
     */
    @Override
    public final boolean hasContent() {
        Object[] documents = (Object[]) this.fragment.getDocumentUpdates().getValue();
        return !(documents == null || documents.length == 0);
    }

    @Override
    public final void bind(Object item) {
        int documentCount;
        List list = (List) item;
        boolean zIsEmpty = list.isEmpty();
        BookPageFragment fragment = this.fragment;
        // The visibility and title step runs only for documents in a series; otherwise the views
        // keep whatever visibility they had, but the list and button below are still rebound.
        if (fragment.getDocument().getSeriesCollection() != null) {
            CollectionLegacy seriesCollection = fragment.getDocument().getSeriesCollection();
            if (seriesCollection != null) {
                // The title count comes from the series collection, not from the bound list: a
                // series of 12 bound with 3 episodes is titled with the plural form for 12.
                documentCount = seriesCollection.getDocumentCount();
            } else {
                documentCount = 0;
            }
            if (zIsEmpty) {
                for (View view : this.itemViews) {
                    ViewUtils2.hide(view);
                }
            } else {
                for (View view : this.itemViews) {
                    ViewUtils2.show(view, true);
                }
                // getQuantityString uses documentCount both to pick the plural form and as the
                // number formatted into it.
                String quantityString = fragment.getResources().getQuantityString(R.plurals.episode_count, documentCount, Integer.valueOf(documentCount));
                this.titleView.setText(quantityString);
            }
        }
        // At most three episodes are listed in the module
        List firstEpisodes = CollectionsKt.take(list, 3);
        // A new adapter is built on every bind from the capped list, so it replaces any earlier
        // adapter.
        BookPageEpisodesAdapter bookPageEpisodesAdapter = new BookPageEpisodesAdapter(fragment, firstEpisodes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.episodesList.setAdapter(bookPageEpisodesAdapter);
        RecyclerView recyclerView = this.episodesList;
        Context context = recyclerView.getContext();
        // The divider is added on the first bind only; later binds reuse it.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration3(context, R.drawable.bookpage_divider, null));
        }
        this.episodesList.setLayoutManager(layoutManager);
        // take caps the list at three, so this branch sees 0, 1, 2 or exactly 3; with 2 episodes
        // the button and divider are hidden, with 3 the button is shown and its listener is set
        // again.
        if (firstEpisodes.size() < 3) {
            ViewUtils2.hide(this.viewAllButton);
            ViewUtils2.hide(this.divider);
        } else {
            ViewUtils2.show(this.viewAllButton, true);
            this.viewAllButton.setOnClickListener(new ClickDispatcher(0, this));
        }
        // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG; OR-ing keeps the other flags, so repeating
        // this on every bind leaves the result unchanged.
        this.viewAllButton.setPaintFlags(this.viewAllButton.getPaintFlags() | 8);
    }
}
