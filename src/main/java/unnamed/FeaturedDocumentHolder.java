package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.thumbnail.ThumbnailView;

/**
 * The views of a featured document module (FeaturedDocumentModuleHandler, layout
 * module_featured_document): the editorial blurb's header, title and description beside the
 * document's cover. It keeps the handler that created it, whose fragment-scoped thumbnail view
 * model the cover is bound through and unbound from when the holder is recycled.
 */
public final class FeaturedDocumentHolder extends BaseViewHolder2 {
    public final FeaturedDocumentModuleHandler handler;
    public final TextView headerView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ThumbnailView thumbnailView;

    public FeaturedDocumentHolder(View view, FeaturedDocumentModuleHandler handler) {
        super(view);
        this.handler = handler;
        this.headerView = (TextView) view.findViewById(R.id.header);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.thumbnailView = (ThumbnailView) view.findViewById(R.id.thumbnail);
    }
}
