/*
 * Builds the pages of a homepage hero carousel shown in a ViewPager, with one page per entry of
 * documents. The pager asks c for the page count, has g inflate and bind the page at a position,
 * and later has a remove it. The root view that g returns is the page object, which h compares by
 * identity. Per-document extras come from documentMetadata, and the thumbnail is filled
 * asynchronously by observing viewModel. Taps on a page go to launchDocument, and the companion
 * helpers handle shadows in dark mode, the rating bar and setting images through FullStory.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import java.util.UUID

class HomepageHeroAdapter(val fragment: AnalyticsFragment) : igc() {

    /**
     * Both the page count and every position that g reads come from this list, so a position at or
     * past its size throws IndexOutOfBoundsException.
     */
    var documents: ArrayList<Document> = ArrayList()
    /**
     * Keyed by the document's serverId as a string; each value is read as a map with optional
     * "tagline" and "color" strings, and a missing key means neither is applied.
     */
    var documentMetadata: Map<String, Any?> = mapOf()
    var clientTag: UUID? = null
    /**
     * Created lazily by the fragment-scoped viewModels delegate, so the fragment shares it and it
     * is first built when g runs.
     */
    val viewModel: ViewCacheViewModel by fragment.viewModels()

    // Whether the given page view belongs to the given page object
    override fun h(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    // Number of pages
    override fun c(): Int {
        return documents.size
    }

    // Inflates and binds the hero page for the document at [position]
    override fun g(container: ViewPager, position: Int): Any? {
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.homepage_hero, container, false)

        val binding = HomepageHeroBinding.bind(view)
        val document = documents[position]
        // An absent entry or key yields null, but a value that is not a Map, or a tagline or color
        // that is not a String, makes these casts throw ClassCastException.
        val tagline = (documentMetadata[document.serverId.toString()] as Map<*, *>?)?.get("tagline") as String?
        val color = (documentMetadata[document.serverId.toString()] as Map<*, *>?)?.get("color") as String?

        viewModel.observeDocument(document.serverId, fragment.viewLifecycleOwner, { model -> binding.homepageHeroThumbnail.setModel(model) }, null)
        // Audiobooks and podcast series get square art at a fixed height, and every other type
        // uses its own width and height.
        binding.homepageHeroThumbnail.setAspectRatioType(if (document.isAudioBook || document.isPodcastSeries) AspectRatioType.SQUARE_FIXED_HEIGHT else AspectRatioType.CUSTOM_WIDTH_AND_HEIGHT)
        // Returning true consumes long presses, so a long press does not open the document.
        binding.homepageHeroThumbnail.setOnLongClickListener { true }
        // The thumbnail and the page background open the document normally, and only the
        // call-to-action button asks for direct reading.
        binding.homepageHeroThumbnail.setOnClickListener { launchDocument(document, false) }
        binding.homepageHeroCta.setOnClickListener { launchDocument(document, true) }
        binding.root.setOnClickListener { launchDocument(document, false) }
        // Hidden up front because only the publication_issue branch below shows a subtitle.
        binding.homepageHeroSubtitle.setVisibility(View.GONE)

        // The type picks the button label and the shadow images. Ratings appear only for book,
        // sheet_music and audiobook, and document and publication_issue turn thumbnail metadata
        // off. Podcast uses a single podcast shadow instead of the three edge shadows.
        when (document.documentType) {
            "book", "sheet_music" -> {
                binding.homepageHeroCta.setText(container.context.getString(R.string.read_now))
                bindRating(document.rating, binding.homepageHeroStarRatingAverage)
                setImageIfOnline(binding.homepageHeroShadowLeft, 2131230902)
                setImageIfOnline(binding.homepageHeroShadowRight, 2131230903)
                setImageIfOnline(binding.homepageHeroShadowBottom, 2131230901)
            }
            "audiobook" -> {
                binding.homepageHeroCta.setText(container.context.getString(R.string.listen_now))
                bindRating(document.rating, binding.homepageHeroStarRatingAverage)
                setImageIfOnline(binding.homepageHeroShadowLeft, 2131230902)
                setImageIfOnline(binding.homepageHeroShadowRight, 2131230903)
                setImageIfOnline(binding.homepageHeroShadowBottom, 2131230901)
            }
            "document" -> {
                binding.homepageHeroCta.setText(container.context.getString(R.string.read_now))
                binding.homepageHeroThumbnail.setShowMetadata(false)
                setImageIfOnline(binding.homepageHeroShadowLeft, 2131231033)
                setImageIfOnline(binding.homepageHeroShadowRight, 2131231034)
                setImageIfOnline(binding.homepageHeroShadowBottom, 2131231032)
            }
            "publication_issue" -> {
                binding.homepageHeroCta.setText(container.context.getString(R.string.read_now))
                binding.homepageHeroSubtitle.setVisibility(View.VISIBLE)
                binding.homepageHeroSubtitle.setText(fragment.getString(R.string.hero_banner_magazine_subtitle, document.title))
                binding.homepageHeroThumbnail.setShowMetadata(false)
                setImageIfOnline(binding.homepageHeroShadowLeft, 2131230902)
                setImageIfOnline(binding.homepageHeroShadowRight, 2131230903)
                setImageIfOnline(binding.homepageHeroShadowBottom, 2131230901)
            }
            "podcast_episode" -> {
                binding.homepageHeroCta.setText(container.context.getString(R.string.listen_now))
                setImageIfOnline(binding.homepageHeroShadowLeft, 2131230902)
                setImageIfOnline(binding.homepageHeroShadowRight, 2131230903)
                setImageIfOnline(binding.homepageHeroShadowBottom, 2131230901)
            }
            "podcast" -> {
                binding.homepageHeroCta.setText(container.context.getString(R.string.view_all_episodes_sentence_case))
                setImageIfOnline(binding.homepageHeroPodcastShadow, 2131231560)
            }
            else -> {
                binding.homepageHeroCta.setText(container.context.getString(R.string.read_now))
                setImageIfOnline(binding.homepageHeroShadowLeft, 2131230902)
                setImageIfOnline(binding.homepageHeroShadowRight, 2131230903)
                setImageIfOnline(binding.homepageHeroShadowBottom, 2131230901)
            }
        }
        binding.homepageHeroSave.setDocument(document, FeedModuleType.homepage_hero)

        // The metadata tagline comes first, then the publisher name for magazine issues, then the
        // document title.
        if (tagline != null) binding.homepageHeroTagline.setText(tagline)
        else if (document.documentType == "publication_issue") binding.homepageHeroTagline.setText(document.publisher?.nameOrUsername)
        else binding.homepageHeroTagline.setText(document.title)

        val resId = when {
            document.isBook -> R.string.content_description_document_type_book
            document.isPodcastEpisode -> R.string.content_description_document_type_podcast_episode
            document.isPodcastSeries -> R.string.content_description_document_type_podcast_series
            document.isAudioBook -> R.string.content_description_document_type_audiobook
            else -> null
        }
        // The spoken label is type, then title, then tagline. For a book titled Dune with tagline
        // New picks, it reads the book type string followed by "Dune. New picks". With no known
        // type and no title, for example documentType "document", it falls back to "document. "
        // plus any tagline.
        val title = resId?.let { "${binding.root.resources.getString(resId)}. " } ?: ""
        val documentTitle = document.title?.let { "$it. " } ?: if (title.isEmpty()) "${document.documentType}. " else ""
        val output = "$title$documentTitle${tagline ?: ""}"
        binding.root.contentDescription = output
        // The thumbnail is hidden from accessibility so that screen readers announce only the
        // page's combined description.
        binding.homepageHeroThumbnail.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // The metadata color tints the banner only outside dark mode; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (color != null && !DocumentMapper.isDarkMode(SolvirelApp.instance)) binding.homepageHeroBackgroundBanner.setBackgroundColor(Color.parseColor(color))
        // When labelStyleOf gives null, applyStyle receives null.
        labelStyleOf(document.catalogTier, document.isUnlocked, document.isCanonical).let { binding.homepageHeroCatalogLabel.applyStyle(it?.labelStyle) }

        // The page is inserted at index 0 and returned as the page object, which h matches by
        // identity and a casts back to View for removal.
        container.addView(binding.root, 0)
        return binding.root
    }

    // Removes the page view of the given page object
    override fun a(container: ViewPager, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Opens the document through DocumentLauncher with the host fragment's activity and the
     * homepage_hero referrer; requireActivity throws IllegalStateException if the fragment is
     * detached when the tap arrives.
     */
    fun launchDocument(document: Document, directReading: Boolean) {
        DocumentLauncher.create(fragment.requireActivity()).run {
            setDocument(document)
            title = document.title
            referrer = "homepage_hero"
            this.directReading = directReading
            launch()
        }
    }

    companion object {
        @JvmStatic
        fun setImageIfOnline(image: SolvirelImageView, imageRes: Int) {
            // In dark mode the view is left as the layout set it; otherwise it is made visible and
            // given the resource.
            if (!DocumentMapper.isDarkMode(image.context)) {
                image.setVisibility(View.VISIBLE)
                setImageResourceChecked(image, imageRes)
            }
        }

        @JvmStatic
        fun bindRating(averageRating: DocumentRating?, averageRatingValue: RatingBar) {
            // The bar shows only with at least one rating and an average of 4.0 or more, so 4.2
            // over 10 ratings shows it, while 3.9, or zero ratings, hides it.
            if (averageRating != null && averageRating.ratingsCount > 0 && averageRating.averageRating >= 4.0f) {
                averageRatingValue.run {
                    rating = averageRating.averageRating
                    FS.setAccessibilityDelegate(this, AccessibilityDelegateAdapter(1, this))
                    visible = true
                }
            } else {
                averageRatingValue.visibility = View.GONE
            }
        }

        // Routes image resources through FullStory when the view is an ImageView
        @JvmStatic
        fun setImageResourceChecked(image: AppCompatImageView, imageRes: Int) {
            if (image is ImageView) {
                FS.Resources_setImageResource(image, imageRes)
                // Returning here keeps the plain call below from setting the resource a second
                // time.
                return
            }
            image.setImageResource(imageRes)
        }
    }
}
