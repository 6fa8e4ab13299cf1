/*
 * Routes each value from an observed stream into the quick-view fragment's views. The
 * constructor's mode picks the branch, and that branch casts the value to the type it expects, so
 * a producer that emits the wrong type fails with ClassCastException. Each instance is invoked as
 * a plain function and reads views through fragment.binding, so it must run only while that
 * binding exists. Mode 10 only stores authorPrefix on the fragment, and mode 11 reads it when it
 * builds the author line, so the prefix has to arrive before the authors list for the list to use
 * it.
 */
package unnamed

import androidx.lifecycle.lifecycleScope

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import component.SolvirelImageView
import component.TextView
import com.solvirel.presentation.quickview.QuickViewFragment
import java.util.UUID

/**
 * Implementing (Any?) -> Unit lets an instance be passed wherever a one-argument callback is
 * expected. Modes 0 to 16 have their own branches, and any other mode value falls through to the
 * subtitle branch at the end.
 */
class QuickViewObserver(val fragment: QuickViewFragment, val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 needs a list of at least two states: index 0 drives the primary button
                // and index 1 the secondary one. A one-element list binds the primary button and
                // then throws IndexOutOfBoundsException at viewState[1].
                val viewState = value as List<ActionState>
                val primaryButton = fragment.binding.primaryButton
                // The listener gets the whole list plus its own index, so the click handler looks
                // up the state for its button instead of holding a single state.
                primaryButton.setOnClickListener(QuickViewClickListener2(fragment, viewState, 0))
                fragment.bindCtaButton(primaryButton, viewState[0])
                val secondaryButton = fragment.binding.secondaryButton
                secondaryButton.setOnClickListener(QuickViewClickListener2(fragment, viewState, 1))
                fragment.bindCtaButton(secondaryButton, viewState[1])
            }

            1 -> {
                // A null badge text hides the badge view. A non-null text only sets the text and a
                // click listener built with code 9, without changing the view's visibility here.
                val badgeText = value as CharSequence?
                val badgeTextView = fragment.binding.badgeTextView
                if (badgeText == null) {
                    badgeTextView.visibility = View.GONE
                } else {
                    badgeTextView.text = badgeText
                    badgeTextView.setOnClickListener(QuickViewClickListener(fragment, 9))
                }
            }

            2 -> {
                val badges = value as QuickViewBadges?
                val footerBinding = fragment.binding.footerBinding
                val shimmerContainer = footerBinding.shimmerLayout
                // A null badges value hides the whole shimmer container, which takes every footer
                // badge and star below with it.
                if (badges == null) {
                    shimmerContainer.visibility = View.GONE
                } else {
                    val showBadge1 = badges.showBadge1
                    val showBadge2 = badges.showBadge2
                    val showBadge3 = badges.showBadge3
                    val showBadge4 = badges.showBadge4
                    val showThumbnailBadge = badges.showThumbnailBadge
                    val starCount = badges.starCount
                    // The container is shown first so that the per-badge toggles below act inside
                    // a visible parent.
                    ViewUtils2.setVisible(shimmerContainer, true)
                    ViewUtils2.setVisible(footerBinding.badge1, showBadge1)
                    ViewUtils2.setVisible(footerBinding.badge2, showBadge2)
                    ViewUtils2.setVisible(footerBinding.badge4, showBadge4)
                    ViewUtils2.setVisible(footerBinding.badge3, showBadge3)
                    // One flag drives two views, the thumbnail image in the main binding and the
                    // thumbnail badge in the footer, so they always match.
                    ViewUtils2.setVisible(fragment.binding.thumbnailImage, showThumbnailBadge)
                    ViewUtils2.setVisible(footerBinding.thumbnailBadge, showThumbnailBadge)
                    // The eight star views form a row, and each is shown once starCount reaches
                    // its position. For example, starCount 3 shows star1 to star3 and hides star4
                    // to star8, zero or a negative count hides all eight, and any count above 8
                    // shows all eight.
                    ViewUtils2.setVisible(footerBinding.star1, starCount >= 1)
                    ViewUtils2.setVisible(footerBinding.star2, starCount >= 2)
                    ViewUtils2.setVisible(footerBinding.star3, starCount >= 3)
                    ViewUtils2.setVisible(footerBinding.star4, starCount >= 4)
                    ViewUtils2.setVisible(footerBinding.star5, starCount >= 5)
                    ViewUtils2.setVisible(footerBinding.star6, starCount >= 6)
                    ViewUtils2.setVisible(footerBinding.star7, starCount >= 7)
                    ViewUtils2.setVisible(footerBinding.star8, starCount >= 8)
                }
            }

            3 -> {
                val documentRestrictionsModel2 = value as DocumentRestrictionsModel?
                if (documentRestrictionsModel2 == null) {
                    // A null model returns early without touching the restrictions view, so the
                    // view keeps whatever visibility and content it had before.
                    return
                }
                val restrictionsView = fragment.binding.restrictionsView
                restrictionsView.bindRestriction(documentRestrictionsModel2)
                ViewUtils2.setVisible(restrictionsView, true)
            }

            4 -> {
                // Each emitted string is shown as its own short toast, so the same message emitted
                // twice shows twice.
                val message = value as String
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
            }

            5 -> {
                // The flag maps directly to the secondary image's visibility.
                val isVisible = value as Boolean
                val secondaryImage = fragment.binding.secondaryImage
                ViewUtils2.setVisible(secondaryImage, isVisible)
            }

            6 -> {
                // The tooltip's visibility follows the flag on every emission.
                val showTooltip = value as Boolean
                val feedbackTooltip = fragment.binding.feedbackTooltip
                ViewUtils2.setVisible(feedbackTooltip, showTooltip)
            }

            7 -> {
                // The value is a drawable resource id. requireContext throws IllegalStateException
                // if the fragment is not attached at this point.
                val backgroundRes = value as Int
                fragment.binding.contentLayout.background = androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), backgroundRes)
            }

            8 -> {
                // The nullable badge is handed to the header unchanged, including null.
                val documentBadge = value as DocumentBadge?
                fragment.binding.header.bindItem(documentBadge)
            }

            9 -> {
                val caption = value as String
                // isBlank is true for an empty string and for a string of only whitespace, so both
                // hide the caption views.
                val isBlank = caption.isBlank()
                val binding = fragment.binding
                if (isBlank) {
                    binding.captionView.visibility = View.GONE
                    binding.footerBinding.footerCaption.visibility = View.GONE
                } else {
                    binding.captionView.text = caption
                    binding.footerBinding.footerCaption.text = caption
                }
                // This runs in both branches, so a blank caption is still written as the
                // thumbnail's content description.
                binding.thumbnailView.contentDescription = caption
            }

            10 -> {
                val prefix = value as String
                // No view is touched here; the stored prefix is read later by the mode 11 branch.
                fragment.authorPrefix = prefix
            }

            11 -> {
                val authors = value as List<AuthorItem>
                val isEmpty = authors.isEmpty()
                val binding = fragment.binding
                if (isEmpty) {
                    binding.titleView.visibility = View.GONE
                    // An empty author list also hides footer badge1, which mode 2 toggles too.
                    // Whichever of the two emissions arrives last decides badge1's state.
                    binding.footerBinding.badge1.visibility = View.GONE
                } else {
                    val titleView = binding.titleView
                    ViewUtils2.setVisible(titleView, true)
                    // The prefix and a space come before the clickable names; for example, a
                    // prefix of "By" yields "By " followed by the list.
                    titleView.text = fragment.buildClickableList(fragment.authorPrefix + " ", authors)
                    // LinkMovementMethod is what lets clickable spans in the built text react to
                    // taps; without it the names would render but ignore clicks.
                    titleView.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            12 -> {
                val narrators = value as List<AuthorItem>
                val isEmpty = narrators.isEmpty()
                val binding = fragment.binding
                if (isEmpty) {
                    binding.priceView.visibility = View.GONE
                } else {
                    val priceView = binding.priceView
                    ViewUtils2.setVisible(priceView, true)
                    // Narrators are written into priceView, after the narrated_by string and a
                    // space, and made clickable the same way as the author line.
                    priceView.text = fragment.buildClickableList(fragment.getString(com.solvirel.app.reader0.R.string.narrated_by) + " ", narrators)
                    priceView.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            13 -> {
                val thumbnailKey = value as ThumbnailKey?
                val thumbnailView = fragment.binding.thumbnailView
                // A null key hides the thumbnail and returns before any model or aspect ratio is
                // assigned.
                if (thumbnailKey == null) {
                    thumbnailView.visibility = View.GONE
                    return
                }
                thumbnailView.model = thumbnailKey.model
                // The aspect ratio is mapped by ordinal: 0 becomes CUSTOM_WIDTH_AND_HEIGHT, 1
                // becomes SQUARE_FIXED_HEIGHT, and any other ordinal throws
                // NoWhenBranchMatchedException.
                thumbnailView.aspectRatioType = when (thumbnailKey.aspectRatio.ordinal) {
                    0 -> AspectRatioType.CUSTOM_WIDTH_AND_HEIGHT
                    1 -> AspectRatioType.SQUARE_FIXED_HEIGHT
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            14 -> {
                // Mode 14 handles two counter kinds, rating-with-count and thumbs. Each shows its
                // own view and hides the other kind's views, and both then share the count line
                // below.
                val itemCounter = value as ItemCounter?
                when (itemCounter) {
                    is RatingWithCount -> {
                        val rating = itemCounter.rating
                        val statusBinding = fragment.binding.statusBinding
                        // The selected icon is cast to RatingBar and given the counter's rating.
                        // Its content description comes from a plural resource chosen by
                        // ratingCount, with rating and ratingCount as format arguments.
                        val selectedIcon = statusBinding.selectedIcon as RatingBar
                        ViewUtils2.setVisible(selectedIcon, true)
                        val ratingCount = itemCounter.ratingCount
                        selectedIcon.rating = rating
                        (statusBinding.secondarySubscribeButton as View).contentDescription = fragment.resources.getQuantityString(com.solvirel.app.reader0.R.plurals.rating_container_content_description, ratingCount, rating, ratingCount)
                        (statusBinding.trialUnlocksCount as View).visibility = View.GONE
                        (statusBinding.subscribeButton as View).visibility = View.GONE
                    }

                    is Thumbs -> {
                        val thumbs = itemCounter.thumbs
                        // When thumbs is zero or more, trialUnlocksCount is shown and
                        // subscribeButton hidden; a negative value flips both. The percentage
                        // shows for any nonzero value. For example, 85 shows "85%", 0 shows
                        // trialUnlocksCount with no percentage, and -1 shows "-1%" beside
                        // subscribeButton.
                        val haveThumbs = thumbs >= 0
                        val statusBinding = fragment.binding.statusBinding
                        val trialUnlocksCount = statusBinding.trialUnlocksCount as View
                        val planNameText = statusBinding.planNameText as TextView
                        ViewUtils2.setVisible(trialUnlocksCount, haveThumbs)
                        ViewUtils2.setVisible(statusBinding.subscribeButton as View, !haveThumbs)
                        ViewUtils2.setVisible(planNameText, thumbs != 0)
                        planNameText.text = "$thumbs%"
                        (statusBinding.selectedIcon as View).visibility = View.GONE
                    }

                    // A null counter returns before the count line, so cancelAnytimeText keeps its
                    // previous text and visibility.
                    null -> return

                    else -> throw NoWhenBranchMatchedException()
                }
                // This is reached by both counter kinds. The count is wrapped in parentheses, so a
                // count of 1200 shows as "(1200)".
                val count = itemCounter.count()
                val binding = fragment.binding
                val cancelAnytimeText = binding.statusBinding.cancelAnytimeText as TextView
                ViewUtils2.setVisible(cancelAnytimeText, true)
                cancelAnytimeText.text = "($count)"
            }

            15 -> {
                // The value must be non-null. Each metadata subtype below picks its own string
                // template, and only some of them also fill the status line or start a coroutine.
                val metadata = value as DocumentMetadata
                val binding = fragment.binding
                if (metadata is Book) {
                    val language = metadata.language
                    val metadataView = binding.metadataView
                    metadataView.movementMethod = LinkMovementMethod.getInstance()
                    val pages = metadata.pages
                    val contentType = metadata.contentType
                    // A null or blank language picks the two-argument duration template; otherwise
                    // the with_language variant adds the language as a third argument. The Book
                    // branch fills both templates with contentType and pages.
                    metadataView.text = fragment.prependDivider(if (language.isNullOrBlank()) fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_duration, QuickViewFragment.withNonBreakingSpaces(contentType), QuickViewFragment.withNonBreakingSpaces(pages)) else fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_duration_with_language, QuickViewFragment.withNonBreakingSpaces(contentType), QuickViewFragment.withNonBreakingSpaces(pages), language))
                    val audiobookId = metadata.audiobookId
                    val currentPlan = binding.statusBinding.currentPlan as TextView
                    // With no audiobook id the "also available" line is hidden. Otherwise that
                    // line is built with the audiobook icon and a click handler that receives this
                    // metadata.
                    if (audiobookId == null) {
                        currentPlan.visibility = View.GONE
                    } else {
                        currentPlan.movementMethod = LinkMovementMethod.getInstance()
                        val alternateText = fragment.getString(com.solvirel.app.reader0.R.string.quickview_alternate, fragment.getString(com.solvirel.app.reader0.R.string.also_available), fragment.getString(com.solvirel.app.reader0.R.string.content_description_document_type_audiobook))
                        // The third argument is the length of the audiobook type label plus 4; for
                        // example, a 9-character label gives 13.
                        currentPlan.text = fragment.buildMetadataWithIcon(alternateText, com.solvirel.app.reader0.R.drawable.audiobooks_24, fragment.getString(com.solvirel.app.reader0.R.string.content_description_document_type_audiobook).length + 4, LinkMetadataExtensions(19, fragment, metadata))
                        ViewUtils2.setVisible(currentPlan, true)
                    }
                } else if (metadata is PageData) {
                    val metadataView = binding.metadataView
                    val contentType = metadata.contentType
                    val pages = metadata.pages
                    val formattedContentType = QuickViewFragment.withNonBreakingSpaces(contentType)
                    val formattedPages = QuickViewFragment.withNonBreakingSpaces(pages)
                    metadataView.text = fragment.prependDivider(fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_pages, formattedContentType, formattedPages))
                } else if (metadata is BookMetadata2) {
                    val language = metadata.language
                    val metadataView = binding.metadataView
                    metadataView.movementMethod = LinkMovementMethod.getInstance()
                    val duration = metadata.duration
                    val contentType = metadata.contentType
                    // This mirrors the Book branch but uses a duration string. Every plain space
                    // in the duration is replaced with U+00A0, a no-break space, so for example "3
                    // h 20 min" cannot wrap between its parts.
                    metadataView.text = fragment.prependDivider(if (language.isNullOrBlank()) fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_duration, QuickViewFragment.withNonBreakingSpaces(contentType), duration.replace(' ', '\u00a0')) else fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_duration_with_language, QuickViewFragment.withNonBreakingSpaces(contentType), duration.replace(' ', '\u00a0'), language))
                    val bookId = metadata.bookId
                    val currentPlan = binding.statusBinding.currentPlan as TextView
                    // A null bookId hides the line; otherwise it points to the book form, using
                    // the books icon and the book type label length plus 4.
                    if (bookId == null) {
                        currentPlan.visibility = View.GONE
                    } else {
                        currentPlan.movementMethod = LinkMovementMethod.getInstance()
                        val alternateText = fragment.getString(com.solvirel.app.reader0.R.string.quickview_alternate, fragment.getString(com.solvirel.app.reader0.R.string.also_available), fragment.getString(com.solvirel.app.reader0.R.string.content_description_document_type_book))
                        currentPlan.text = fragment.buildMetadataWithIcon(alternateText, com.solvirel.app.reader0.R.drawable.books_24, fragment.getString(com.solvirel.app.reader0.R.string.content_description_document_type_book).length + 4, LinkMetadataExtensions(18, fragment, metadata))
                        ViewUtils2.setVisible(currentPlan, true)
                    }
                } else if (metadata is DurationMetadata) {
                    val metadataView = binding.metadataView
                    val contentType = metadata.contentType
                    val duration = metadata.duration
                    val formattedContentType = QuickViewFragment.withNonBreakingSpaces(contentType)
                    val formattedDuration = duration.replace(' ', '\u00a0')
                    // Duration-only metadata uses the same template as a Book with no language.
                    metadataView.text = fragment.prependDivider(fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_duration, formattedContentType, formattedDuration))
                } else if (metadata is GenericDocumentMetadata) {
                    val metadataView = binding.metadataView
                    val contentType = metadata.contentType
                    val language = metadata.language
                    val duration = metadata.duration
                    val formattedContentType = QuickViewFragment.withNonBreakingSpaces(contentType)
                    val formattedLanguage = QuickViewFragment.withNonBreakingSpaces(language)
                    val formattedDuration = duration.replace(' ', '\u00a0')
                    // Generic documents fill a three-argument template with type, language and
                    // duration. Language here is passed through withNonBreakingSpaces and is not
                    // checked for blank.
                    metadataView.text = fragment.prependDivider(fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_document, formattedContentType, formattedLanguage, formattedDuration))
                } else if (metadata is EpisodesMetadata) {
                    val metadataView = binding.metadataView
                    val contentType = metadata.contentType
                    val episodeCount = metadata.episodeCount
                    val formattedContentType = QuickViewFragment.withNonBreakingSpaces(contentType)
                    val formattedEpisodeCount = QuickViewFragment.withNonBreakingSpaces(episodeCount)
                    // Episode metadata fills the episodes template with the content type and
                    // episode count.
                    metadataView.text = fragment.prependDivider(fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_episodes, formattedContentType, formattedEpisodeCount))
                } else if (metadata is LinkMetadata) {
                    val label = metadata.label
                    val statusBinding = binding.statusBinding
                    // The coroutine is launched in the view lifecycle's scope, so it is cancelled
                    // when the fragment's view is destroyed.
                    CoroutineLauncher.launch(fragment.viewLifecycleOwner.lifecycleScope, null, null, MultiCaseSuspendLambda(fragment, metadata, null, 18), 3)
                    // Both status views are cast as nullable and skipped when absent, so this
                    // branch works with layouts that lack them.
                    val proratedPriceLabel = statusBinding.proratedPriceLabel as SolvirelImageView?
                    if (proratedPriceLabel != null) {
                        ViewUtils2.setVisible(proratedPriceLabel, true)
                        // The icon and the text label get listeners built from the same metadata,
                        // with index 0 for the icon and 1 for the label.
                        proratedPriceLabel.setOnClickListener(LinkClickListener(fragment, metadata, 0))
                        proratedPriceLabel.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), metadata.iconRes))
                        proratedPriceLabel.contentDescription = label
                    }
                    val planUnlocksCount = statusBinding.planUnlocksCount as TextView?
                    if (planUnlocksCount != null) {
                        ViewUtils2.setVisible(planUnlocksCount, true)
                        planUnlocksCount.setOnClickListener(LinkClickListener(fragment, metadata, 1))
                        planUnlocksCount.text = label
                    }
                    // The link branch only sets the movement method on metadataView; it does not
                    // replace that view's text.
                    binding.metadataView.movementMethod = LinkMovementMethod.getInstance()
                } else if (metadata is SeriesKey) {
                    val metadataView = binding.metadataView
                    val contentType = metadata.contentType
                    val titles = metadata.titles
                    val formattedContentType = QuickViewFragment.withNonBreakingSpaces(contentType)
                    val formattedTitles = QuickViewFragment.withNonBreakingSpaces(titles)
                    // Series metadata fills the series template with the content type and titles.
                    metadataView.text = fragment.prependDivider(fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_series, formattedContentType, formattedTitles))
                } else if (metadata is SongsMetadata) {
                    val metadataView = binding.metadataView
                    val contentType = metadata.contentType
                    val title = metadata.title
                    val amount = metadata.count
                    val difficulty = metadata.difficulty
                    // Whether count and difficulty are present selects one of four templates. For
                    // example, a count of "12 songs" with a null difficulty picks
                    // with_count_without_difficulty. Count and difficulty get plain spaces
                    // replaced with U+00A0, while type and title go through withNonBreakingSpaces.
                    metadataView.text = fragment.prependDivider(if (amount != null) {
                        if (difficulty != null) {
                            fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_songs_with_count_with_difficulty, QuickViewFragment.withNonBreakingSpaces(contentType), QuickViewFragment.withNonBreakingSpaces(title), amount.replace(' ', '\u00a0'), difficulty.replace(' ', '\u00a0'))
                        } else {
                            fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_songs_with_count_without_difficulty, QuickViewFragment.withNonBreakingSpaces(contentType), QuickViewFragment.withNonBreakingSpaces(title), amount.replace(' ', '\u00a0'))
                        }
                    } else if (difficulty == null) {
                        fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_songs_without_count_without_difficulty, QuickViewFragment.withNonBreakingSpaces(contentType), QuickViewFragment.withNonBreakingSpaces(title))
                    } else {
                        fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_songs_without_count_with_difficulty, QuickViewFragment.withNonBreakingSpaces(contentType), QuickViewFragment.withNonBreakingSpaces(title), difficulty.replace(' ', '\u00a0'))
                    })
                } else {
                    // Article metadata is the last accepted type; any other DocumentMetadata
                    // subtype throws NoWhenBranchMatchedException.
                    if (metadata !is ArticleMetadata) {
                        throw NoWhenBranchMatchedException()
                    }
                    val metadataView = binding.metadataView
                    val author = metadata.author
                    val date = metadata.date
                    val readingTime = metadata.readingTime
                    val formattedAuthor = QuickViewFragment.withNonBreakingSpaces(author)
                    // Only the author is passed through withNonBreakingSpaces; date and
                    // readingTime are inserted as given.
                    metadataView.text = fragment.prependDivider(fragment.getString(com.solvirel.app.reader0.R.string.quickview_metadata_article, formattedAuthor, date, readingTime))
                    val statusBinding = binding.statusBinding
                    // A second lifecycle-bound coroutine gets the status binding, the article and
                    // the fragment. The article title is then shown in planPrice.
                    CoroutineLauncher.launch(fragment.viewLifecycleOwner.lifecycleScope, null, null, ResumableTask(statusBinding, metadata, fragment, null, 8), 3)
                    val planPrice = statusBinding.planPrice as TextView
                    planPrice.text = metadata.title
                    ViewUtils2.setVisible(planPrice, true)
                }
            }

            16 -> {
                val interests = value as List<Interest2>
                val isEmpty = interests.isEmpty()
                val binding = fragment.binding
                if (isEmpty) {
                    binding.categoriesCarousel.visibility = View.GONE
                } else {
                    val categoriesCarousel = binding.categoriesCarousel
                    val iterator = interests.iterator()
                    // The list is presized to the interest count, and one CategoryItem is built
                    // per interest. Each item gets a fresh random UUID, so items from separate
                    // emissions never share an id. Its click listener carries code 20 and the
                    // interest.
                    val arrayList = ArrayList<CategoryItem>(interests.size)
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        arrayList.add(CategoryItem(next.title, null, UUID.randomUUID(), ActionClickListener(20, fragment, next)))
                    }
                    categoriesCarousel.categoryList = arrayList
                }
            }

            else -> {
                // The fallback branch covers every mode outside 0 to 16 and treats the value as a
                // subtitle string.
                val subtitle = value as String
                val isBlank = subtitle.isBlank()
                val binding = fragment.binding
                // A blank subtitle hides both the subtitle and the timestamp view, so the
                // timestamp is shown only alongside a non-blank subtitle.
                if (isBlank) {
                    binding.subtitleView.visibility = View.GONE
                    binding.timestampView.visibility = View.GONE
                } else {
                    binding.subtitleView.text = subtitle
                    // The content description is set to the same subtitle string as the text.
                    binding.subtitleView.contentDescription = subtitle
                    ViewUtils2.setVisible(binding.timestampView, true)
                }
            }
        }
    }
}
