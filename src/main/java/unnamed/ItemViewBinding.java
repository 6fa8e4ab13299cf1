/*
 * Holds direct references to every view of one item layout, so callers read the fields instead of
 * looking views up. The constructor only stores its twenty-five arguments, and getRoot returns the
 * rounded frame layout that holds them all.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.document.feedback.DocumentFeedbackQuickViewTooltip;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;
import component.RoundedFrameLayout;
import component.SolvirelImageView;
import component.TextView;

/**
 * Direct references to the views of one item layout, so no view lookups happen after construction.
 * The quick view's layout (content_quickview): QuickViewFragment passes its views in id order
 * (author, closeButton, container, ctaButton1, ctaButton2, ctaContainer, description, ...); the
 * fields carry the names its readers (QuickViewFragment, QuickViewObserver, QuickViewClickListener)
 * use, e.g. titleView is the author line, captionView the title, timestampView "view details".
 */
public final class ItemViewBinding implements ViewBinding {
    /**
     * Returned by getRoot as the binding's root view.
     */
    public final RoundedFrameLayout root;
    public final TextView titleView;
    public final SolvirelImageView coverImage;
    /**
     * The constraint layout that the item content sits in.
     */
    public final ConstraintLayout contentLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * The horizontal container holding the two action buttons.
     */
    public final LinearLayoutCompat actionsLayout;
    public final TextView subtitleView;
    /**
     * Feedback tooltip shown over the quick view.
     */
    public final DocumentFeedbackQuickViewTooltip feedbackTooltip;
    /**
     * Shows restrictions that apply to the document.
     */
    public final DocumentRestrictionsView restrictionsView;
    /**
     * Document header view placed at the top of the item.
     */
    public final DocumentHeader header;
    /**
     * footerBinding and statusBinding are nested binding and holder objects rather than
     * plain views.
     */
    public final QuickviewShimmerBinding footerBinding;
    /**
     * Carousel of categories rendered inside the item.
     */
    public final CategoriesCarouselView categoriesCarousel;
    public final SolvirelImageView secondaryImage;
    public final SubscriptionPlanViewHolder statusBinding;
    /**
     * The text fields declared from here to timestampView are all component TextView instances,
     * apart from the images and plain views between them.
     */
    public final TextView metadataView;
    public final TextView priceView;
    public final TextView badgeTextView;
    /**
     * Plain View, used as a divider line between sections.
     */
    public final View dividerView;
    public final SolvirelImageView thumbnailImage;
    /**
     * Scroll container, so content taller than the frame remains reachable.
     */
    public final NestedScrollView scrollView;
    /**
     * Dedicated thumbnail view, separate from the two SolvirelImageView images.
     */
    public final ThumbnailView thumbnailView;
    /**
     * Plain View layered over the content as an overlay.
     */
    public final View overlayView;
    public final TextView captionView;
    public final TextView timestampView;

    /**
     * Arguments are assigned to fields in the same order they are declared, so a caller passing
     * views must follow this exact sequence; two arguments of the same type, such as two Buttons,
     * can be swapped without any compile error.
     */
    public ItemViewBinding(RoundedFrameLayout root, TextView titleView, SolvirelImageView coverImage, ConstraintLayout contentLayout, Button primaryButton, Button secondaryButton, LinearLayoutCompat actionsLayout, TextView subtitleView, DocumentFeedbackQuickViewTooltip feedbackTooltip, DocumentRestrictionsView restrictionsView, DocumentHeader header, QuickviewShimmerBinding footerBinding, CategoriesCarouselView categoriesCarousel, SolvirelImageView secondaryImage, SubscriptionPlanViewHolder statusBinding, TextView metadataView, TextView priceView, TextView badgeTextView, View dividerView, SolvirelImageView thumbnailImage, NestedScrollView scrollView, ThumbnailView thumbnailView, View overlayView, TextView captionView, TextView timestampView) {
        this.root = root;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionsLayout = actionsLayout;
        this.subtitleView = subtitleView;
        this.feedbackTooltip = feedbackTooltip;
        this.restrictionsView = restrictionsView;
        this.header = header;
        this.footerBinding = footerBinding;
        this.categoriesCarousel = categoriesCarousel;
        this.secondaryImage = secondaryImage;
        this.statusBinding = statusBinding;
        this.metadataView = metadataView;
        this.priceView = priceView;
        this.badgeTextView = badgeTextView;
        this.dividerView = dividerView;
        this.thumbnailImage = thumbnailImage;
        this.scrollView = scrollView;
        this.thumbnailView = thumbnailView;
        this.overlayView = overlayView;
        this.captionView = captionView;
        this.timestampView = timestampView;
    }

    /**
     * Satisfies ViewBinding by exposing the root frame layout.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
