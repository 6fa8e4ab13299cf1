/*
 * Binds one Document onto the book page's top row: thumbnail, title, author and narrator lines,
 * ratings or uploader info, detail rows, an alternate-format preview and the primary and secondary
 * call-to-action buttons. bind is the entry point. It fills views directly, registers fragment
 * LiveData observers whose callbacks are given this holder, and hands download and button work to
 * OfflineBookPgActionsManager and BookPageButtonsView. Contributor lines are first built as plain
 * strings, then setContributorLinks lays clickable and typeface spans over each name.
 * refreshCtaSet turns bookPageCTAs into button actions, and currentEditionState persists across
 * binds so the composed preview is rebuilt only on a change.
 */
package unnamed

import android.graphics.Typeface
import kotlinx.coroutines.SupervisorJob
import android.text.SpannableString
import android.text.TextUtils
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.ContributionLegacy
import com.solvirel.api.models.legacy.UserLegacy
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.bookpage.actions.BrandCrosslinkAction
import com.solvirel.app.bookpage.actions.EmptyAction
import com.solvirel.app.bookpage.actions.OpenReaderAction
import com.solvirel.app.bookpage.actions.PlayAudiobookSampleAction
import com.solvirel.app.bookpage.actions.PodcastSeriesDetailsAction
import com.solvirel.app.bookpage.actions.SeeRelatedTitlesAction
import com.solvirel.app.bookpage.actions.SeeTitlesInSeriesAction
import com.solvirel.app.bookpage.actions.SubscribeAction
import com.solvirel.app.bookpage.actions.UnlockAction
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.constants.Analytics.BookPageAnalytics
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.BookPageButtonsView
import com.solvirel.presentation.document.DocumentRestrictionsView
import com.solvirel.presentation.modules.document_list_item.DocumentHeader
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.Button
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Each view reference is looked up once here. The mutable fields below carry state from one bind
 * to the next, so a rebind with a new document must overwrite or reset each of them.
 */
