/*
 * Supplies a RecyclerView grid with a header row followed by one thumbnail cell per document.
 * getItemViewType returns 0 for the header and 1 for documents. onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it, turning each adapter position back into a list
 * index by subtracting one.
 */
package unnamed;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;

import java.util.ArrayList;

/**
 * Position 0 is the header and documents follow, shifted by one; activity, documents and
 * header must be set before use
 */
public final class DocumentGridAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    public ArrayList documents;
    public HeaderBinding header;

    @Override
    public final int getItemCount() {
        // The extra item is the header, so an empty documents list still yields one item.
        return this.documents.size() + 1;
    }

    @Override
    public final long getItemId(int position) {
        // The header gets the fixed id -1, and a document uses its server id. For example,
        // position 3 reads documents.get(2).
        return position == 0 ? -1 : ((Document) this.documents.get(position - 1)).getServerId();
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
            this.header.bind(headerHolder);
        } else {
            // The holder keeps the thumbnail view that onCreateViewHolder stored, so binding needs
            // no view lookup.
            OldThumbnailView thumbnailView = ((ThumbnailViewHolder) viewHolder).thumbnailView;
            Document document = position == 0 ? null : (Document) this.documents.get(position - 1);
            thumbnailView.setDocument(document);
            // A new listener is created at every bind, so a recycled cell always holds the current
            // document.
            thumbnailView.setOnClickListener(new ActionClickListener2(29, this, document));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The header is inflated without attaching it to the parent, because RecyclerView
            // attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_collection_header, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            Resources resources = parent.getResources();
            // The half-spacing offset is passed as both margin values. The large thumbnail
            // dimensions set the size of the cell.
            int margin = resources.getDimensionPixelOffset(R.dimen.list_grid_spacing_half);
            Context context = parent.getContext();
            OldThumbnailView thumbnailView = new OldThumbnailView(context);
            thumbnailView.setTotalMargins(margin, margin);
            thumbnailView.setThumbnailSize(resources.getDimensionPixelSize(R.dimen.thumbnail_width_large), resources.getDimensionPixelSize(R.dimen.thumbnail_height_large));
            ThumbnailViewHolder holder = new ThumbnailViewHolder(thumbnailView);
            holder.thumbnailView = thumbnailView;
            return holder;
        }
    }
}
