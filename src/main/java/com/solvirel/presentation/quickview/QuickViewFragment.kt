/*
 * Shows a document's quick view in a bottom sheet dialog. onCreateView inflates the layout, checks
 * that each required child view is present and packs them into an ItemViewBinding, or returns no
 * view when one is missing. onViewCreated then attaches a BottomSheetSlideController to the
 * dialog, wires click and touch listeners, and subscribes eighteen view model streams, each
 * through a QuickViewObserver with its own mode. onDestroy hides and drops the controller and,
 * unless the activity is only being recreated, starts a view model call on a scope that outlives
 * the fragment. The remaining public methods build spanned text or fill CTA buttons; nothing in
 * this class calls them.
 */
package com.solvirel.presentation.quickview

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvirel.app.SolvirelApp
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.BaseTooltip
import com.solvirel.presentation.document.DocumentRestrictionsView
import com.solvirel.presentation.document.feedback.DocumentFeedbackQuickViewTooltip
import com.solvirel.presentation.modules.document_list_item.DocumentHeader
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.Button
import component.RoundedFrameLayout
import component.SolvirelImageView
import component.TextView
import unnamed.ActionState
import unnamed.AppEventsHelper
import unnamed.brandFontForStyle
import unnamed.getWindowVisibleHeight
import unnamed.AuthorItem
import unnamed.BottomSheetSlideController
import unnamed.ClickCallback
import unnamed.ClickableSpan
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.tintedDrawable
import unnamed.ErrorReporter
import unnamed.FragmentHolder
import unnamed.ItemClickCallback
import unnamed.ItemViewBinding
import unnamed.LinkSpan
import unnamed.LiveDataObserver
import unnamed.QuickViewClickListener
import unnamed.resumeQuickView
import kotlinx.coroutines.launch
import unnamed.QuickViewObserver
import unnamed.QuickViewViewModel
import unnamed.ResourceUtils
import unnamed.QuickviewShimmerBinding
import unnamed.SubscriptionPlanViewHolder
import unnamed.TouchListener
import unnamed.TypefaceCache
import unnamed.TypefaceSpan
import unnamed.TooltipPlacement
import unnamed.ViewFinder
import unnamed.ViewModelLazyProvider
import unnamed.ViewUtils2

/**
 * Relies on BottomSheetDialogFragment creating a BottomSheetDialog, since onViewCreated casts the
 * dialog to that type; an override of onCreateDialog returning another dialog class would make
 * that cast throw ClassCastException.
 */
class QuickViewFragment : BottomSheetDialogFragment() {

    companion object {
        @JvmField
        val viewTypeFactory: AppEventsHelper = AppEventsHelper(22)

        /**
         * Replaces every ASCII space with U+00A0 so a TextView will not break the line at those
         * spaces; for example "New York Times" becomes one unbreakable run. Tabs, newlines and
         * other whitespace are left as they are.
         */
        @JvmStatic
        fun withNonBreakingSpaces(str: String): String {
            return str.replace(' ', '\u00a0')
        }

    }

    /**
     * Assigned once, at the end of onCreateView and only after every required lookup succeeded;
     * reading it earlier, or after a lookup failed, throws UninitializedPropertyAccessException.
     * onViewCreated reads it without checks, which holds because the fragment manager calls
     * onViewCreated only when onCreateView returned a view.
     */
    lateinit var binding: ItemViewBinding

    /**
     * Holds the controller created in onViewCreated, which has already had onShow called;
     * onDestroy calls onHide on it and resets it to null. It stays null when no view was created.
     */
    @JvmField
    var drawerController: BottomSheetSlideController? = null

    @JvmField
    var documentKey: String? = null

    /** The author line's prefix (QuickViewObserver mode 10), put before the author list (mode 11). */
    var authorPrefix: String = ""

    /**
     * Read from the application's resources when this fragment object is constructed; a fragment
     * recreated after a configuration change reads it again. bindCtaButton uses it to pick
     * tabletText over text.
     */
    @JvmField
    val isTablet = SolvirelApp.instance.getResources().getBoolean(R.bool.is_tablet)

