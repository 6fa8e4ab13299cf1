/*
 * RecyclerView holder for one item view. The constructor leaves thumbnailView null.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.ui.OldThumbnailView;

public final class ThumbnailViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public OldThumbnailView thumbnailView;

    public ThumbnailViewHolder(View view) {
        super(view);
    }
}
