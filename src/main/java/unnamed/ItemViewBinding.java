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
 */
public final class ItemViewBinding implements ViewBinding {
    public final RoundedFrameLayout root;
    public final TextView captionView;
    public final SolvirelImageView coverImageView;
    public final ConstraintLayout contentLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayoutCompat buttonContainer;
    public final TextView deadlineTextView;
    public final DocumentFeedbackQuickViewTooltip feedbackTooltip;
    public final DocumentRestrictionsView restrictionsView;
    public final DocumentHeader documentHeader;
    /**
     * shimmerBinding and subscriptionPlanHolder are nested binding and holder objects rather than
     * plain views.
     */
    public final ShimmerBinding shimmerBinding;
    public final CategoriesCarouselView categoriesCarousel;
    public final SolvirelImageView secondaryImageView;
    public final SubscriptionPlanViewHolder subscriptionPlanHolder;
    public final TextView metadataTextView;
    public final TextView subtitleTextView;
    public final TextView summaryTextView;
    public final View dividerView;
    public final SolvirelImageView iconImageView;
    public final NestedScrollView scrollView;
    public final ThumbnailView thumbnailView;
    public final View overlayView;
    public final TextView titleTextView;
    public final TextView footerTextView;

    /**
     * Stores every argument as given with no null checks. A null argument stays null in its field,
     * so callers must check optional views before use.
     */
    public ItemViewBinding(RoundedFrameLayout root, TextView captionView, SolvirelImageView coverImageView, ConstraintLayout contentLayout, Button primaryButton, Button secondaryButton, LinearLayoutCompat buttonContainer, TextView deadlineTextView, DocumentFeedbackQuickViewTooltip feedbackTooltip, DocumentRestrictionsView restrictionsView, DocumentHeader documentHeader, ShimmerBinding shimmerBinding, CategoriesCarouselView categoriesCarousel, SolvirelImageView secondaryImageView, SubscriptionPlanViewHolder subscriptionPlanHolder, TextView metadataTextView, TextView subtitleTextView, TextView summaryTextView, View dividerView, SolvirelImageView iconImageView, NestedScrollView scrollView, ThumbnailView thumbnailView, View overlayView, TextView titleTextView, TextView footerTextView) {
        this.root = root;
        this.captionView = captionView;
        this.coverImageView = coverImageView;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonContainer = buttonContainer;
        this.deadlineTextView = deadlineTextView;
        this.feedbackTooltip = feedbackTooltip;
        this.restrictionsView = restrictionsView;
        this.documentHeader = documentHeader;
        this.shimmerBinding = shimmerBinding;
        this.categoriesCarousel = categoriesCarousel;
        this.secondaryImageView = secondaryImageView;
        this.subscriptionPlanHolder = subscriptionPlanHolder;
        this.metadataTextView = metadataTextView;
        this.subtitleTextView = subtitleTextView;
        this.summaryTextView = summaryTextView;
        this.dividerView = dividerView;
        this.iconImageView = iconImageView;
        this.scrollView = scrollView;
        this.thumbnailView = thumbnailView;
        this.overlayView = overlayView;
        this.titleTextView = titleTextView;
        this.footerTextView = footerTextView;
    }

    /**
     * Returns the RoundedFrameLayout root that contains every other view in this binding.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
