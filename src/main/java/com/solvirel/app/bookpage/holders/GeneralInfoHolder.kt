/*
 * Binds one Document onto the book page's general-information item: title, thumbnail, restriction
 * banner, membership badge, an author/narrator byline or a summary prefix, the primary and
 * secondary call-to-action buttons and the download/share/play button row. bindDocument is the
 * single entry point, through onDocumentBound or setDocument. It stores `document` first because
 * every later step reads it, and it picks the secondary button before setupActions binds action
 * text to it. Action labels arrive through rx subscriptions kept in one CompositeSubscription;
 * rebindActions replaces it and unbind cancels it. Contributor names are first appended as plain
 * text and then made tappable with ClickableSpans.
 */
package com.solvirel.app.bookpage.holders

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import unnamed.ErrorReporter
import unnamed.UserManager2
import com.solvirel.app.analytics.tracking.BookPageAnalytics
import com.solvirel.app.analytics.tracking.DownloadTracking
import com.solvirel.app.analytics.tracking.InteractionTracker
import com.solvirel.app.bookpage.BookPageActivity
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.bookpage.BookPageItemHolder
import com.solvirel.app.bookpage.BookPageMetadataPresenter
import com.solvirel.app.bookpage.BookPageUtils
import com.solvirel.app.bookpage.actions.BookPageAction
import com.solvirel.app.bookpage.actions.BookPageActions
import com.solvirel.app.bookpage.actions.DownloadPresenter
import com.solvirel.app.bookpage.actions.ReadAction
import com.solvirel.app.components.FontStyle
import unnamed.hide
import unnamed.show
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.Analytics
import com.solvirel.app.tracking.DocumentTracker
import com.solvirel.app.ui.BookPageButtonsView
import unnamed.DocumentRestrictionsPresenter
import unnamed.RestrictionsContext
import com.solvirel.presentation.document.DocumentRestrictionsView
import com.solvirel.app.ui.text.HighlightedTextFormatter
import com.solvirel.app.util.ContributorNavigation
import com.solvirel.app.util.DocumentAccessUtils
import com.solvirel.app.util.LayoutUtils
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.Button
import component.TextView
import shared.core.analytics.events.AnalyticsEvent
import shared.core.api.model.Document
import shared.core.api.model.legacy.Contributor
import shared.core.di.DependencyInjector
import shared.core.presentation.viewmodel.ThumbnailViewModel
import rx.subscriptions.CompositeSubscription
import java.util.ArrayList

/**
 * Serves as listener for its own BookPageActions (onAction, onActionsChanged) and for the metadata
 * presenter's edition and publisher clicks. It is also Unbindable, so the owner can cancel live
 * action subscriptions.
 */
