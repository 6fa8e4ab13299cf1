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

    public DocumentViewHolder(CuratedDocumentItemBinding builder) {
        super((View) builder.itemView, 0);
        this.thumbnail = (CohesiveContentThumbnail) builder.thumbnail;
        this.titleView = (TextView) builder.titleView;
        this.container = (View) builder.container;
        this.subtitleView = (TextView) builder.subtitleView;
        this.footerView = (TextView) builder.footerView;
        this.restrictionsView = (DocumentRestrictionsView) builder.restrictionsView;
    }

}
