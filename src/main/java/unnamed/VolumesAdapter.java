package unnamed;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal list of a series' volumes on the book page (BookPageContentAdapter's
 * VOLUMES_IN_SERIES row): one thumbnail per document; a tap opens that volume, as the collection
 * grid's thumbnails do (DocumentGridAdapter). The row replaces documents and dispatches the diff
 * (ListDiffCallback2 kind 1) itself.
 */
public final class VolumesAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {
    public final BookPageFragment fragment;
    public List<Document> documents = new ArrayList<>();

    public VolumesAdapter(BookPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.documents.size();
    }

    @Override
    public final ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Resources resources = parent.getResources();
        int margin = resources.getDimensionPixelOffset(R.dimen.list_grid_spacing_half);
        OldThumbnailView thumbnailView = new OldThumbnailView(parent.getContext());
        thumbnailView.setTotalMargins(margin, margin);
        thumbnailView.setThumbnailSize(resources.getDimensionPixelSize(R.dimen.thumbnail_width_large), resources.getDimensionPixelSize(R.dimen.thumbnail_height_large));
        ThumbnailViewHolder holder = new ThumbnailViewHolder(thumbnailView);
        // Set explicitly because onBindViewHolder reads thumbnailView from the holder.
        holder.thumbnailView = thumbnailView;
        return holder;
    }

    @Override
    public final void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        Document document = this.documents.get(position);
        holder.thumbnailView.setDocument(document);
        holder.thumbnailView.setOnClickListener(view -> {
            DocumentLauncher launcher = DocumentLauncher.create(this.fragment.requireActivity());
            launcher.setDocument(document);
            launcher.referrer = "series";
            launcher.launch();
        });
    }
}