class GeneralInfoHolder(fragment: BookPageFragment, itemView: View) : BookPageItemHolder<Document>(fragment, itemView),
    BookPageAction.Listener,
    BookPageMetadataPresenter.EditionSelectionListener,
    BookPageMetadataPresenter.PublisherClickListener,
    Unbindable {

    lateinit var subscriptionSource: kotlin.p0.g_2

    @BindView(R.id.bookPageThumbnail)
    lateinit var thumbnailView: ThumbnailView

    @BindView(R.id.bookPageActionsContainer)
    lateinit var bookpageButtonContainer: BookPageButtonsView

    @BindView(R.id.bookpageMetadata)
    lateinit var metadata: ViewGroup

    @BindView(R.id.bookInformation)
    lateinit var bookInformation: View

    @BindView(R.id.documentTitle)
    lateinit var documentTitle: android.widget.TextView

    @BindView(R.id.summaryOfPrefix)
    lateinit var summaryOfPrefix: android.widget.TextView

    @BindView(R.id.authorsList)
    lateinit var authorsList: TextView

    @BindView(R.id.narratorList)
    lateinit var narratorList: TextView

    @BindView(R.id.includedInMembership)
    lateinit var includedInMembership: View

    @BindView(R.id.documentRestrictions)
    lateinit var documentRestrictions: DocumentRestrictionsView

    @BindDimen(R.dimen.book_page_contributor_separation_margin)
    @JvmField
    var contributorSeparationPx: Int = 0

    @BindView(R.id.bookPagePrimaryCTA)
    lateinit var primaryCTA: Button

    @BindView(R.id.bookPageSecondaryCTADark)
    lateinit var secondaryCTADark: Button

    @BindView(R.id.bookPageSecondaryCTALight)
    lateinit var secondaryCTALight: Button

    /**
     * Points at either secondaryCTADark or secondaryCTALight, as chosen by bindSecondaryCta. It
     * must be assigned before rebindActions reads it.
     */
    lateinit var secondaryCTA: Button

    /**
     * Scoped to the fragment's viewModelStore, so the thumbnail view model belongs to the fragment
     * rather than to this holder; it is resolved on first access through `viewModel`.
     */
    private val viewModelLazy: Lazy<ThumbnailViewModel>

    private lateinit var document: Document

    private lateinit var actions: BookPageActions

    /**
     * Holds the primary and secondary action-text subscriptions, or null when none are live.
     */
    private var subscription: CompositeSubscription? = null

    private val metadataPresenter: BookPageMetadataPresenter

    private val downloadPresenter: DownloadPresenter

    /**
     * bindThumbnail runs on every bind, but this flag limits the postponed-transition layout
     * listener to one registration per holder.
     */
    private var transitionStarted: Boolean = false

    /**
     * Kept so a later bind can detach the previous episodes observer before adding a new one.
     * Without that, each rebind would leave another observer writing to the button row.
     */
    private var episodesObserver: Observer<Array<Document>?>? = null

    /**
     * Maps a byline kind to its label string. setByline writes that label as the line's starting
     * text, and names are appended after it.
     */
    private enum class CreditType(private val labelRes: Int) {
        NARRATED(R.string.book_page_narrated_by),
        WRITTEN(R.string.book_page_written_by),
        FROM(R.string.book_page_from),
        UPLOADED(R.string.uploaded_by),
        DEFAULT(R.string.by);

        @StringRes
        fun getLabelRes(): Int {
            return labelRes
        }
    }

    private val viewModel: ThumbnailViewModel
        get() = viewModelLazy.value

    /**
     * ButterKnife.bind must run before the presenters are built. BookPageMetadataPresenter
     * receives the bound `metadata` view, and reading an unbound lateinit view would throw.
     */
    init {
        DependencyInjector.getComponent().inject(this)
        // No factory producer is passed, so the fragment's default view model factory is used.
        viewModelLazy = fragment.createViewModelLazy(
            ThumbnailViewModel::class,
            { fragment.viewModelStore },
            null
        )
        ButterKnife.bind(this, itemView)

        metadataPresenter = BookPageMetadataPresenter(metadata, this, this)

        // Download label changes from the presenter are written straight into the button
        // container, which ButterKnife has bound by this point.
        downloadPresenter = DownloadPresenter(fragment.activity, false, object : DownloadPresenter.DownloadTextListener {
            override fun onDownloadTextChanged(string: String) {
                bookpageButtonContainer.setDownloadButtonText(string)
            }
        })
    }

    /**
     * The step order matters. `document` is set first, bindSecondaryCta picks secondaryCTA before
     * setupActions binds to it, and the content description is built only after both byline lines
     * are filled.
     */
    private fun bindDocument(document: Document) {
        this.document = document

        bindSecondaryCta()

        DocumentRestrictionsPresenter(documentRestrictions, RestrictionsContext.BOOKPAGE).showRestrictionBanner(document, true)
        bindThumbnail()

        documentTitle.text = document.title

        // Canonical summaries show the "key insights from" prefix in place of the author and
        // narrator lines.
        if (document.isCanonicalSummary) {
            bindSummary()
            authorsList.hide()
            narratorList.hide()
        } else {
            summaryOfPrefix.hide()
            bindAuthors()
            bindNarrators()
            // Joins the current text of both lines with a space. With a filled authors line and a
            // cleared narrator line, this gives the authors text followed by a trailing space.
            bookInformation.contentDescription = "${authorsList.text} ${narratorList.text}"
        }
        setupActions()

        includedInMembership.visibility =
            if (BookPageUtils.isIncludedInMembership(document)) View.VISIBLE else View.GONE

        bindButtons()

        metadataPresenter.bind(fragment.resources, document)
    }

    /**
     * Wires the click to action.perform() and subscribes to primaryText. Each emitted string is
     * combined with the current secondaryText: "Read" and "free" give "Read free", while "Read"
     * with a null secondary gives "Read". The subscription is returned so rebindActions and unbind
     * can cancel it.
     */
    private fun bindActionText(cta: Button, action: BookPageAction): rx.Subscription {
        cta.setOnClickListener { action.perform() }
        return action.primaryText
            .subscribe(object : rx.Observer<String> {
                override fun onCompleted() {}

                // Errors are only logged, and the button keeps whatever it last showed.
                override fun onError(e: Throwable) {
                    ErrorReporter.log(e)
                }

                override fun onNext(text: String) {
                    val additionalText = action.secondaryText
                    var extendedText: String
                    if (additionalText != null) {
                        extendedText = text + " " + additionalText
                    } else {
                        extendedText = text
                    }
                    // Only a fully empty result hides the button. An empty primary with a non-null
                    // secondary "x" yields " x", which stays visible.
                    if (extendedText.isEmpty()) {
                        cta.setVisibility(View.GONE)
                    } else {
                        cta.setVisibility(View.VISIBLE)
                        val drawable = action.icon
                        // The icon variant forces midnight_dark text. The text-only variant leaves
                        // the color that bindSecondaryCta's button style applied.
                        if (drawable != null) {
                            cta.setDrawableLeftAndText(drawable, extendedText)
                            cta.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.midnight_dark))
                        } else {
                            cta.text = extendedText
                        }
                    }
                }
            })
    }

    /**
     * Cancels the old subscriptions first; otherwise earlier action streams would keep writing
     * labels into the same buttons.
     */
    private fun rebindActions() {
        unbind()

        val primaryActionSubscription = bindActionText(primaryCTA, actions.primaryAction())
        val secondaryActionSubscription = bindActionText(secondaryCTA, actions.secondaryAction())

        subscription = CompositeSubscription(primaryActionSubscription, secondaryActionSubscription)
    }

    /**
     * Chooses contributors by priority. Podcast series get none, and podcast episodes with a
     * secondary subtitle get one placeholder carrying that subtitle as its name. Other documents
     * get the authors list, then the publisher, then the first author or publisher name.
     */
    private fun collectContributors(): Array<Contributor> {
        return if (document.isPodcastSeries) {
            // Podcast series don't have contributors
            emptyArray()
        } else if (document.isPodcastEpisode && !document.getSecondarySubtitle().isNullOrEmpty()) {
            // Podcast episodes show the 'from' field in place of contributors
            arrayOf(Contributor().apply { name = document.getSecondarySubtitle() })
        } else if (document.authors != null && document.authors.isNotEmpty()) {
            document.authors
        } else if (document.publisher != null) {
            arrayOf(document.publisher)
        } else {
            // This is the last fallback. A non-blank firstAuthorOrPublisherName becomes a single
            // name-only Contributor, and a null or blank one yields an empty array.
            document.firstAuthorOrPublisherName?.let {
                if (it.isNotBlank()) {
                    arrayOf(Contributor().apply { name = document.firstAuthorOrPublisherName })
                } else {
                    null
                }
            } ?: emptyArray()
        }
    }

    /**
     * Greys out the buttons. For podcast episodes the light secondary button keeps its current
     * styling.
     */
    private fun applyDisabledButtonStyle() {
        primaryCTA.setBackgroundResource(R.drawable.button_state_disabled)
        primaryCTA.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.snow_600))

        secondaryCTADark.setBackgroundResource(R.drawable.button_state_disabled)
        secondaryCTADark.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.snow_600))

        if (!document.isPodcastEpisode) {
            secondaryCTALight.setBackgroundResource(R.drawable.button_state_disabled)
            secondaryCTALight.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.snow_600))
        }
    }

    /**
     * Restores the enabled look on all three buttons, with no podcast exception.
     */
    private fun applyEnabledButtonStyle() {
        primaryCTA.setBackgroundResource(R.drawable.button_a_background)
        primaryCTA.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.button_a_text_color))

        secondaryCTADark.setBackgroundResource(R.drawable.button_a_background)
        secondaryCTADark.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.button_a_text_color))

        secondaryCTALight.setBackgroundResource(R.drawable.button_b_background)
        secondaryCTALight.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.teal_regular))
    }

    /**
     * Rebuilds the actions on every bind with this holder as listener, then binds their labels and
     * clicks to the buttons.
     */
    private fun setupActions() {
        actions = BookPageActions.create(fragment.requireActivity(), document, fragment, fragment.isPreviewMode(), this)
        rebindActions()
    }

    /**
     * The dark secondary button is used only for a canonical summary viewed by a subscriber, and
     * the other variant is hidden. The chosen button's own visibility is set later by
     * bindActionText.
     */
    private fun bindSecondaryCta() {
        if (document.isCanonicalSummary && UserManager2.instance.isSubscriber()) {
            secondaryCTA = secondaryCTADark
            secondaryCTALight.visibility = View.GONE
        } else {
            secondaryCTA = secondaryCTALight
            secondaryCTADark.visibility = View.GONE
        }
        // Availability depends on the user's subscriber status, so the same document can be styled
        // differently for subscribers and non-subscribers.
        if (!document.isAvailable(UserManager2.instance.isSubscriber())) {
            applyDisabledButtonStyle()
        } else {
            applyEnabledButtonStyle()
        }
    }

    private fun bindThumbnail() {
        thumbnailView.contentDescription = document.title
        // The observer is tied to the fragment's view lifecycle, so thumbnail updates stop when
        // the fragment's view is destroyed.
        viewModel.observeThumbnail(document.serverId, fragment.viewLifecycleOwner, Observer { model ->
            thumbnailView.setModel(model)
            if (fragment.shouldAnimateThumbnail()) {
                thumbnailView.playAnimation()
            }
        })
        // The thumbnail is tappable only outside preview mode and for non-summary documents.
        // BaseClickListener's super.onClick records the interaction before the tap is handled.
        if (!fragment.isPreviewMode() && !document.isCanonicalSummary) {
            thumbnailView.setOnClickListener(object : BaseClickListener() {
                override fun onClick(v: View) {
                    super.onClick(v)
                    if (document.isAvailable(UserManager2.instance.isSubscriber())) {
                        // An available canonical document is handed to the fragment's canonical
                        // handler; any other available document is opened directly.
                        if (document.isCanonical) {
                            fragment.onCanonicalThumbnailClicked()
                        } else {
                            fragment.openDocument(document)
                        }
                    } else {
                        BookPageUtils.handleUnavailableDocument(fragment.activity, document)
                    }
                }
            })
        }
        // Runs after the thumbnail is set up, since the transition waits for the thumbnail's
        // layout.
        startPostponedTransition()
    }

    private fun bindButtons() {
        downloadPresenter.bind(document, DownloadTracking.Source.bookpage, fragment.isPreviewMode())
        // Shared by the button listener and the episodes observer. Play clicks do nothing until
        // the observer stores a non-empty episode list.
        var episodes = emptyArray<Document>()
        bookpageButtonContainer.setDocument(document, object : BookPageButtonsView.Listener {
            override fun onDownloadClicked() {
                fragment.startDownload(downloadPresenter)
            }

            override fun onSecondaryClicked() {
                fragment.onSecondaryButtonClicked()
            }

            override fun onPlayEpisodesClicked() {
                if (episodes.isNotEmpty()) {
                    fragment.playEpisodes(episodes)
                }
            }
        })
        bookpageButtonContainer.refresh()

        val available = document.isAvailable(UserManager2.instance.isSubscriber())
        val user = UserManager2.instance.getAccountInfo()
        val restricted = DocumentAccessUtils.isRestrictedForUser(user, document)
        // A download is possible only for a non-canonical, available and unrestricted document. If
        // any of these fails, canDownload is false.
        val canDownload = !document.isCanonical && available && !restricted

        // Detaches the observer from any previous bind before a new one may be registered.
        episodesObserver?.let { fragment.episodesLiveData().removeObserver(it) }
        episodesObserver = null
        // Podcast series wait for episodes. Other documents get either the download state or a
        // disabled save.
        if (document.isPodcastSeries) {
            // Playing stays disabled until the series' episodes have loaded
            bookpageButtonContainer.setPlayEnabled(false)
            // A null or empty episode list leaves play disabled and keeps the earlier `episodes`
            // value.
            val observer = Observer<Array<Document>?> { loadedEpisodes ->
                if (!(loadedEpisodes == null || loadedEpisodes.isEmpty())) {
                    episodes = loadedEpisodes
                    bookpageButtonContainer.setPlayEnabled(true)
                }
            }
            episodesObserver = observer
            fragment.episodesLiveData().observe(fragment.viewLifecycleOwner, observer)
        } else if (canDownload) {
            bookpageButtonContainer.setDownloadEnabled()
        } else {
            bookpageButtonContainer.setSaveEnabled(false)
        }
        // These run for every document type after the branch above, setting download and share
        // from availability alone.
        bookpageButtonContainer.setDownloadEnabled(available)
        bookpageButtonContainer.setShareEnabled(available)
    }

    /**
     * Builds the byline text as the label followed by up to three names. With contributors A, B,
     * C, D, the text becomes the label plus " A, B, C", since a comma follows every name except
     * the last one bound.
     */
    private fun bindAuthors() {
        authorsList.text = ""
        val contributors = collectContributors()

        if (contributors.isNotEmpty()) {
            authorsList.show()
            bookInformation.show()
            // Audiobook is checked before UGC and podcast episode, so an audiobook always gets the
            // written-by label.
            val attributionType = when {
                document.isAudioBook -> CreditType.WRITTEN
                document.isUgc -> CreditType.UPLOADED
                document.isPodcastEpisode -> CreditType.FROM
                else -> CreditType.DEFAULT
            }
            setByline(authorsList, attributionType)
            val listeners = ArrayList<ContributorItem>()
            val numContributorsToBind = Math.min(contributors.size, 3)

            contributors
                .take(numContributorsToBind)
                .forEachIndexed { index, contributor ->

                    // For podcast episodes the secondary subtitle is shown in place of the contributor;
                    // tapping it opens the related series when there is one.
                    val isSecondarySubtitleContributor =
                        contributor.serverId <= 0 && document.isPodcastEpisode && !document.getSecondarySubtitle().isNullOrEmpty()

                    // A contributor with a positive serverId opens its contributor page. The
                    // placeholder opens the podcast series (tracked) only when a canonical
                    // document exists. Anything else gets no listener and is styled inactive.
                    val onClickListener = when {
                        contributor.serverId > 0 -> View.OnClickListener {
                            openContributor(contributor)
                        }
                        isSecondarySubtitleContributor && document.canonicalDocument != null -> View.OnClickListener {
                            Analytics.track(
                                AnalyticsEvent.BOOK_PAGE_PODCAST_SERIES_LINK_TAPPED.name,
                                BookPageAnalytics.documentParams(document, fragment.analyticsReferrer(), fragment.analyticsSource(), null)
                            )

                            fragment.openPodcastSeries()
                        }
                        else -> null
                    }

                    // The comma becomes part of the item's text, so the clickable span found later
                    // covers the name and its comma.
                    val trailingSpace = if (index < numContributorsToBind - 1) "," else ""
                    val text = "${contributor.nameOrUsername}$trailingSpace"
                    val active = onClickListener != null
                    listeners.add(ContributorItem(text, onClickListener, active))
                    // Each name is appended with a leading space after the existing text, which
                    // starts with the byline label.
                    authorsList.text = "${authorsList.text} $text"
                }
            linkifyContributors(authorsList, *listeners.toTypedArray())
        } else {
            authorsList.hide()
        }
    }

    private fun bindNarrators() {
        // Narrators are listed only for audiobooks. For other documents, narratorList is cleared
        // and hidden.
        if (document.isAudioBook) {
            // Up to two narrators are bound, each named from narrator.user. A missing user gives
            // an empty name with no click target. The byline label is set only when at least one
            // narrator exists.
            narratorList.text = ""
            val narrators = document.getContributorsForType("narrator")

            if (narrators.isNotEmpty()) {
                narratorList.show()
                setByline(narratorList, CreditType.NARRATED)
            } else {
                narratorList.hide()
            }
            val listeners = ArrayList<ContributorItem>()
            val numContributorsToBind = narrators.size.coerceAtMost(2)
            narrators
                .take(numContributorsToBind)
                .forEachIndexed { index, narrator ->
                    val user = narrator.user
                    // A tap needs both a positive serverId and a linked user, and it opens the
                    // user rather than the narrator record.
                    val onClickListener = if (narrator.serverId > 0 && user != null) {
                        View.OnClickListener {
                            openContributor(user)
                        }
                    } else {
                        null
                    }
                    val active = onClickListener != null
                    val trailingSpace = if (index < numContributorsToBind - 1) "," else ""
                    val text = (user?.name ?: "") + trailingSpace
                    listeners.add(ContributorItem(text, onClickListener, active))
                    narratorList.text = "${narratorList.text} $text"
                }

            linkifyContributors(narratorList, *listeners.toTypedArray())
        } else {
            narratorList.text = ""
            narratorList.hide()
        }
    }

    /**
     * Uses the first contributor from the same priority list as bindAuthors, but the highlighted
     * text is firstAuthorOrPublisherName. The highlight is bold without underline; it is teal for
     * a contributor with a positive serverId and slate otherwise, and a tap opens the contributor
     * either way.
     */
    private fun bindSummary() {
        val author = collectContributors().firstOrNull()

        if (author != null) {
            summaryOfPrefix.show()

            val spannableString = SpannableString(fragment.getString(R.string.key_insights_from_author, document.firstAuthorOrPublisherName))

            HighlightedTextFormatter.highlight(spannableString,
                fragment.requireContext(), View.OnClickListener {
                    openContributor(author)
                }, document.firstAuthorOrPublisherName, object : HighlightedTextFormatter.TextStyler {
                    override fun applyStyle(textPaint: TextPaint) {
                        textPaint.isUnderlineText = false
                        textPaint.isFakeBoldText = true
                        val color = if (author.serverId > 0) {
                            R.color.teal
                        } else {
                            R.color.slate_600
                        }
                        textPaint.color = ContextCompat.getColor(fragment.requireContext(), color)
                    }
                }
            )
            summaryOfPrefix.text = spannableString
            // LinkMovementMethod is needed for the highlighted span to receive taps.
            summaryOfPrefix.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // When there is no contributor, a plain fallback string is shown with no link.
            summaryOfPrefix.text = fragment.getString(R.string.key_insights_from_fallback)
        }
    }

    private fun openContributor(contributor: Contributor) {
        onContributorClicked(contributor)
    }

    /**
     * Navigates first, then tracks the tap. The event name depends on whether the contributor's
     * primary contribution type is publisher.
     */
    private fun onContributorClicked(contributor: Contributor) {
        ContributorNavigation.openContributor(fragment.activity, contributor)
        val eventName = when {
            contributor.isPrimaryContributionTypePublisher -> "BOOKPAGE_WIDGET_PUBLISHER"
            else -> "BOOKPAGE_WIDGET_CONTRIBUTOR_TAPPED"
        }
        Analytics.track(eventName, BookPageAnalytics.contributorParams(document.serverId, contributor, fragment.analyticsReferrer()))
    }

    private fun startPostponedTransition() {
        if (!transitionStarted) {
            transitionStarted = true
            // Starts the activity's postponed enter transition once the thumbnail has been laid
            // out; nothing happens if the fragment is detached.
            LayoutUtils.addLayoutListener(thumbnailView, false) { _, _, _ ->
                fragment.activity?.startPostponedEnterTransition()
            }
        }
    }

    /**
     * Can be called repeatedly: after the first call `subscription` is null and later calls do
     * nothing.
     */
    override fun unbind() {
        subscription?.let {
            it.unsubscribe()
            subscription = null
        }
    }

    private fun setByline(textView: android.widget.TextView, type: CreditType) {
        textView.text = fragment.resources.getString(type.getLabelRes())
    }

    /**
     * Fired when the actions change, so the button labels are re-subscribed.
     */
    override fun onActionsChanged(action: BookPageAction) {
        rebindActions()
    }

    /**
     * Changes only the enabled flag; the button's background and text color stay as set by
     * bindSecondaryCta.
     */
    fun setPrimaryCtaEnabled(enabled: Boolean) {
        primaryCTA.isEnabled = enabled
    }

    /**
     * Records a book-page view; setDocument rebinds the same way without tracking.
     */
    override fun onDocumentBound(dataObject: Document) {
        bindDocument(dataObject)
        DocumentTracker.trackBookPageShown(document)
    }

    fun setDocument(document: Document) {
        bindDocument(document)
    }

    private fun trackThumbnailRead(wasBookRead: Boolean) {
        Analytics.track(
            "BOOKPAGE_WIDGET_THUMBNAIL_READ",
            BookPageAnalytics.thumbnailReadParams(document, fragment.analyticsReferrer(), fragment.analyticsSource(), true, wasBookRead)
        )
    }

    /**
     * Rebinds only while the fragment is attached to an activity. A ReadAction also records an
     * interaction and the thumbnail-read event, whether or not rebinding happened.
     */
    override fun onAction(action: BookPageAction) {
        if (fragment.activity != null) {
            rebindActions()
        }
        if (action is ReadAction) {
            InteractionTracker.onInteraction()
            trackThumbnailRead(action.wasBookRead())
        }
    }

    override fun onEditionSelected(edition: Document) {
        (fragment.activity as BookPageActivity).switchEdition(edition)
        Analytics.track(
            "BOOK_PAGE_SWITCH_EDITION",
            BookPageAnalytics.editionParams(document, edition)
        )
    }

    /**
     * `name` is the exact text segment appended to the line, trailing comma included, and
     * linkifyContributors uses it to locate the span.
     */
    data class ContributorItem(val name: String, val onClick: View.OnClickListener?, val isActive: Boolean)

    /**
     * Navigates to the publisher without sending the analytics event that onContributorClicked
     * sends.
     */
    override fun onPublisherSelected(publisher: Contributor) {
        ContributorNavigation.openContributor(fragment.activity, publisher)
    }

    /**
     * Finds each item by the first occurrence of its text in the whole line. In "<label> A, B",
     * the item "A," spans from its index for two characters. Every item gets a span, and inactive
     * ones differ only in styling and a null click.
     */
    private fun linkifyContributors(textView: android.widget.TextView, vararg items: ContributorItem) {
        val spannableString = SpannableString(textView.text)
        for (item in items) {
            val start = textView.text.toString().indexOf(item.name)
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (item.isActive) {
                        ds.typeface = FontStyle.SOURCE_SANS_PRO_SEMIBOLD.getTypeface(fragment.context)
                        ds.color = fragment.resources.getColor(R.color.teal)
                    } else {
                        ds.typeface = FontStyle.SOURCE_SANS_PRO_REGULAR.getTypeface(fragment.context)
                        ds.color = fragment.resources.getColor(R.color.slate_700)
                    }
                    ds.isUnderlineText = false // for hyperlink
                }

                override fun onClick(widget: View) {
                    // Clearing the selection removes the highlight that LinkMovementMethod leaves
                    // on the tapped span.
                    val spannable = textView.text as Spannable
                    Selection.setSelection(spannable, 0)
                    textView.invalidate()
                    item.onClick?.onClick(textView)
                }
            }, start, item.name.length + start, 33)
        }
        // The movement method makes the spans react to taps, and setText with BufferType.SPANNABLE
        // lets the click handler cast the text to Spannable.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, android.widget.TextView.BufferType.SPANNABLE)
    }

    // Click listener that notifies the interaction tracker before subclasses handle the tap
    private open inner class BaseClickListener : View.OnClickListener {
        /**
         * Records the interaction; subclasses call this through super before handling the tap.
         */
        override fun onClick(v: View) {
            InteractionTracker.onInteraction()
        }
    }

    companion object
}
