package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import component.SolvirelImageView;
import component.TextView;

/**
 * Holds the views of one card row so they are looked up only once.
 */
public final class CardViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final TextView metadataView;
    public final SolvirelImageView coverView;
    public final ImageView iconView;

    /**
     * The root must be a LinearLayout and each child must match its cast. A different layout
     * throws ClassCastException here.
     */
    public CardViewHolder2(BuildMetadataBinding buildMetadataBinding) {
        super((LinearLayout) buildMetadataBinding.root);
        this.titleView = (TextView) buildMetadataBinding.titleText;
        this.subtitleView = (TextView) buildMetadataBinding.subtitleText;
        this.descriptionView = (TextView) buildMetadataBinding.descriptionText;
        this.metadataView = (TextView) buildMetadataBinding.metadataText;
        this.coverView = (SolvirelImageView) buildMetadataBinding.coverImage;
        this.iconView = (ImageView) buildMetadataBinding.iconImage;
    }
}
