package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.TextView;

/**
 * The views of the plan list's subscribe-from-document upsell header
 * (item_subscription_plan_list_header_subscribe_from_document_upsell, SubscriptionListAdapter;
 * ItemBinder case 2 binds it): the document's badge header, tagline and thumbnail, the web-checkout
 * offer label (optional, null when the layout has none), subtitle and title.
 */
public final class UpsellHeaderBinding implements ViewBinding {
    public final View root;
    public final DocumentHeader documentHeader;
    public final TextView taglineView;
    public final ThumbnailView thumbnailView;
    public final TextView badgeView;
    public final TextView subtitleView;
    public final TextView titleView;

    public UpsellHeaderBinding(View root, DocumentHeader documentHeader, TextView documentTagline, ThumbnailView documentThumbnail,
                               TextView offer, TextView subtitle, TextView title) {
        this.root = root;
        this.documentHeader = documentHeader;
        this.taglineView = documentTagline;
        this.thumbnailView = documentThumbnail;
        this.badgeView = offer;
        this.subtitleView = subtitle;
        this.titleView = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