    /**
     * Puts the quickview_metadata_divider string in front of sequence only when similarLiveData
     * currently holds a non-null value; otherwise sequence is returned as the same object. With a
     * divider D and sequence "12 pages" the result is D followed by "12 pages", built in a
     * SpannableStringBuilder so spans already on sequence are kept.
     */
    fun prependDivider(sequence: CharSequence): CharSequence {
        return if (viewModel.similarLiveData.value != null) {
            SpannableStringBuilder(getString(R.string.quickview_metadata_divider)).append(sequence)
        } else {
            sequence
        }
    }

    /**
     * Resolved lazily through ViewModelLazyProvider on first access; onDestroy forces that access
     * on the main thread before starting its coroutine.
     */
    val viewModel: QuickViewViewModel by ViewModelLazyProvider(QuickViewViewModel::class)

    /**
     * Looks up every child the screen needs, in a fixed order. The first missing required view is
     * reported through ErrorReporter.fail with its resource name and the method returns null, so
     * the fragment has no view, binding stays unset and onViewCreated is not called. Views later
     * in the order are never looked up in that case.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the layout's root must be a RoundedFrameLayout, since it is cast to that type before
        // being returned.
        val rootView = inflater.inflate(R.layout.content_quickview, container, false)
        // Pattern for every required view: as T? gives null only when ViewFinder finds nothing,
        // while a view of another class would throw ClassCastException; on null the id's resource
        // name goes to ErrorReporter.fail and onCreateView returns null.
        val author = ViewFinder.findView(R.id.author, rootView) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.author))
            return null
        }
        val closeButton = ViewFinder.findView(R.id.closeButton, rootView) as SolvirelImageView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.closeButton))
            return null
        }
        val contentContainer = ViewFinder.findView(R.id.container, rootView) as ConstraintLayout? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.container))
            return null
        }
        val ctaButton1 = ViewFinder.findView(R.id.ctaButton1, rootView) as Button? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.ctaButton1))
            return null
        }
        val ctaButton2 = ViewFinder.findView(R.id.ctaButton2, rootView) as Button? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.ctaButton2))
            return null
        }
        val ctaContainer = ViewFinder.findView(R.id.ctaContainer, rootView) as LinearLayoutCompat? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.ctaContainer))
            return null
        }
        val description = ViewFinder.findView(R.id.description, rootView) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.description))
            return null
        }
        val documentFeedbackTooltip =
            ViewFinder.findView(R.id.documentFeedbackTooltip, rootView) as DocumentFeedbackQuickViewTooltip? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.documentFeedbackTooltip))
                return null
            }
        val documentRestrictions =
            ViewFinder.findView(R.id.documentRestrictions, rootView) as DocumentRestrictionsView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.documentRestrictions))
                return null
            }
        val header = ViewFinder.findView(R.id.header, rootView) as DocumentHeader? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.header))
            return null
        }
        // Left untyped because it first serves as the search root for the shimmer children; it is
        // cast to ShimmerFrameLayout partway through those lookups.
        val includeShimmer = ViewFinder.findView(R.id.include_shimmer, rootView) ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.include_shimmer))
            return null
        }
        // Shimmer placeholders are searched inside includeShimmer, not rootView, so each id
        // resolves within that included layout.
        val authorBlank = ViewFinder.findView(R.id.authorBlank, includeShimmer) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                .getResourceName(R.id.authorBlank))
            return null
        }
        val descriptionShimmer1 =
            ViewFinder.findView(R.id.descriptionShimmer1, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.descriptionShimmer1))
                return null
            }
        val descriptionShimmer2 =
            ViewFinder.findView(R.id.descriptionShimmer2, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.descriptionShimmer2))
                return null
            }
        val descriptionShimmer3 =
            ViewFinder.findView(R.id.descriptionShimmer3, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.descriptionShimmer3))
                return null
            }
        val descriptionShimmer4 =
            ViewFinder.findView(R.id.descriptionShimmer4, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.descriptionShimmer4))
                return null
            }
        val descriptionShimmer5 =
            ViewFinder.findView(R.id.descriptionShimmer5, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.descriptionShimmer5))
                return null
            }
        val descriptionShimmer6 =
            ViewFinder.findView(R.id.descriptionShimmer6, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.descriptionShimmer6))
                return null
            }
        val descriptionShimmer7 =
            ViewFinder.findView(R.id.descriptionShimmer7, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.descriptionShimmer7))
                return null
            }
        val descriptionShimmer8 =
            ViewFinder.findView(R.id.descriptionShimmer8, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.descriptionShimmer8))
                return null
            }
        val followTextShimmer =
            ViewFinder.findView(R.id.followTextShimmer, includeShimmer) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.followTextShimmer))
                return null
            }
        // Presence-only check: the view must exist in the shimmer layout, yet no reference is kept
        // and the binding does not receive it. The same holds for metadataLayoutShimmer and
        // viewDetailsShimmer.
        if ((ViewFinder.findView(R.id.interestsCarouselShimmer, includeShimmer) as LinearLayoutCompat?) == null) {
            ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                .getResourceName(R.id.interestsCarouselShimmer))
            return null
        }
        if ((ViewFinder.findView(R.id.metadataLayoutShimmer, includeShimmer) as TextView?) == null) {
            ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                .getResourceName(R.id.metadataLayoutShimmer))
            return null
        }
        val narratorShimmer = ViewFinder.findView(R.id.narratorShimmer, includeShimmer) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                .getResourceName(R.id.narratorShimmer))
            return null
        }
        val publisherLogoImageShimmer =
            ViewFinder.findView(R.id.publisherLogoImageShimmer, includeShimmer) ?: run {
                ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                    .getResourceName(R.id.publisherLogoImageShimmer))
                return null
            }
        // Unguarded cast: the include_shimmer view must be a ShimmerFrameLayout, or this throws
        // ClassCastException instead of going through ErrorReporter.
        val shimmerView = includeShimmer as ShimmerFrameLayout
        val ratingShimmer = ViewFinder.findView(R.id.ratingShimmer, includeShimmer) ?: run {
            ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                .getResourceName(R.id.ratingShimmer))
            return null
        }
        val titleBlank = ViewFinder.findView(R.id.titleBlank, includeShimmer) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                .getResourceName(R.id.titleBlank))
            return null
        }
        if ((ViewFinder.findView(R.id.viewDetailsShimmer, includeShimmer) as TextView?) == null) {
            ErrorReporter.fail("Missing required view with ID: " + includeShimmer.getResources()
                .getResourceName(R.id.viewDetailsShimmer))
            return null
        }
        // shimmerView is both the first and the fourteenth argument, so those two parameters
        // receive the same ShimmerFrameLayout instance; the order has to follow the constructor's,
        // as many parameters share the TextView type and a swap would still compile.
        val shimmerBinding = QuickviewShimmerBinding(
            shimmerView,
            authorBlank,
            descriptionShimmer1,
            descriptionShimmer2,
            descriptionShimmer3,
            descriptionShimmer4,
            descriptionShimmer5,
            descriptionShimmer6,
            descriptionShimmer7,
            descriptionShimmer8,
            followTextShimmer,
            narratorShimmer,
            publisherLogoImageShimmer,
            shimmerView,
            ratingShimmer,
            titleBlank
        )
        val interestsCarousel =
            ViewFinder.findView(R.id.interestsCarousel, rootView) as CategoriesCarouselView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.interestsCarousel))
                return null
            }
        val menuButton = ViewFinder.findView(R.id.menuButton, rootView) as SolvirelImageView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.menuButton))
            return null
        }
        // Root of the metadata section: its children up to thumbUpRating are searched inside it,
        // and it is cast to ConstraintLayout when the SubscriptionPlanViewHolder is built.
        val metadata = ViewFinder.findView(R.id.metadata, rootView) ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.metadata))
            return null
        }
        val alternateText = ViewFinder.findView(R.id.alternateText, metadata) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                .getResourceName(R.id.alternateText))
            return null
        }
        val articlePublicationIcon =
            ViewFinder.findView(R.id.articlePublicationIcon, metadata) as SolvirelImageView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                    .getResourceName(R.id.articlePublicationIcon))
                return null
            }
        val articlePublicationName =
            ViewFinder.findView(R.id.articlePublicationName, metadata) as TextView? ?: run {
                ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                    .getResourceName(R.id.articlePublicationName))
                return null
            }
        // Optional views: these may be absent from the layout
        val followStar = ViewFinder.findView(R.id.followStar, metadata) as SolvirelImageView?
        val followText = ViewFinder.findView(R.id.followText, metadata) as TextView?
        val ratingContainer = ViewFinder.findView(R.id.ratingContainer, metadata) as LinearLayout? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                .getResourceName(R.id.ratingContainer))
            return null
        }
        val ratingCount = ViewFinder.findView(R.id.ratingCount, metadata) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                .getResourceName(R.id.ratingCount))
            return null
        }
        val starRating = ViewFinder.findView(R.id.starRating, metadata) as RatingBar? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                .getResourceName(R.id.starRating))
            return null
        }
        // Presence-only: the barrier must exist but is not passed on.
        if ((ViewFinder.findView(R.id.thumbBarrier, metadata) as Barrier?) == null) {
            ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                .getResourceName(R.id.thumbBarrier))
            return null
        }
        val thumbDownRating = ViewFinder.findView(R.id.thumbDownRating, metadata) as SolvirelImageView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                .getResourceName(R.id.thumbDownRating))
            return null
        }
        val thumbPercent = ViewFinder.findView(R.id.thumbPercent, metadata) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                .getResourceName(R.id.thumbPercent))
            return null
        }
        val thumbUpRating = ViewFinder.findView(R.id.thumbUpRating, metadata) as SolvirelImageView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + metadata.getResources()
                .getResourceName(R.id.thumbUpRating))
            return null
        }
        // followStar and followText may be null here, unlike every other argument, so this holder
        // can receive null for those two. The cast of metadata is unguarded and throws
        // ClassCastException if that view is not a ConstraintLayout.
        val ratingSection = SubscriptionPlanViewHolder(
            metadata as ConstraintLayout,
            alternateText,
            articlePublicationIcon,
            articlePublicationName,
            followStar,
            followText,
            ratingContainer,
            ratingCount,
            starRating,
            thumbDownRating,
            thumbPercent,
            thumbUpRating
        )
        // The remaining lookups search rootView again.
        val metadataText = ViewFinder.findView(R.id.metadataText, rootView) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.metadataText))
            return null
        }
        val narrator = ViewFinder.findView(R.id.narrator, rootView) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.narrator))
            return null
        }
        val plusPlanInfoText = ViewFinder.findView(R.id.plusPlanInfoText, rootView) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.plusPlanInfoText))
            return null
        }
        // publisherLogoBarrier and thumbnailBarrier are kept as plain View references without a
        // cast, so any view class satisfies them.
        val publisherLogoBarrier =
            ViewFinder.findView(R.id.publisher_logo_barrier, rootView) ?: run {
                ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.publisher_logo_barrier))
                return null
            }
        val publisherLogoImage = ViewFinder.findView(R.id.publisherLogoImage, rootView) as SolvirelImageView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.publisherLogoImage))
            return null
        }
        val scrollView = ViewFinder.findView(R.id.scrollView, rootView) as NestedScrollView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.scrollView))
            return null
        }
        // Presence-only: shadow must exist but is not kept.
        if ((ViewFinder.findView(R.id.shadow, rootView) as SolvirelImageView?) == null) {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.shadow))
            return null
        }
        val thumbnail = ViewFinder.findView(R.id.thumbnail, rootView) as ThumbnailView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.thumbnail))
            return null
        }
        val thumbnailBarrier = ViewFinder.findView(R.id.thumbnailBarrier, rootView) ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.thumbnailBarrier))
            return null
        }
        val title = ViewFinder.findView(R.id.title, rootView) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.title))
            return null
        }
        val viewDetails = ViewFinder.findView(R.id.viewDetails, rootView) as TextView? ?: run {
            ErrorReporter.fail("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.viewDetails))
            return null
        }
        // Same object as rootView; the unguarded cast makes RoundedFrameLayout the required type
        // of the layout's root.
        val rootLayout = rootView as RoundedFrameLayout
        // Reached only after all lookups passed. Positional arguments must match ItemViewBinding's
        // constructor order; swapping two TextView arguments would still compile and bind the
        // wrong views.
        binding = ItemViewBinding(
            rootLayout,
            author,
            closeButton,
            contentContainer,
            ctaButton1,
            ctaButton2,
            ctaContainer,
            description,
            documentFeedbackTooltip,
            documentRestrictions,
            header,
            shimmerBinding,
            interestsCarousel,
            menuButton,
            ratingSection,
            metadataText,
            narrator,
            plusPlanInfoText,
            publisherLogoBarrier,
            publisherLogoImage,
            scrollView,
            thumbnail,
            thumbnailBarrier,
            title,
            viewDetails
        )
        // Returning a non-null view is what lets onViewCreated run.
        return rootLayout
    }

    /**
     * Runs only after onCreateView returned a view, so binding is set. Attaches the slide
     * controller first, then wires listeners, then registers all observers.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // getDimension gives pixels as a float, scaled for screen density; it goes to the
        // controller as the fifth argument, beside the window's visible height.
        val maxDrawerHeight = resources.getDimension(R.dimen.quickview_drawer_default_height)
        // The dialog must be a BottomSheetDialog. The controller gets the window's visible height at
        // this moment, so later size changes are not seen here.
        val controller = BottomSheetSlideController(
            dialog as com.google.android.material.bottomsheet.BottomSheetDialog,
            getWindowVisibleHeight(requireActivity()),
            binding.actionsLayout,
            binding.scrollView,
            maxDrawerHeight,
            false
        )
        // onShow is called once, right after construction; the matching onHide happens in
        // onDestroy through drawerController.
        controller.onShow()
        drawerController = controller
        val timestampView = binding.timestampView
        // Each view gets its own QuickViewClickListener holding this fragment and a number from 0
        // to 8; that number is the only argument that differs between these listeners.
        binding.contentLayout.setOnClickListener(QuickViewClickListener(this, 0))
        binding.captionView.setOnClickListener(QuickViewClickListener(this, 1))
        binding.thumbnailView.setOnClickListener(QuickViewClickListener(this, 2))
        timestampView.setOnClickListener(QuickViewClickListener(this, 3))
        binding.coverImage.setOnClickListener(QuickViewClickListener(this, 4))
        binding.secondaryImage.setOnClickListener(QuickViewClickListener(this, 5))
        binding.restrictionsView.onLearnMoreCLickListener = QuickViewClickListener(this, 6)
        // Places the feedback tooltip at TooltipPlacement.TOP_RIGHT with right set to
        // spacing_large, rounded to whole pixels by getDimensionPixelSize.
        binding.feedbackTooltip.positionTooltip(
            TooltipPlacement.TOP_RIGHT,
            right = resources.getDimensionPixelSize(R.dimen.spacing_large)
        )
        // Bitwise OR adds the underline while keeping whatever paint flags the view already had;
        // assigning the constant alone would clear them.
        timestampView.setPaintFlags(timestampView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        // The casts below fix the widget classes the layout must supply: a RatingBar that gets a
        // touch listener and two SolvirelImageView click targets; any other class throws
        // ClassCastException here.
        val statusBinding = binding.statusBinding
        (statusBinding.selectedIcon as RatingBar).setOnTouchListener(TouchListener(6, this))
        (statusBinding.trialUnlocksCount as SolvirelImageView).setOnClickListener(
            QuickViewClickListener(this, 7)
        )
        (statusBinding.subscribeButton as SolvirelImageView).setOnClickListener(
            QuickViewClickListener(this, 8)
        )
        // Every stream is observed with the view lifecycle owner, so observers are removed when
        // the view is destroyed and a recreated view registers a fresh set without duplicates.
        // Each wraps QuickViewObserver(this, mode) in LiveDataObserver with the same argument 13;
        // modes run 9 to 17 and then 0 to 8, eighteen different values for eighteen streams.
        viewModel.loadingLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 9), 13)
        )
        viewModel.errorLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 10), 13)
        )
        viewModel.contentLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 11), 13)
        )
        viewModel.progressLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 12), 13)
        )
        viewModel.offlineLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 13), 13)
        )
        viewModel.retryLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 14), 13)
        )
        viewModel.actionsFlow.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 15), 13)
        )
        viewModel.bookmarkLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 16), 13)
        )
        viewModel.shareLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 17), 13)
        )
        viewModel.downloadFlow.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 0), 13)
        )
        viewModel.relatedLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 1), 13)
        )
        viewModel.readLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 2), 13)
        )
        viewModel.saveLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 3), 13)
        )
        viewModel.titleLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 4), 13)
        )
        viewModel.feedbackEnabledState.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 5), 13)
        )
        viewModel.feedbackLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 6), 13)
        )
        viewModel.publisherLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 7), 13)
        )
        // prependDivider reads this same stream's current value, so a divider is added only while
        // similarLiveData holds a non-null value.
        viewModel.similarLiveData.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(QuickViewObserver(this, 8), 13)
        )
        ViewUtils2.toggle(this.binding.secondaryImage, true)
    }

    /**
     * Runs on every destroy, including when the activity is recreated; only the view model call is
     * limited to destroys where the activity is not being recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        // isChangingConfigurations is true while the activity is torn down to be recreated, for
        // example on rotation; the view model call is skipped then.
        if (!requireActivity().isChangingConfigurations) {
            // Resolves the lazy delegate on the main thread before the coroutine starts, and lets
            // the coroutine capture only the view model, not the fragment.
            val quickViewModel = this.viewModel
            // Runs the view model cleanup outside of the fragment's lifecycle
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                // The new scope is not stored or tied to any Job that gets cancelled, so
                // resumeQuickView(10) runs on the IO dispatcher to completion even after the
                // fragment and activity are gone.
                quickViewModel.resumeQuickView(10)
            }
        }
        // The ?. call skips hiding when no controller was made, as when onCreateView returned
        // null; resetting the field releases the controller and the dialog it holds.
        drawerController?.onHide()
        drawerController = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // savedInstanceState is non-null only when the fragment is restored from saved state, such
        // as after recreation or process death; only then does this instance put itself into
        // FragmentHolder.fragment, replacing whatever was stored there.
        if (savedInstanceState != null) {
            FragmentHolder.fragment = this
        }
    }

    /**
     * A null action leaves the button untouched, keeping its previous text, icon and enabled
     * state. A non-null action enables the button and shows either icon plus text, or text alone.
     * Example: iconRes -1 with isTablet true shows action.tabletText; any other iconRes shows the
     * tinted icon with action.text on every device.
     */
    fun bindCtaButton(button: Button, action: ActionState?) {
        if (action != null) {
            val text = action.text
            val iconRes = action.iconRes
            button.setEnabled(true)
            // -1 means no icon. The icon branch returns early, so tabletText is never used when an
            // icon is present.
            if (iconRes != -1) {
                val iconSize = button.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.default_icon_size)
                // The tinted icon is cached on the button, keyed by its resource id
                var icon = button.getTag(iconRes) as Drawable?
                if (icon == null) {
                    // Tinted with spl_color_mobile_icon_active and sized to default_icon_size in
                    // both width and height.
                    icon = tintedDrawable(
                        button.getContext(),
                        iconRes,
                        R.color.spl_color_mobile_icon_active,
                        iconSize,
                        iconSize
                    )
                }
                // Storing the drawable under iconRes after use means only the first call with a
                // given iconRes creates it; later calls on this button reuse the same Drawable
                // instance.
                button.setDrawableLeftAndText(icon, text)
                button.setTag(iconRes, icon)
                return
            }
            button.setText(if (isTablet) action.tabletText else text)
        }
    }

    /**
     * Starts from str and appends each author name as its own clickable, font-styled span, with ",
     * " between names and nothing after the last. Example: str "By " and authors Ann and Bo give
     * "By Ann, Bo", where "Ann" and "Bo" each carry a LinkSpan and a TypefaceSpan; an empty list
     * returns str alone with no spans added.
     */
    fun buildClickableList(
        str: String?,
        authors: List<AuthorItem>
    ): SpannableStringBuilder {
        val spannableBuilder: SpannableStringBuilder = SpannableStringBuilder(str)
        authors.forEachIndexed { index, item ->
            val context = requireContext()
            val name: String = item.name
            val bold = item.bold
            // Each author gets a callback holding its own item, so a click resolves to that
            // author's AuthorItem rather than to a position.
            val clickCallback = ItemClickCallback(21, item, this)
            val spannable = SpannableString(name)
            val linkSpan = LinkSpan(bold, context, clickCallback)
            val length = name.length
            // Bold authors get the Body1 Bold brand font, the others plain Body1; the font is
            // resolved through TypefaceCache for each author.
            val fontPath = if (bold) brandFontForStyle(R.style.Component_TextView_Body1_Bold) else brandFontForStyle(
                R.style.Component_TextView_Body1
            )
            val typeface = TypefaceCache.getTypeface(
                fontPath,
                context
            )
            // Both spans cover the whole name, 0 to its length, on a standalone SpannableString,
            // so they move with the name when it is appended; the link's exclusive end keeps the
            // following ", " out of the link.
            spannable.setSpan(linkSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(TypefaceSpan(typeface, 1), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.append(spannable)
            // With three authors, separators follow indices 0 and 1 only.
            if (index < authors.size - 1) {
                spannableBuilder.append(", ")
            }
        }

        return spannableBuilder
    }

    /**
     * Puts an icon at the first '~' of textContent and, if clickableSectionLength is positive,
     * makes the text from there clickable and partly bold. Example: "~ Saved offline" with
     * clickableSectionLength 7 gives the icon at 0, bold over "~ Saved" (0 to 7) and a click span
     * from 0 to the end at 15. With no '~' the text comes back without spans and clickCallback is
     * never attached.
     */
    fun buildMetadataWithIcon(
        textContent: String,
        resId: Int,
        clickableSectionLength: Int,
        clickCallback: () -> Unit
    ): SpannableString {
        val icon: Drawable = ResourceUtils.getDrawable(requireContext(), resId)
        val iconSize = getResources().getDimensionPixelSize(R.dimen.quickview_metadata_icon_size)
        val viewClickCallback = ClickCallback(15, clickCallback)
        val text = SpannableString(textContent)
        // '~' marks where the icon is placed
        val index = text.indexOf('~')
        // Only the first '~' is replaced by the icon; any later '~' stays visible as text. indexOf
        // returns -1 when there is none.
        if (index >= 0) {
            // Bounds must be set before the ImageSpan is drawn, because the span sizes itself from
            // the drawable's bounds; here a square of quickview_metadata_icon_size pixels.
            icon.setBounds(0, 0, iconSize, iconSize)
            text.setSpan(ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Precondition: index plus clickableSectionLength must not exceed the text length,
            // since setSpan rejects a span past the end with IndexOutOfBoundsException. Zero or
            // negative lengths skip both the bold and click spans, leaving only the icon.
            if (clickableSectionLength > 0) {
                text.setSpan(StyleSpan(Typeface.BOLD), index, clickableSectionLength + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The click span always reaches the end of the text, whatever
                // clickableSectionLength is; only the bold part is limited by it.
                text.setSpan(ClickableSpan(2, viewClickCallback), index, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return text
    }

}
