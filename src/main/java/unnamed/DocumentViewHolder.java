/*
 * Holds the views of one curated document row. The constructor copies the thumbnail, title,
 * subtitle, footer, container and restrictions views from a CuratedDocumentItemBinding once. The
 * binding's root itemView goes to BaseViewHolder2 with 0 as the second argument.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.ui.CohesiveContentThumbnail;
import com.solvirel.presentation.document.DocumentRestrictionsView;

import component.TextView;

public final class DocumentViewHolder extends BaseViewHolder2 {
    public final View container;
    public final CohesiveContentThumbnail thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView footerView;
    public final DocumentRestrictionsView restrictionsView;

    public DocumentViewHolder(CuratedDocumentItemBinding binding) {
        super(binding.itemView, 0);
        this.thumbnail = binding.thumbnail;
        this.titleView = binding.titleView;
        this.container = binding.container;
        this.subtitleView = binding.subtitleView;
        this.footerView = binding.footerView;
        this.restrictionsView = binding.restrictionsView;
    }

}
