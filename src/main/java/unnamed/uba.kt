/*
 * Fills one document row in a library list when its document has loaded, then keeps the row linked
 * to later changes. DocumentRowBinder holds everything the row needs from its caller, and
 * onDocumentLoaded does all the work in one pass. It brings the holder's lifecycle to RESUMED,
 * hides every optional view, then shows views by content type. It then attaches click, long-press
 * and accessibility actions. It also restarts the library status lookup on the per-document view
 * model from fragment.getViewModel and observes that view model's library, error, CTA and state
 * streams, with the holder as lifecycle owner.
 */
package unnamed

import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import com.solvirel.api.models.Document
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch

/**
 * Every field is fixed at construction. The flags visible, editMode, checked, offline and
 * confirmUnsave go straight to matching views, and sourceTag names the origin for click tracking.
 * clickAction, position and callbacks go only to the finished-state toggle.
 */
class DocumentRowBinder(
    val fragment: LibraryItemModuleHandler,
    val holder: DocumentListItemViewHolder,
    val document: Document,
    val visible: Boolean,
    val source: DownloadSource,
    val collectionSource: CarouselData,
    val editMode: Boolean,
    val checked: Boolean,
    val offline: Boolean,
    val confirmUnsave: Boolean,
    val sourceTag: String,
    val clickAction: ContextBoundHandler,
    val position: Int,
    val callbacks: BaseCarouselAdapter?
) : DocumentListener {
    override fun onDocumentLoaded(document: Document) {
        // When the fragment is detached, nothing is bound and the row keeps its previous contents.
        // The steps below read resources and the fragment's activity.
        if (!this.fragment.fragment.isAdded) {
            return
        }

        with(this.holder) {
            with(this@DocumentRowBinder) {
                // Bring the holder's lifecycle up to RESUMED, starting a fresh one if the previous one was destroyed
                if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                    lifecycleRegistry = LifecycleRegistry(holder)
                }
                // Each check reads the state left by the step before it, so one call can move up
                // several steps. For example, a destroyed registry is replaced, then goes
                // INITIALIZED to CREATED to STARTED to RESUMED. A registry already at RESUMED is
                // left alone. Observers registered below against holder only receive updates while
                // it is at least STARTED.
                if (lifecycleRegistry.currentState == Lifecycle.State.INITIALIZED) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                }
                if (lifecycleRegistry.currentState == Lifecycle.State.CREATED) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
                if (lifecycleRegistry.currentState == Lifecycle.State.STARTED) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }

                this@DocumentRowBinder.holder.serverIdCache = document.serverId

                // Every optional view is reset here, so a recycled row keeps nothing from the
                // document it showed before. Each branch below turns back on only what it needs.
                // FIT_XY is the default, and only articles change it.
                coverImageView.scaleType = ImageView.ScaleType.FIT_XY
                coverImageView.isVisible = false

                documentRestrictionsView.setGone()
                author.setGone()
                narrator.setGone()

                // only relevant for Posts
                uploadedByGroup.setGone()
                // only relevant for articles
                publisherDetailsGroup.setGone()
                readingProgressGroup.setGone()
                remaining.setGone()
                publisherIcon.setGone()
                publisherName.setGone()
                addToListActionIcon.setGone()

                removeFromListActionIcon.setGone()

                downloadActionIcon.setGone()
                // These two are made invisible, not gone, so they keep their layout space.
                finishedIcon.isInvisible = true
                finished.isInvisible = true

                contentType.setGone()
                offlineIcon.setGone()

                // This runs after documentRestrictionsView was hidden, so the banner shows only if the
                // presenter turns it back on.
                DocumentRestrictionsPresenter(documentRestrictionsView, documentRestrictions).showRestrictionBanner(document, true)

                // only show downloadActionIcon for downloadable books
                if (DocumentUtils.isDownloadable(document) && !document.isCrosslink) {
                    downloadActionIcon.setVisible(true)
                    downloadActionIcon.document = document
                }

                when {
                    document.isPodcastSeries -> {
                        title.text = document.title
                        bindThumbnail(coverImageSmallWidth, document)
                        setDescription(descriptionMaxLines, document.fullDescription)

                        finishedStateActionIcon.setGone()

                        contentType.setVisible(true)
                        contentType.text = resources.getString(R.string.book_page_format_type_podcast_series)
                    }
                    document.isIssue -> {
                        // For issues the roles swap: the title view shows the publisher's name, or
                        // an empty string when there is no publisher, and the author view shows
                        // the document's title.
                        bindThumbnail(coverImageSmallHeight, document)
                        title.text = document.publisher?.getNameOrUsername().orEmpty()
                        author.setVisible(true)
                        author.text = document.title
                        setDescription(titleMaxLines, document.publisher?.about)
                        contentType.setVisible(true)
                        contentType.text = resources.getString(R.string.issue)
                    }
                    document.isCanonical -> {
                        // A canonical audiobook uses the small-width cover size, and any other
                        // canonical document uses the small-height size.
                        val resId = if (!document.isAudioBook) {
                            coverImageSmallHeight
                        } else {
                            coverImageSmallWidth
                        }
                        bindThumbnail(resId, document)
                        title.text = document.title
                        author.setVisible(true)
                        author.text = resources.getString(R.string.by_author_name_cap, document.firstAuthorOrPublisherName)
                        setDescription(titleMaxLines, document.fullDescription)
                        contentType.setVisible(true)
                        contentType.text = resources.getString(R.string.series)
                    }
                    document.isBook -> {
                        bindThumbnail(coverImageSmallHeight, document)
                        setDescription(titleMaxLines, document.fullDescription)
                        bindTitleAndAuthor(document)
                    }
                    document.isAudioBook -> {
                        bindThumbnail(coverImageSmallWidth, document)

                        // When contributions are already present, narrators bind right away.
                        // Otherwise a database task is posted that loads them and binds them to
                        // holder later, after this method has returned.
                        if (document.contributions != null) {
                            bindNarrators(document.contributionsList)
                        } else {
                            DatabaseWorker.postDatabaseTask(BindNarratorsTask(document, holder), null)
                        }

                        setDescription(descriptionMaxLines, document.fullDescription)
                        bindTitleAndAuthor(document)
                    }
                    document.isPodcastEpisode -> {
                        title.text = document.title
                        author.isVisible = true
                        author.text = author.resources.getString(R.string.episode_from_podcast_show, document.secondarySubtitle)
                        bindThumbnail(coverImageSmallWidth, document)
                        setDescription(descriptionMaxLines, document.fullDescription)
                    }
                    document.isUgc -> {
                        bindThumbnail(coverImageSmallHeight, document)
                        title.text = document.title

                        uploadedByGroup.setVisible(true)
                        uploaderUsername.text = DocumentUtils.getAuthorsText(document)

                        setDescription(titleMaxLines, document.fullDescription)
                    }
                    document.isSheetMusic -> {
                        bindThumbnail(coverImageSmallHeight, document)
                        title.text = document.title
                        author.setVisible(true)
                        author.text = resources.getString(R.string.by_author_name_cap, document.firstAuthorOrPublisherName)
                        setDescription(titleMaxLines, document.fullDescription)
                        contentType.setVisible(true)
                        // A count of 1 gives "song" and 2 or more gives "songbook". A count of 0
                        // or less leaves the label visible but empty.
                        contentType.text = when {
                            document.chapterDocumentCount == 1 -> {
                                resources.getString(R.string.song)
                            }
                            document.chapterDocumentCount > 1 -> {
                                resources.getString(R.string.songbook)
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    document.isArticle -> {
                        // An article with neither image keeps the hidden cover from above. One
                        // with an image is center-cropped instead of stretched.
                        if (document.hasRegularImage() || document.hasSquareImage()) {
                            bindThumbnail(articleThumbnailHeight, document)
                            coverImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                        title.text = document.title
                        publisherDetailsGroup.setVisible(true)

                        document.publisher?.let { publisher ->
                            publisherIcon.contentDescription = publisher.name
                            // The same pixel size is used for width and height, so the publisher
                            // image is requested as a cropped square. A failed load hides the
                            // icon.
                            val dimensionToLoad = resources.getDimensionPixelSize(R.dimen.article_metadata_publisher_icon_height)
                            val imageUrl = imageUrl(publisher.serverId, dimensionToLoad, dimensionToLoad, ImageSizing.CROPPED, publisher.imageServerTypeName)
                            publisherIcon.loadImage(imageUrl, onError = {
                                publisherIcon.setGone()
                            })
                            publisherIcon.setOnClickListener {
                                holder.navigateToPublisher(publisher)
                            }
                            publisherName.text = publisher.getNameOrUsername()
                        }
                        setDescription(titleMaxLines, document.shortDescription)
                        remaining.setVisible(true)
                        remaining.text = DocumentUtils.getReadingTimeText(resources, document)
                    }
                }

                // Only a finished download shows the offline icon. Queued or partial downloads
                // leave it hidden.
                if (fragment.solvirelDownloadManager.isDownloadComplete(document.serverId)) {
                    offlineIcon.setVisible(true)
                }

                bindLibraryStatus(document)

                // Restart the library status lookup for the bound document
                val libraryStatusViewModel = fragment.getViewModel(this@DocumentRowBinder.document.serverId)
                val statusServerId = this@DocumentRowBinder.document.serverId
                libraryStatusViewModel.libraryStatusJob?.cancel(null)
                libraryStatusViewModel.libraryStatusJob = libraryStatusViewModel.viewModelScope.launch {
                    libraryStatusViewModel.loadLibraryStatus(statusServerId)
                }

                // The three targets share a listener type but differ in action: the cover uses the
                // default, the metadata area uses "more", and button1 uses "action".
                coverImageView.setOnClickListener(DocumentActionClickListener(fragment, this@DocumentRowBinder.document, sourceTag))
                metadataTapTarget.setOnClickListener(DocumentActionClickListener(fragment, this@DocumentRowBinder.document, sourceTag, DocumentActionClickListener.Action.more))
                button1.setOnClickListener(DocumentActionClickListener(fragment, this@DocumentRowBinder.document, sourceTag, DocumentActionClickListener.Action.action))

                availableIndicator.setVisible(visible)

                // One listener instance handles long presses on the whole row, the metadata area
                // and the cover alike.
                val longClickListener = RowLongPressListener(fragment, holder)
                itemView.setOnLongClickListener(longClickListener)
                metadataTapTarget.setOnLongClickListener(longClickListener)
                coverImageView.setOnLongClickListener(longClickListener)

                OfflineBookPgActionsManager(fragment.fragment.activity, false) { }
                    .initialize(this@DocumentRowBinder.document, source, false)

                downloadActionIcon.setOnClickListener(DocumentButtonClickListener(fragment, this@DocumentRowBinder.document, DocumentButtonClickListener.BtnTarget.mode_download_button))

                // Accessibility action id handed to the fragment: 10 download, 11 remove download, 12 stop downloading
                val downloadState = fragment.solvirelDownloadManager.stateStore.getState(this@DocumentRowBinder.document.serverId)
                val actionToPerform: Int
                val actionLabel: CharSequence
                // Any state other than downloaded, queued or in progress maps to 10. For example,
                // a document with a queued download gets 12 and the "stop downloading" label.
                when (downloadState) {
                    is DownloadedState -> {
                        actionToPerform = 11
                        actionLabel = SolvirelApp.instance.getText(R.string.book_page_action_remove_download)
                    }
                    is QueuedState, is InProgressState -> {
                        actionToPerform = 12
                        actionLabel = SolvirelApp.instance.getText(R.string.book_page_action_stop_downloading)
                    }
                    else -> {
                        actionToPerform = 10
                        actionLabel = SolvirelApp.instance.getText(R.string.book_page_action_download)
                    }
                }
                // addAccessibilityAction returns an action id, and each id is collected in the
                // fragment's pendingAccessibilityActions. The lambda returns true to report the
                // action as handled.
                if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
                    fragment.pendingAccessibilityActions.add(ViewCompat.addAccessibilityAction(itemView, actionLabel) { _, _ ->
                        fragment.performDownloadAction(actionToPerform, this@DocumentRowBinder.document)
                        true
                    })
                }

                // Only exactly one collection shows the remove-from-list icon. A null collection
                // list or one with several entries falls to the availability check instead, where
                // non-crosslinked available documents get the add-to-list icon.
                if (collectionSource.collections?.size == 1) {
                    removeFromListActionIcon.setVisible(true)
                    removeFromListActionIcon.setOnClickListener(ClickActionListener(fragment, collectionSource, this@DocumentRowBinder.document, 8))
                    if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
                        fragment.pendingAccessibilityActions.add(ViewCompat.addAccessibilityAction(itemView, removeFromListActionIcon.contentDescription) { _, _ ->
                            fragment.navigateToCollection(collectionSource, this@DocumentRowBinder.document)
                            true
                        })
                    }
                } else if (this@DocumentRowBinder.document.isAvailable(UserManager2.instance.isPmp)) {
                    if (!this@DocumentRowBinder.document.isCrosslink) {
                        addToListActionIcon.setVisible(true)
                        addToListActionIcon.setOnClickListener(DocumentButtonClickListener(fragment, this@DocumentRowBinder.document, DocumentButtonClickListener.BtnTarget.crosslink))
                        if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
                            fragment.pendingAccessibilityActions.add(ViewCompat.addAccessibilityAction(itemView, addToListActionIcon.contentDescription) { _, _ ->
                                fragment.navigateToDocument(this@DocumentRowBinder.document)
                                true
                            })
                        }
                    } else {
                        addToListActionIcon.setGone()
                    }
                }

                // The click listener and the accessibility action both toggle library status with
                // the same document, holder, clickAction, position and callbacks.
                finishedStateActionIcon.setOnClickListener(DocumentClickListener(this@DocumentRowBinder.document, fragment, holder, clickAction, position, callbacks))

                if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
                    fragment.pendingAccessibilityActions.add(ViewCompat.addAccessibilityAction(itemView, finishedStateActionIcon.contentDescription) { _, _ ->
                        LibraryItemModuleHandler.toggleLibraryStatus(this@DocumentRowBinder.document, fragment, holder, clickAction, position, callbacks)
                        true
                    })
                }

                editClickOverlay.setOnClickListener(ActionClickListener(8, fragment, holder))

                // The guideline is set in both branches, so a recycled row never keeps the other
                // mode's left margin.
                if (editMode) {
                    editClickOverlay.setVisible(true)
                    listItemSelectionOverlay.setSelection(checked)
                    coverImageGuideline.setGuidelineBegin(fragment.fragment.resources.getDimensionPixelSize(R.dimen.library_item_margin_left_edit))
                } else {
                    editClickOverlay.setGone()
                    listItemSelectionOverlay.selectionOverlayLayoutView.isVisible = false
                    coverImageGuideline.setGuidelineBegin(fragment.fragment.resources.getDimensionPixelSize(R.dimen.library_item_margin_left))
                }

                // The overlay gets both the offline flag and whether this document's download has
                // finished.
                listItemSelectionOverlay.setOfflineState(offline, fragment.solvirelDownloadManager.isDownloadComplete(this@DocumentRowBinder.document.serverId))
                saveActionIcon.setConfirmUnsave(confirmUnsave)
                saveActionIcon.setDocument(this@DocumentRowBinder.document, FeedModuleType.jump_back_in)

                if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
                    // This action does what a long press does and reports the long press's own
                    // result.
                    fragment.pendingAccessibilityActions.add(ViewCompat.addAccessibilityAction(itemView, SolvirelApp.instance.getString(R.string.remove_from_library)) { _, _ ->
                        itemView.performLongClick()
                    })
                }

                // All four observers use holder as lifecycle owner, so they follow the registry
                // that was brought to RESUMED above.
                fragment.getViewModel(this@DocumentRowBinder.document.serverId).libraryFlow.observe(holder) {
                    this@DocumentRowBinder.holder.onLibraryStatusChanged(it)
                }

                fragment.getViewModel(this@DocumentRowBinder.document.serverId).errorFlow.observe(holder) {
                    // When errorFlow emits true, confirm-unsave is switched off. When it emits
                    // false, it is switched back on.
                    this@DocumentRowBinder.holder.saveActionIcon.setConfirmUnsave(!it)
                }

                // A sourceTag of "library", for example, is tracked as "library_cta".
                val ctaTag = sourceTag + "_cta"
                fragment.getViewModel(this@DocumentRowBinder.document.serverId).ctaFlow.observe(holder) {
                    fragment.trackCta(holder, this@DocumentRowBinder.document, ctaTag, it)
                }

                fragment.getViewModel(this@DocumentRowBinder.document.serverId).stateFlow.observe(holder) {
                    fragment.onDocumentStateChanged(holder, this@DocumentRowBinder.document, it)
                }

                // Only audiobooks set this label here. Other documents keep whatever text the
                // finished view already holds.
                if (this@DocumentRowBinder.document.isAudioBook) {
                    finished.text = SolvirelApp.instance.getString(R.string.mylibrary_finished_audiobook)
                }
            }
        }
    }
}
