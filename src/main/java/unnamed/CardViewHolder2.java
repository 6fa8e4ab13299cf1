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
    public final TextView authorView;
    public final TextView ratingView;
    public final SolvirelImageView badgeView;
    public final ImageView coverView;

    /**
     * The root must be a LinearLayout and each child must match its cast. A different layout
     * throws ClassCastException here. The binding is SettingsAdapter's kind-8 SubscriptionBinding
     * of the build row, its views in the slots in the adapter's order (appEnvironmentText,
     * appVersionText, bearIcon, buildInfoText, deviceIdText, solvirelLogo).
     */
    public CardViewHolder2(SubscriptionBinding buildMetadataBinding) {
        super((LinearLayout) buildMetadataBinding.getRoot());
        this.titleView = (TextView) buildMetadataBinding.bottomDivider;
        this.subtitleView = (TextView) buildMetadataBinding.caret;
        this.authorView = (TextView) buildMetadataBinding.thumbnail;
        this.ratingView = (TextView) buildMetadataBinding.title;
        this.badgeView = (SolvirelImageView) buildMetadataBinding.description;
        this.coverView = (ImageView) buildMetadataBinding.topDivider;
    }
}
