package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.ui.MoreButton;

/**
 * The book page's "volumes in this series" row (BookPageContentAdapter's VOLUMES_IN_SERIES): the
 * series title, the horizontal list of volumes (its [adapter], built on the first bind), the more
 * button and the content container. BookPageContentAdapter sets the views and [impressionLogged]
 * when it creates the holder.
 */
public final class VolumesViewHolder extends BaseBookPageHolder {
    /** Stands for a null volume array, so the diff and the list always get an array. */
    public static final Document[] EMPTY_DOCUMENTS = new Document[0];

    public RecyclerView recyclerView;
    public TextView titleView;
    public MoreButton moreButton;
    public View container;
    public VolumesAdapter adapter;
    /** Whether the row's impression was logged; at most once per holder. */
    public Boolean impressionLogged;

    public VolumesViewHolder(BookPageFragment fragment, View view) {
        super(fragment, view);
    }
}