class BookPageViewHolder(fragment: BookPageFragment, view: View) : BaseBookPageHolder(fragment, view),
    BookPageActionListener {

    /**
     * Assigned at the start of bind. applySecondaryButtonStyle, createAction and onActionClicked
     * all read it, so none of them may run before the first bind or Kotlin throws for an
     * uninitialised lateinit.
     */
    lateinit var document: Document
    /**
     * Nothing in this class assigns it. refreshCtaSet reads both its primary and secondary slots,
     * so it must be set before that call.
     */
    lateinit var bookPageCTAs: BookPageCtas
    /**
     * Holds the text subscriptions of both CTA buttons. refreshCtaSet cancels the previous pair
     * before building new actions, so an action that has been replaced stops writing to the
     * button.
     */
    var ctaSubscription: CompositeSubscription? = null

    /**
     * Only read in bind, where it picks the primary button style for documents that are not
     * available. It starts false, and nothing in this class changes it.
     */
    var primaryEnabled = false

    /**
     * Attached to the "N more" link on the authors line. It starts null, and nothing in this class
     * assigns it.
     */
    var primaryClickListener: View.OnClickListener? = null
    /**
     * Attached to the "N more" link on the narrators line. Like primaryClickListener, it starts
     * null here.
     */
    var secondaryClickListener: View.OnClickListener? = null

    /**
     * Checked and cleared in bind, so the buttons view is told the library state once per pending
     * deeplink and not on later binds.
     */
    var deeplinkPending = false

    // Link colours, resolved once the fragment has a context
    var pressableTextColor = 0
    var secondaryTextColor = 0
    /**
     * Guards the one-time colour lookup in setContributorLinks. It stays false while the fragment
     * has no context, so the lookup is tried again on the next call.
     */
    var colorsResolved = false

    val coroutineContext: CoroutineContext = SupervisorJob() + AppDispatchers.instance.dispatcher

    /**
     * A layout lacking any of these ids makes findViewById return null, and assigning that to a
     * non-null property throws during construction.
     */
    val restrictionsView: DocumentRestrictionsView = view.findViewById(R.id.documentRestrictions)
    val headerView: DocumentHeader = view.findViewById(R.id.header)
    val thumbnailView: ThumbnailView = view.findViewById(R.id.bookPageThumbnail)
    val titleView: TextView = view.findViewById(R.id.documentTitle)
    val authorsView: component.TextView = view.findViewById(R.id.authorsList)
    val narratorsView: component.TextView = view.findViewById(R.id.narratorList)
    val infoView: View = view.findViewById(R.id.bookInformation)
    val primaryButton: Button = view.findViewById(R.id.bookPagePrimaryCTA)
    val secondaryButton: Button = view.findViewById(R.id.bookPageSecondaryCTA)
    val unlockDescriptionView: TextView = view.findViewById(R.id.unlockDescription)
    val bookPageButtons: BookPageButtonsView
    val alternateFormatView: ComposeView
    val alternateFormatGroup: Group
    /**
     * fragment.viewModels only builds a Lazy. The model is created or fetched on the first .value
     * read in bind, which needs the fragment attached.
     */
    val viewModelLazy: Lazy<ViewCacheViewModel>

    /**
     * Exposes the detail rows that bind fills, such as ratings, length, edition, language,
     * publisher, translators and release date. It is constructed with this holder.
     */
    val detailsBinder: BookDetailsViewHolder

    /**
     * Re-initialised with the current document on each bind. Its download-label callback writes
     * into bookPageButtons.
     */
    val metadataBinder: OfflineBookPgActionsManager

    /**
     * One of NoEditionState, EditionState or PlaceholderEditionState. bind compares against it to
     * decide whether to clear the view-model's alternate format and whether to recompose the
     * preview.
     */
    var currentEditionState: EditionPreviewState

    init {
        val metadataGroup: ViewGroup = view.findViewById(R.id.bookpageMetadata)
        bookPageButtons = view.findViewById(R.id.bookPageActionsContainer)
        alternateFormatView = view.findViewById(R.id.alternateFormatPreview)
        // These assignments must run before metadataBinder is built, because its callback captures
        // bookPageButtons.
        alternateFormatGroup = view.findViewById(R.id.alternateFormatPreviewGroup)

        // View model scoped to the fragment, shared with its other rows
        viewModelLazy = fragment.viewModels<ViewCacheViewModel>()

        detailsBinder = BookDetailsViewHolder(metadataGroup, this)

        // The listener forwards each download label text to the buttons view unchanged.
        metadataBinder = OfflineBookPgActionsManager(
            fragment.activity,
            false,
            DownloadTextListener { text -> bookPageButtons.setDownloadButtonText(text) }
        )

        // Starting at NoEditionState makes shouldFireEvent false on the first bind, so
        // clearAlternateFormat is not called before any preview exists.
        currentEditionState = NoEditionState
    }

    override fun bind(`object`: Any?) {
        val document = `object` as Document
        this.document = document

        // Availability depends on the user's isPmp flag. An unavailable document gets a
        // disabled-looking secondary button and a primary style chosen by primaryEnabled. An
        // available one gets both buttons in enabled style.
        if (!document.isAvailable(UserManager2.instance.isPmp())) {
            applyPrimaryButtonStyle(primaryEnabled)
            applySecondaryButtonStyle(false)
        } else {
            applyPrimaryButtonStyle(true)
            applySecondaryButtonStyle(true)
        }

        // Canonical book/audiobook pages use the series restriction context; every other document
        // uses the plain book page context.
        DocumentRestrictionsPresenter(
            restrictionsView,
            if (document.isBookAudiobookCanonical()) RestrictionsContext.SERIES_BOOKPAGE else RestrictionsContext.BOOKPAGE
        )
            .showRestrictionBanner(document, true)

        // The accessibility text starts from the document's content-description resource. When the
        // title is non-empty, ". " and the title-by-author text are appended, so a resource text
        // "X" gives "X. <title by author>".
        var ariaDescription = fragment.getString(DocumentUtils.getContentDescriptionRes(this.document))
        val description = this.document.title

        if (description?.isNotEmpty() == true) {
            ariaDescription = StringConcat.concat(ariaDescription, ". ", DocumentUtils.getTitleByAuthor(this.document))
        }

        thumbnailView.contentDescription = ariaDescription

        (viewModelLazy.value as ViewCacheViewModel).bind(
            this.document.serverId,
            fragment.viewLifecycleOwner,
            LiveDataObserver(BookPageObserverCallback(this, 1), 22),
            null
        )

        // Embedded book pages leave the thumbnail without a click listener.
        if (!fragment.isEmbedded) {
            thumbnailView.setOnClickListener(ThumbnailClickListener(6, this))
        }

        titleView.text = document.title

        authorsView.text = ""

        // Contributors are chosen in this order. Podcast series get none. A podcast episode with a
        // secondary subtitle gets one synthetic user named by it. Next come real authors, then the
        // publisher. Last is the first author or publisher name, if it is not blank. Otherwise the
        // list is empty.
        val someUsersToRender: Array<UserLegacy> = when {
            document.isPodcastSeries -> emptyArray()
            document.isPodcastEpisode && !document.secondarySubtitle.isNullOrEmpty() -> arrayOf(UserLegacy().apply { name = document.secondarySubtitle })
            !document.authors.isNullOrEmpty() -> document.authors
            else -> document.publisher?.let { arrayOf<UserLegacy>(document.publisher) }
                ?: document.firstAuthorOrPublisherName.takeUnless { it.isBlank() }?.let { arrayOf(UserLegacy().apply { name = document.firstAuthorOrPublisherName }) } ?: emptyArray()
        }

        val authorsCount = someUsersToRender.count()
        if (authorsCount == 0) {
            authorsView.visibility = View.GONE
        } else {
            ViewUtils2.setVisible(authorsView, true)
            ViewUtils2.setVisible(infoView, true)

            val resources = fragment.resources

            // At most three names are written out. Any extra ones are summarised by the overflow
            // link below.
            val maxContributors = minOf(someUsersToRender.size, 3)

            val separatedContributors = mutableListOf<ContributorLink>()

            // The label prefix depends on the document kind. Because audiobook is checked first,
            // an audiobook that is also UGC gets the WRITTEN label.
            val contributorRole = when {
                document.isAudioBook -> ContributorRole.WRITTEN
                document.isUgc -> ContributorRole.UPLOADED
                document.isPodcastEpisode -> ContributorRole.FROM
                else -> ContributorRole.DEFAULT
            }
            val authorString = StringBuilder(resources.getString(contributorRole.labelRes))
            someUsersToRender
                .take(maxContributors)
                .forEachIndexed { index, user ->
                    val userLinkEnabled: Boolean
                    val clickListener: View.OnClickListener?
                    if (user.serverId > 0) {
                        clickListener = ContributorClickListener(this, user, 1)
                        userLinkEnabled = true
                    } else {
                        if (document.isPodcastEpisode && !document.getSecondarySubtitle()
                                .isNullOrEmpty() && document.getCanonicalDocument() != null
                        ) {
                            clickListener = ClickDispatcher3(26, this)
                            userLinkEnabled = true
                        } else {
                            clickListener = null
                            userLinkEnabled = false
                        }
                    }

                    // Every shown name but the last gets a comma. For users A, B, C, D and E, the
                    // first three are shown as "A,", "B," and "C". The overflow branch below then
                    // appends ", " and the "additional" text for a count of 2.
                    val postFix = if (index < maxContributors - 1) "," else ""
                    val authorName = StringConcat.concat(user.getNameOrUsername(), postFix)
                    separatedContributors += ContributorLink(authorName, userLinkEnabled, clickListener)

                    authorString.append(" ")
                    authorString.append(authorName)
                }

            if (someUsersToRender.count() > 3) {
                val count = fragment.resources.getQuantityString(
                    R.plurals.contributor_count, someUsersToRender.count() - 3, someUsersToRender.count() - 3
                )
                // The link text is the plural count string, which setContributorLinks then finds
                // inside the appended additional-authors text.
                separatedContributors += ContributorLink(count, true, primaryClickListener)
                authorString.append(", ")
                authorString.append(fragment.getString(R.string.additional_authors_count, count))
            }

            authorsView.text = authorString.toString()

            // setContributorLinks reads view.text to place its spans, so the plain text must
            // already be set at this point.
            setContributorLinks(authorsView, *separatedContributors.toTypedArray())
        }

        // Narrators are only processed for audiobooks. At most two are named, and the rest are
        // counted in an overflow link, the same way as authors.
        if (document.isAudioBook) {
            narratorsView.text = ""
            val contributionsList = document.getContributorsForType("narrator")
            if (contributionsList.isNotEmpty()) {
                ViewUtils2.setVisible(narratorsView, true)

                val resources = fragment.resources

                val contributorType = ContributorRole.WRITTEN

                val maxContributors = minOf(contributionsList.size, 2)

                val contributors = mutableListOf<ContributorLink>()

                val contributorString = StringBuilder(resources.getString(R.string.narrated_by))

                contributionsList
                    .take(maxContributors)
                    .forEachIndexed { index, contribution ->
                        val clickListener: View.OnClickListener?
                        val userLinkEnabled: Boolean
                        val user = contribution.user
                        // A narrator is linked only when the contribution has a positive serverId
                        // and a non-null user. A null user contributes an empty name.
                        if (contribution.serverId > 0 && user != null) {
                            clickListener = ContributorClickListener(this, user, 0)
                            userLinkEnabled = true
                        } else {
                            clickListener = null
                            userLinkEnabled = false
                        }
                        val postFix = if (index < maxContributors - 1) "," else ""
                        val contributorName = StringConcat.concat(contribution.user?.name ?: "", postFix)

                        contributors += ContributorLink(
                            contributorName,
                            userLinkEnabled,
                            clickListener
                        )

                        contributorString.append(" ")
                        contributorString.append(contributorName)
                    }

                // With four narrators, two are named and the plural string is built for a count of
                // 2.
                if (contributionsList.count() > 2) {
                    val count = fragment.resources.getQuantityString(
                        R.plurals.contributor_count, contributionsList.count() - 2, contributionsList.count() - 2
                    )
                    contributors += ContributorLink(count, true, secondaryClickListener)
                    contributorString.append(", ")
                    contributorString.append(fragment.getString(R.string.additional_authors_count, count))
                }

                narratorsView.text = contributorString.toString()

                setContributorLinks(narratorsView, *contributors.toTypedArray())
            } else {
                narratorsView.visibility = View.GONE
            }
        }

        // The info container reads both lines as one description, joined with a space.
        infoView.contentDescription = "${authorsView.text} ${narratorsView.text}"

        // The CTA, purchase-success and purchase-error observers each get a
        // BookPageObserverCallback holding this holder, told apart by the second argument.
        fragment.bookPageViewModel().ctas.observe(
            fragment.viewLifecycleOwner,
            LiveDataObserver(BookPageObserverCallback(this, 3), 22)
        )

        metadataBinder.initialize(this.document, DownloadSource.bookpage, fragment.isEmbedded)

        // This mutable box starts as an empty array. ButtonsCallback and, for podcast series,
        // SeriesObserverCallback share it, so any array one stores is visible to the other.
        val documentsWithSameServerId = Ref.ObjectRef<Array<Document>>()
        documentsWithSameServerId.element = emptyArray<Document>()

        bookPageButtons.setDocument(this.document, ButtonsCallback(6, this, documentsWithSameServerId))

        if (deeplinkPending) {
            deeplinkPending = false
            // Passes the library state only while a deeplink is pending, and the flag is cleared
            // first so this runs once.
            bookPageButtons.setDeeplinkSaved(this.document.isInLibrary)
        }

        bookPageButtons.refreshButtons()
        bookPageButtons.refreshButtons()

        fragment.bookPageViewModel().purchaseSuccess.observe(
            fragment.viewLifecycleOwner,
            LiveDataObserver(BookPageObserverCallback(this, 2), 22)
        )

        // Only podcast series observe the fragment's document updates.
        if (this.document.isPodcastSeries) {
            fragment.documentUpdates.observe(
                fragment.viewLifecycleOwner,
                LiveDataObserver(SeriesObserverCallback(0, documentsWithSameServerId), 22)
            )
        }

        fragment.bookPageViewModel().purchaseError.observe(
            fragment.viewLifecycleOwner,
            LiveDataObserver(BookPageObserverCallback(this, 0), 22)
        )

        val resources = fragment.resources

        // Ratings or uploader info
        val ratingsCountView = detailsBinder.ratingCountText
        val uploadInfoGroup = detailsBinder.uploadInfoGroup
        val ratingsGroup = detailsBinder.ratingStarsRow
        // There are three cases. UGC shows uploader info and hides ratings. Other non-podcast
        // documents show ratings. Podcast episodes and series hide both rows.
        if (document.isUgc) {
            ratingsGroup.visibility = View.GONE
            uploadInfoGroup.visibility = View.VISIBLE
            val uploaderInfoView = detailsBinder.uploaderInfoView
            val options = UploaderInfoOptions()
            options.showUploader = true
            options.showUploadDate = true
            options.showUploaderLink = true
            // The uploader text takes the rating count's current colour, so both rows match.
            options.textColor = ratingsCountView.currentTextColor
            uploaderInfoView.bind(document, options)
        } else if (!document.isPodcastEpisode && !document.isPodcastSeries) {
            ratingsGroup.visibility = View.VISIBLE
            uploadInfoGroup.visibility = View.GONE
            val ratingsContainer = detailsBinder.ratingStarsContent
            val userRatingBar = detailsBinder.yourRatingBar
            val averageRatingBar = detailsBinder.otherRatingBar
            val rating = document.rating
            val averageRating: Float
            val ratingsCount: Int
            // A document without a rating is shown as average 0.0 with a count of 0. The plural
            // description is then chosen for 0.
            if (rating != null) {
                averageRating = rating.averageRating
                ratingsCount = rating.ratingsCount
            } else {
                averageRating = 0.0f
                ratingsCount = 0
            }
            val ratingsText = DocumentUtils.formatRatingCount(ratingsCount, resources)
            ratingsCountView.text = ratingsText
            ratingsCountView.contentDescription =
                resources.getQuantityString(R.plurals.plurals_num_ratings, ratingsCount, ratingsText)
            val currentUserRating = document.currentUserRating
            // When the user has rated the document, their own bar replaces the average bar. The
            // container description always combines whichever bar is visible with the count
            // description.
            if (currentUserRating > 0) {
                userRatingBar.visibility = View.VISIBLE
                averageRatingBar.visibility = View.GONE
                userRatingBar.rating = currentUserRating.toFloat()
                userRatingBar.contentDescription =
                    resources.getString(R.string.rating_bar_yours_content_description, currentUserRating)
                ratingsContainer.contentDescription =
                    "${userRatingBar.contentDescription} ${ratingsCountView.contentDescription}"
            } else {
                userRatingBar.visibility = View.GONE
                averageRatingBar.visibility = View.VISIBLE
                averageRatingBar.rating = averageRating
                averageRatingBar.contentDescription =
                    resources.getString(R.string.rating_bar_other_content_description, averageRating)
                ratingsContainer.contentDescription =
                    "${averageRatingBar.contentDescription} ${ratingsCountView.contentDescription}"
            }
        } else {
            ratingsGroup.visibility = View.GONE
            uploadInfoGroup.visibility = View.GONE
        }

        // Length and read time
        val lengthGroup = detailsBinder.lengthRow
        // Canonical documents hide the length row. Other documents also hide it when no page-count
        // text is available.
        if (document.isCanonical) {
            lengthGroup.visibility = View.GONE
        } else {
            val lengthText = DocumentUtils.getPageCountText(document)
            if (TextUtils.isEmpty(lengthText)) {
                lengthGroup.visibility = View.GONE
            } else {
                lengthGroup.visibility = View.VISIBLE
                // Sheet music shows a pages plural from fullDocPageCount in place of a reading
                // time. Other documents ask DocumentUtils for a reading time.
                val readTime = if (document.isSheetMusic) {
                    resources.getQuantityString(R.plurals.num_pages, document.fullDocPageCount, document.fullDocPageCount)
                } else {
                    DocumentUtils.getReadingTimeText(resources, document)
                }
                // When the read time is empty, only the length text is shown and the caption
                // format is skipped.
                detailsBinder.lengthText.text = if (!TextUtils.isEmpty(readTime)) {
                    resources.getString(R.string.length_and_read_time_caption, lengthText, readTime)
                } else {
                    lengthText
                }
            }
        }

        val formatView = detailsBinder.editionText
        val formatLabel = detailsBinder.editionsTitleText
        // Canonical book/audiobook pages hide the edition label and value, which matches the
        // hidden alternate-format preview further down.
        if (document.isBookAudiobookCanonical) {
            formatLabel.visibility = View.GONE
            formatView.visibility = View.GONE
        } else {
            formatLabel.visibility = View.VISIBLE
            formatView.visibility = View.VISIBLE
            formatView.text = DocumentUtils.getFormatTypeText(document, true)
        }

        // Language is shown to subscribers and trial users only
        val languageLabel = detailsBinder.languageTitle
        val languageView = detailsBinder.languageText
        val accountInfo = UserManager2.instance.getAccountInfo()
        val membershipInfo = accountInfo?.membershipInfo
        // A user counts as a member when they are a subscriber or their membership status is
        // "trial". With no account info, both membership lookups are null, so the result is false.
        val isMember = if (membershipInfo == null || !membershipInfo.isSubscriber) {
            accountInfo?.membershipInfo?.status == "trial"
        } else {
            true
        }
        val language = document.language
        if (!language.isNullOrEmpty() && isMember) {
            ViewUtils2.setVisible(languageView, true)
            ViewUtils2.setVisible(languageLabel, true)
            languageView.text = document.language
        } else {
            ViewUtils2.hide(languageView)
            ViewUtils2.hide(languageLabel)
        }

        val publisherGroup = detailsBinder.publisherRow
        val publisherView = detailsBinder.publisherText
        val publisher = document.publisher
        // The publisher row needs both a publisher and canShowPublisher(). OR-ing into paintFlags
        // keeps the existing flags while adding bit 8.
        if (publisher != null && document.canShowPublisher()) {
            publisherGroup.visibility = View.VISIBLE
            publisherView.text = publisher.getNameOrUsername()
            publisherView.paintFlags = publisherView.paintFlags or 8
            publisherView.setOnClickListener(PublisherClickListener(9, detailsBinder, publisher))
        } else {
            publisherGroup.visibility = View.GONE
        }

        // Up to two non-blank translator names
        val contributions = document.contributionsList
        // Translators are filtered in contributionsList order. The names ["Ana", null, " ", "Ben",
        // "Cy"] become ["Ana", "Ben"], because nulls and blanks are dropped and only the first two
        // are kept.
        val translators: ArrayList<ContributionLegacy> = ArrayList()
        for (contribution in contributions) {
            if (contribution.isType("translator")) {
                translators.add(contribution)
            }
        }
        val translatorNames = ArrayList<String>()
        for (contribution in translators) {
            val name = contribution.user?.name
            if (name != null) {
                translatorNames.add(name)
            }
        }
        val nonBlankNames = ArrayList<String>()
        for (name in translatorNames) {
            if (!name.isBlank()) {
                nonBlankNames.add(name)
            }
        }
        val shownTranslators = nonBlankNames.take(2)
        val translatorsGroup = detailsBinder.translatorRow
        if (shownTranslators.isEmpty()) {
            ViewUtils2.hide(translatorsGroup)
        } else {
            ViewUtils2.setVisible(translatorsGroup, true)
            // The row title is a plural chosen by how many names are shown, which is 1 or 2.
            detailsBinder.translatorTitleText.text =
                resources.getQuantityText(R.plurals.book_page_translators, shownTranslators.size)
            val translatorsView = detailsBinder.translatorText
            if (shownTranslators.size == 1) {
                translatorsView.text = shownTranslators[0]
            } else {
                translatorsView.text = resources.getString(
                    R.string.book_page_two_translators, shownTranslators[0], shownTranslators[1]
                )
            }
        }

        val releaseDateGroup = detailsBinder.releaseDateRow
        val releasedAt = document.releasedAtDateMidnightUtcMillis
        // The release date row needs both a timestamp and canShowReleaseDate(). The midnight-UTC
        // millis are formatted with the shared medium date format.
        if (releasedAt != null && document.canShowReleaseDate()) {
            releaseDateGroup.visibility = View.VISIBLE
            val dateFormat = DateUtils.MEDIUM_DATE_FORMAT
            detailsBinder.releaseDateText.text = dateFormat.format(Date(releasedAt))
        } else {
            releaseDateGroup.visibility = View.GONE
        }

        val compositionStrategy = ViewCompositionStrategy.Default
        // True only when the previous bind showed a real edition preview. clearAlternateFormat is
        // therefore only called when there is a preview to clear.
        val shouldFireEvent = currentEditionState is EditionState

        // Canonical book/audiobook pages never show an alternate format, and the stored state is
        // reset.
        if (document.isBookAudiobookCanonical) {
            alternateFormatGroup.visibility = View.GONE
            if (shouldFireEvent) {
                fragment.bookPageViewModel().clearAlternateFormat()
            }
            currentEditionState = NoEditionState
        } else {
            if (document.editions != null) {
                // The document's own entry is excluded. The first remaining book or audiobook of a
                // different document type is chosen, so an ebook with editions [itself, another
                // ebook, an audiobook] previews the audiobook.
                val otherDocuments = document.editions.filter { it.serverId != document.serverId }
                val previewDocument = otherDocuments.firstOrNull {
                    (it.isBook || it.isAudioBook) && it.getDocumentType() != document.getDocumentType()
                }
                if (previewDocument != null) {
                    alternateFormatGroup.visibility = View.VISIBLE
                    val previewDocumentMessage = DocumentUtils.getFormatTypeText(previewDocument, false)
                    // requireNonNull throws if no format text could be built for the preview
                    // document.
                    val newState = EditionState(
                        Objects.requireNonNull(previewDocumentMessage),
                        document.serverId,
                        previewDocument.serverId,
                        previewDocument.isUnlocked
                    )
                    // The preview is cleared and recomposed only when != reports a change. A
                    // rebind that yields an equal state keeps the existing composition.
                    if (currentEditionState != newState) {
                        if (shouldFireEvent) {
                            fragment.bookPageViewModel().clearAlternateFormat()
                        }
                        currentEditionState = newState

                        val state = fragment.bookPageViewModel()
                        val args = AlternateFormatArgs(
                            previewDocument.serverId,
                            if (previewDocument.isAudioBook) BookFormat.Audiobook else BookFormat.Ebook,
                            previewDocumentMessage,
                            previewDocument.isUnlocked,
                            false
                        )
                        val previewServerId = previewDocument.serverId
                        // The preview data combines a loader for the preview id, the view-model's
                        // alternate-format updates filtered to that id, and a retry handler.
                        // distinctValues then passes on only changed values.
                        val previewLoader = SuspendFlow(AlternatePreviewLoader(previewServerId, state, null))
                        val stateFilter = AlternateStateFilter(state.alternateFormatUpdates, previewServerId, 0)
                        val retryHandler = PreviewRetryHandler(3, 0, null)
                        val previewData = FlowExtensions.distinctValues(
                            CombinedPreviewFlow(previewLoader, stateFilter, retryHandler, 9)
                        )
                        val onOpen = AlternateFormatClickHandler(this, previewDocument, state, 16)
                        alternateFormatView.setViewCompositionStrategy(compositionStrategy)
                        alternateFormatView.setContent {
                            TextBoxPreview(previewData, args, onOpen)
                        }
                    }
                } else {
                    alternateFormatGroup.visibility = View.GONE
                    if (shouldFireEvent) {
                        fragment.bookPageViewModel().clearAlternateFormat()
                    }
                    currentEditionState = NoEditionState
                }
            } else {
                // With no editions data, the group stays visible with empty content as a
                // placeholder. It is set up only once while the state stays
                // PlaceholderEditionState.
                alternateFormatGroup.visibility = View.VISIBLE
                if (currentEditionState !is PlaceholderEditionState) {
                    if (shouldFireEvent) {
                        fragment.bookPageViewModel().clearAlternateFormat()
                    }
                    alternateFormatView.setViewCompositionStrategy(compositionStrategy)
                    alternateFormatView.setContent {}
                    currentEditionState = PlaceholderEditionState
                }
            }
        }

        // One builder for the tiles' header (as CarouselPortraitMetadata: the first
        // commit's DocumentBrandResolver, DocumentBrand, DocumentHeaderModels and CatalogTier.fromValue
        // are SearchMappers.toSearchContentV2, BrandIdentity, DocumentHeaderItemFactory and
        // AccountStateFactory.fromCatalogTier).
        val headerBrand = SearchMappers.toSearchContentV2(
            document,
            BrandIdentity.fromFlavorName(BuildConfig.getBrandFlavor().flavorName)
        )
        // The header item is built from the brand-aware content, the catalog tier's account state,
        // the unlocked and canonical flags, and the short format text.
        headerView.bindItem(
            DocumentHeaderItemFactory.create(
                headerBrand,
                AccountStateFactory.fromCatalogTier(document.catalogTier),
                document.isUnlocked,
                document.isCanonical,
                DocumentUtils.getFormatTypeText(document, false)
            )
        )
    }

    /**
     * Resolves link colours once per holder and returns without adding spans while the fragment
     * has no context. For each link, it finds the first occurrence of the link's name in the
     * view's current text. It adds a click span and a typeface span over it, bold when the link is
     * primary and regular otherwise. A repeated name, or one that also appears in the role label,
     * is matched at its first position. Names not found are skipped.
     */
    fun setContributorLinks(view: TextView, vararg links: ContributorLink) {
        if (!colorsResolved) {
            val context = fragment.context
            if (context != null) {
                pressableTextColor = ContextCompat.getColor(context, R.color.spl_pressable_text_color)
                secondaryTextColor = ContextCompat.getColor(context, R.color.spl_color_mobile_text_secondary)
                colorsResolved = true
            }
        }

        val context = fragment.context ?: return

        // Both typefaces come from the shared companion holders, whose current values must be
        // AppFont instances for these casts to succeed.
        val boldTypeface: Typeface = TypefaceCache.getTypeface(boldTypefaceHolder.value as AppFont, context)
        val normalTypeface: Typeface = TypefaceCache.getTypeface(regularTypefaceHolder.value as AppFont, context)

        val span = SpannableString(view.text)
        val authorsList = view.text.toString()
        for (link in links) {
            val index = authorsList.indexOf(link.name)
            if (index >= 0) {
                // The end index is exclusive. A name of length 4 starting at 10 spans characters
                // 10 to 13.
                val endIndex = index + link.name.count()
                span.setSpan(
                    ContributorClickSpan(link, this, view),
                    index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    TypefaceSpan(1, if (link.isPrimary) boldTypeface else normalTypeface),
                    index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // LinkMovementMethod is what lets the click spans receive taps. The text is then replaced
        // by the spanned copy.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(span, TextView.BufferType.SPANNABLE)
    }

    /**
     * Cancels the previous button subscriptions, builds one action for each CTA slot, binds them
     * to the primary and secondary buttons, and keeps both new subscriptions together for the next
     * refresh.
     */
    fun refreshCtaSet() {
        ctaSubscription?.unsubscribe()
        ctaSubscription = null

        val main = createAction(bookPageCTAs.primary)
        val mainSubscription = bindButton(primaryButton, main)

        val secondary = createAction(bookPageCTAs.secondary)
        val secondarySubscription = bindButton(secondaryButton, secondary)

        ctaSubscription = CompositeSubscription(mainSubscription, secondarySubscription)
    }

    /**
     * Enables the button and routes clicks to the action only when the action is enabled;
     * otherwise it disables the button and removes its listener. The returned subscription keeps
     * the button label following the action's primaryText stream until it is cancelled.
     */
    fun bindButton(button: Button, action: BookPageAction2): Subscription {
        if (action.isEnabled) {
            button.isEnabled = true
            button.setOnClickListener(ClickDispatcher3(25, action))
        } else {
            button.isEnabled = false
            button.setOnClickListener(null)
        }

        return action.primaryText.subscribe(BoundedCounter(action, button, this, 9))
    }

    /**
     * Maps each CTA state to an action bound to the current document, with this holder as
     * listener. PreviewReadCta builds the same reader action with a trailing true. UnlockState
     * passes its payNowEligible flag. Any state not matched falls back to EmptyAction.
     * requireActivity throws if the fragment is detached.
     */
    fun createAction(ctaState: BookPageCta): BookPageAction2 {
        val activity = fragment.requireActivity()
        return when (ctaState) {
            PlayAudiobookSampleCta -> PlayAudiobookSampleAction(
                activity, document, fragment, this
            )

            BrandCrosslinkCta -> BrandCrosslinkAction(activity, document, this)
            ReadCta -> OpenReaderAction.create(
                activity, document, fragment, fragment.isEmbedded, this
            )
            PreviewReadCta -> OpenReaderAction.create(
                activity, document, fragment, fragment.isEmbedded, this, true
            )
            PodcastSeriesDetailsCta -> PodcastSeriesDetailsAction(
                activity, document, fragment, this
            )
            SeeRelatedTitlesCta -> SeeRelatedTitlesAction(
                activity, document, fragment, this
            )
            SubscribeBookPageCta -> SubscribeAction(
                activity, document, fragment.isEmbedded, this
            )
            SeeTitlesInSeriesCta -> SeeTitlesInSeriesAction(
                activity, document, fragment, this
            )
            is UnlockState -> UnlockAction(
                activity, document, this, ctaState.payNowEligible
            )
            else -> {
                EmptyAction(activity, document, fragment.isEmbedded, this)
            }
        }
    }

    /**
     * requireContext throws if the fragment is detached, so this must only run while it is
     * attached.
     */
    fun applyPrimaryButtonStyle(enable: Boolean) {
        if (enable) {
            primaryButton.setBackgroundResource(R.drawable.button_a_background)
            primaryButton.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), R.color.spl_pressable_button_text_primary_color))
        } else {
            primaryButton.setBackgroundResource(R.drawable.button_state_disabled)
            primaryButton.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.spl_color_mobile_button_text_disabled))
        }
    }

    fun applySecondaryButtonStyle(enable: Boolean) {
        if (enable) {
            secondaryButton.setBackgroundResource(R.drawable.button_b_background)
            secondaryButton.setTextColor(ContextCompat.getColorStateList(fragment.requireContext(), R.color.spl_pressable_button_text_color))
        } else {
            // Podcast episodes skip the disabled styling, so their secondary button keeps whatever
            // style it already had.
            if (!document.isPodcastEpisode) {
                secondaryButton.setBackgroundResource(R.drawable.button_state_disabled)
                secondaryButton.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.spl_color_mobile_button_text_disabled))
            }
        }
    }

    /**
     * Rebuilds the CTA buttons whenever the fragment still has an activity. Reader actions also
     * clear the pending read action and log a thumbnail-read event with the document's page-view
     * parameters. That event always carries from_button "true" and adds is_preview "true" only for
     * preview reads.
     */
    override fun onActionClicked(action: BookPageAction2) {
        if (fragment.activity != null) {
            refreshCtaSet()
        }

        if (action is OpenReaderAction) {
            AppearanceUtils.pendingReadAction = null
            val preview = action.isPreview()
            val analyticsEvents = Analytics.instance
            val params = BookPageAnalytics.documentParams(this.document, fragment.pageViewUUID, fragment.referrer, null)
            if (preview) {
                params.put("is_preview", "true")
            }
            params.put("from_button", true.toString())
            AnalyticsEventHub.logEventWithParams("BOOKPAGE_WIDGET_THUMBNAIL_READ", params)
        }
    }

    /**
     * The two typeface holders are shared by every instance and are read through .value in
     * setContributorLinks.
     */
    companion object {
        val boldTypefaceHolder = StateFlowFactory.createStateHolder(SwitchSupplier(18))

        val regularTypefaceHolder = StateFlowFactory.createStateHolder(SwitchSupplier(19))
    }
}
