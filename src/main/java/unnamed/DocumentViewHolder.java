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
        super(builder.itemView, 0);
        this.thumbnail = builder.thumbnail;
        this.titleView = builder.titleView;
        this.container = builder.container;
        this.subtitleView = builder.subtitleView;
        this.footerView = builder.footerView;
        this.restrictionsView = builder.restrictionsView;
    }

}
