package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.solvirel.app.ui.CohesiveContentThumbnail;
import com.solvirel.presentation.document.DocumentRestrictionsView;

import component.TextView;

/**
 * The views of R.layout.curated_document_item, as CuratedDocumentModuleHandler.createView finds
 * them (in the order it passes them) and DocumentViewHolder reads them: the item root (also the
 * clickable container), the cover thumbnail, the author line (curatedAuthor, shown as the footer),
 * the restrictions view, the document title (curatedDocumentSubtitle), the module title
 * (curatedTitle) and the vertical accent. Author, restrictions and title may be missing.
 */
public final class CuratedDocumentItemBinding implements ViewBinding {
    public final View itemView;
    public final CohesiveContentThumbnail thumbnail;
    public final TextView footerView;
    public final View container;
    public final DocumentRestrictionsView restrictionsView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final View verticalAccent;

    public CuratedDocumentItemBinding(View itemView, CohesiveContentThumbnail thumbnail, TextView footerView, View container,
            DocumentRestrictionsView restrictionsView, TextView subtitleView, TextView titleView, View verticalAccent) {
        this.itemView = itemView;
        this.thumbnail = thumbnail;
        this.footerView = footerView;
        this.container = container;
        this.restrictionsView = restrictionsView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.verticalAccent = verticalAccent;
    }

    @Override
    public View getRoot() {
        return itemView;
    }
}
