/*
 * Runs one of many small update jobs as a two-argument suspend lambda, chosen by switchId. The
 * jobs include selection sets, search cache keys, document detail and list-item rendering,
 * annotation lists, download and playback indicators, stream-format guessing, audio duration
 * probing and preference SQL. Each job reads two fields, state and input, with casts, and usually
 * pushes values into the view model or store held in input. The create method builds a
 * ReaderStateCoroutine with the same id, and invoke runs that new object rather than this one.
 * invokeSuspend dispatches on switchId, and no case returns a suspension marker, so each call runs
 * to completion or throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.app.DownloadManager
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.Html
import android.view.MenuItem
import com.solvirel.app.reader0.R
import java.io.File
import java.util.Locale
import java.util.Timer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.round
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Unbuilt cases, kept out of every build like a twin: the ids of the merged
 * suspend lambda ReaderStateCoroutine (unnamed/ReaderStateCoroutine.kt) that no file builds, moved
 * here word for word with their create branches and the helpers only they call: ids 1, 2, 3, 5,
 * 7, 8, 10 to 17, 19, 20, 22, 24, 25, 26, 28 and the last (else, id 29) branch, and id 6 (its
 * LibraryListViewModel is in no file; its only builder, ModuleListSuspendAction kind 0, hands it a
 * module-list screen's BaseScreen, which ReaderStateCoroutine's own id 6 now shows). The files that construct ReaderStateCoroutine build ids 6 (ModuleListSuspendAction),
 * 18 (BufferedFieldWriter) and 27 (UseCaseStartCoroutine); id 23 (the dictionary download) stays
 * there for its job; ids 0, 4, 9 and 21 are library code in ReaderStateCoroutineLibraryCases. A case
 * comes back when the job it holds is worked on and its constructor found.
 */
class ReaderStateCoroutineUnbuiltCases : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Picks the case in both create and invokeSuspend. Both constructors set it once and it never
     * changes afterwards.
     */
    val switchId: Int
    /**
     * The second value of each case, most often the view model, presenter or store that receives
     * the result.
     */
    val input: Any?
    var state: Any? = null

    /**
     * Single-value form: input is set and state stays null, so any case that reads state needs it
     * assigned afterwards. The create method does this for the coroutines it builds, with also {
     * it.state = e }.
     */
    constructor(o: Any?, bq: Continuation<*>?, i1: Int) : super(2, bq as Continuation<Any?>?) {
        switchId = i1
        input = o
    }

    /**
     * Two-value form: state is the first value and input the second, both fixed at construction.
     * The create method reuses this form for ids such as 3, 5 and 7, whose state does not come
     * from the lambda argument.
     */
    constructor(o: Any?, o1: Any?, bq: Continuation<*>?, i1: Int) : super(2, bq as Continuation<Any?>?) {
        switchId = i1
        state = o
        input = o1
    }

    /**
     * Creates a fresh coroutine with o as its argument and o1 as its continuation, then starts it
     * with Unit as the resume value. The cast holds because every branch of create returns a
     * ReaderStateCoroutine, and create throws for any id it does not build.
     */
    public override operator fun invoke(o: Any?, o1: Any?): Any? {
        return (this.create(o, o1 as Continuation<*>) as ReaderStateCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Records the toggle as lastChange before touching the set, then publishes a new set instead
     * of changing the one held in place. For example, with ids {4, 7}, a toggle (7, false) yields
     * {4} and a toggle (9, true) yields {4, 7, 9}. Adding an id already present, or removing one
     * that is absent, publishes an equal set.
     */
    private fun updateDownloadState(o: Any?): Any? {
        val selectionViewModel = this.state as DocumentSelectionViewModel
        val lastChange = selectionViewModel.lastChange
        val toggle = input as SelectionToggle
        val documentId = toggle.documentId
        val selected = toggle.selected
        lastChange.updateState(null, SelectionChange(documentId, selected))
        val selectedIds = selectionViewModel.selectedIds
        if (selected) {
            val set = (selectedIds.getValue() as Iterable<*>).toMutableSet()
            set.add(documentId)
            selectedIds.updateState(null, set)
        } else {
            val set = (selectedIds.getValue() as Iterable<*>).toMutableSet()
            set.remove(documentId)
            selectedIds.updateState(null, set)
        }
        return Unit
    }

    /**
     * An empty list leaves cachedKeys as they were. Otherwise the keys replace the old ones in
     * list order, and an element that is not a ModuleRow throws ClassCastException.
     */
    private fun updateSearchCache(o: Any?): Any? {
        val list = this.state as List<*>
        if (!list.isEmpty()) {
            val searchCache = (input as SearchViewModel).searchCacheRepository
            searchCache.cachedKeys = list.map { moduleRow -> (moduleRow as ModuleRow).key }
        }
        return Unit
    }

    /**
     * Copies one DocumentDetails snapshot into the view model's observable fields. The author name
     * and author link become null when the document has no author, and the badge is cleared on
     * every call.
     */
    private fun updateDocumentDetails(o: Any?): Any? {
        val twiState = this.state as DocumentDetailsViewModel
        val oa = input as DocumentDetails
        val archiveDocument = oa.document
        twiState.title.setValue(archiveDocument.title)
        twiState.subtitle.setValue(archiveDocument.subtitle())
        twiState.authorName.setValue(archiveDocument.author()?.name)
        val restrictions = oa.restriction
        // With no restriction the text is null, so no formatted message is built.
        twiState.restrictionText.setValue(if (restrictions != null) {
            RestrictionText.format(restrictions, twiState.resources)
        } else null)
        twiState.authorLink.setValue(DocumentFormatting.authorReference(archiveDocument.author()?.id))
        twiState.badge.setValue(null)
        twiState.listItems.submit(oa.items)
        // The action state is derived from four inputs: reading status, submission state, rating
        // status and whether the document has discussions.
        twiState.actions.setValue(DocumentActions.stateOf(
            archiveDocument.readingStatus(),
            archiveDocument.submissionState(),
            archiveDocument.ratingStatus(),
            DocumentChecks.hasDiscussions(archiveDocument)
        ))
        return Unit
    }

    /**
     * Fills each display field of a list item in a fixed order: title, restriction, thumbnail,
     * count, uploader and rating, then the content description. The order matters because the
     * content description at the end reads title, subtitle, uploader, metadata, restriction and
     * rating back through currentValue(), so those must already be set. A restriction, count,
     * thumbnail type or rating shape outside the handled types is reported, and null is returned,
     * leaving the fields after it untouched.
     */
    private fun updateDocumentRestrictions(o: Any?): Any? {
        val mxeState = this.state as DocumentListItemViewModel
        val averageRating = mxeState.averageRating
        val pendingRating = mxeState.pendingRating
        val thumbsRating = mxeState.thumbsRating
        val userRating = mxeState.userRating
        val uploaderText = mxeState.uploaderText
        val layoutConfig = mxeState.layoutConfig
        val metadataText = mxeState.metadataText
        val restrictionMessage = mxeState.restrictionMessage
        val subtitle = mxeState.subtitle
        val title = mxeState.title
        val gxeState = input as DocumentListItemState
        val restrictions = gxeState.restriction
        val archiveDocument = gxeState.document
        title.setValue(archiveDocument.title)
        // One title line only when the item is not compact and the document is playable or
        // streamable. A compact item always gets 2 lines, whatever its type.
        mxeState.titleMaxLines.setValue(if (!gxeState.isCompact &&
            (DocumentChecks.isPlayable(archiveDocument) || DocumentChecks.isStreamable(archiveDocument))) {
            1
        } else {
            2
        })
        subtitle.setValue(gxeState.subtitle)
        val text: String?
        if (restrictions is RestrictionUnavailable) {
            text = mxeState.resources().getString(R.string.document_restrictions_unavailable_short)
        } else {
            if (restrictions is RestrictionGeoBlocked) {
                text = mxeState.resources().getString(R.string.document_restrictions_unavailable_geo_restricted_short)
            } else {
                if (restrictions is RestrictionDeviceLimit) {
                    text = mxeState.resources().getString(R.string.document_restrictions_unavailable_device_limit)
                } else {
                    if (restrictions is RestrictionUpdateRequired) {
                        text = mxeState.resources().getString(R.string.document_restrictions_unavailable_update_app)
                    } else {
                        if (restrictions is RestrictionUnavailableDefault) {
                            text = mxeState.resources().getString(R.string.document_restrictions_unavailable_default)
                        } else {
                            if (restrictions is RestrictionExpiring) {
                                text = mxeState.resources().getString(R.string.document_restrictions_expiring, Restriction.formatDate(restrictions.date))
                            } else {
                                if (restrictions is RestrictionAvailableOn) {
                                    // The available-on string is parsed as HTML and flattened to
                                    // plain text, so markup in the resource does not reach the
                                    // field.
                                    text = Html.fromHtml(mxeState.resources().getString(R.string.document_restrictions_available_on_date_short, Restriction.formatDate(restrictions.date)), 63).toString()
                                } else {
                                    if (restrictions is RestrictionAvailableSoon) {
                                        text = mxeState.resources().getString(R.string.document_restrictions_available_soon_short)
                                    } else {
                                        if (restrictions is RestrictionDrmExpired) {
                                            text = mxeState.resources().getString(R.string.drm_expired)
                                        } else {
                                            if (restrictions is RestrictionDrmAlmostExpired) {
                                                text = mxeState.resources().getString(R.string.drm_almost_expired)
                                            } else {
                                                if (restrictions is RestrictionDrmExpiring) {
                                                    // days is passed both as the plural quantity and as
                                                    // the format argument, so 1 selects the singular
                                                    // form and shows "1".
                                                    text = mxeState.resources().getQuantityString(R.plurals.drm_expiring, restrictions.days, restrictions.days)
                                                } else {
                                                    if (restrictions is RestrictionCatalogTransition) {
                                                        text = mxeState.resources().getString(R.string.document_restriction_catalog_transition_to_plus, Restriction.formatShortDate(restrictions.date))
                                                    } else {
                                                        if (restrictions is RestrictionNone) {
                                                            text = null
                                                        } else {
                                                            ErrorReporter.noWhenBranchMatched()
                                                            return null
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        restrictionMessage.setValue(text)
        // Icons are grouped by meaning. Unavailable, geo-blocked, device-limit,
        // default-unavailable and DRM-expired get the nil icon. Available-on, available-soon and
        // the two DRM-expiring states get the date icon. Catalog transition gets the info icon,
        // update-required and expiring get the alert icon, and RestrictionNone gets none.
        val icon: Int?
        if (restrictions is RestrictionUnavailable || restrictions is RestrictionGeoBlocked ||
            restrictions is RestrictionDeviceLimit || restrictions is RestrictionUnavailableDefault ||
            restrictions is RestrictionDrmExpired) {
            icon = R.drawable.nil_24
        } else if (restrictions is RestrictionAvailableOn || restrictions is RestrictionAvailableSoon ||
            restrictions is RestrictionDrmAlmostExpired || restrictions is RestrictionDrmExpiring) {
            icon = R.drawable.date_24
        } else if (restrictions is RestrictionCatalogTransition) {
            icon = R.drawable.info_24
        } else if (restrictions is RestrictionUpdateRequired || restrictions is RestrictionExpiring) {
            icon = R.drawable.alert_24
        } else if (restrictions is RestrictionNone) {
            icon = null
        } else {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
        mxeState.restrictionIcon.setValue(icon)
        // Primary text color only for the unavailable and availability-date cases. Every other
        // restriction, including RestrictionNone and all DRM states, uses tertiary.
        val colorRes = if (restrictions is RestrictionUnavailable || restrictions is RestrictionGeoBlocked ||
            restrictions is RestrictionDeviceLimit || restrictions is RestrictionUnavailableDefault ||
            restrictions is RestrictionAvailableSoon || restrictions is RestrictionAvailableOn) {
            R.color.spl_color_mobile_text_primary
        } else {
            R.color.spl_color_mobile_text_tertiary
        }
        mxeState.restrictionTextColor.setValue(colorRes)
        mxeState.thumbnail.setValue(DocumentFormatting.thumbnailOf(archiveDocument, 3))
        val count = gxeState.count
        val countText: String?
        if (count is ItemCountText) {
            countText = count.text
        } else if (count is EpisodeCount) {
            countText = mxeState.resources().getQuantityString(R.plurals.podcast_series_episodes, count.count, count.count)
        } else if (count is TitleCount) {
            countText = mxeState.resources().getQuantityString(R.plurals.titles, count.count, count.count)
        } else if (count is NoItemCount) {
            countText = null
        } else {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
        metadataText.setValue(countText)
        // Width by thumbnail type ordinal: 0 and 1 use the small width, 2 uses the small height,
        // and 3 and 4 use the overview width. With no layout config, the width is null.
        val widthConfig = layoutConfig.currentValue() as LayoutConfig?
        val width: Int?
        if (widthConfig != null) {
            val resources = mxeState.resources()
            val dimen = when (widthConfig.thumbnailType.ordinal) {
                0, 1 -> R.dimen.search_result_small_thumb_width
                2 -> R.dimen.search_result_small_thumb_height
                3, 4 -> R.dimen.search_overview_doc_thumb_width
                else -> {
                    ErrorReporter.noWhenBranchMatched()
                    return null
                }
            }
            width = resources.getDimensionPixelSize(dimen)
        } else {
            width = null
        }
        mxeState.thumbnailWidth.setValue(width)
        // Height mirrors the width table with a swap. Ordinal 0 gets small width by small height.
        // Ordinal 1 gets small width on both sides and ordinal 2 small height on both sides, so
        // both are square, and 3 and 4 use the overview height.
        val heightConfig = layoutConfig.currentValue() as LayoutConfig?
        val height: Int?
        if (heightConfig != null) {
            val resources = mxeState.resources()
            val dimen = when (heightConfig.thumbnailType.ordinal) {
                0 -> R.dimen.search_result_small_thumb_height
                1 -> R.dimen.search_result_small_thumb_width
                2 -> R.dimen.search_result_small_thumb_height
                3, 4 -> R.dimen.search_overview_doc_thumb_height
                else -> {
                    ErrorReporter.noWhenBranchMatched()
                    return null
                }
            }
            height = resources.getDimensionPixelSize(dimen)
        } else {
            height = null
        }
        mxeState.thumbnailHeight.setValue(height)
        mxeState.badge.setValue(null)
        // The uploader name comes from the view model's current state rather than from the input
        // state used above.
        val uploaderName = (mxeState.currentState() as DocumentListItemState).uploaderName
        uploaderText.setValue(if (uploaderName != null) {
            mxeState.resources().getString(R.string.uploaded_by_author, uploaderName)
        } else null)
        // Exactly one rating display is set and the other three are cleared. A rating of any other
        // type clears all four.
        val rating = gxeState.rating
        if (rating is UserRating) {
            userRating.setValue(UserRatingDisplay(rating.value))
            averageRating.setValue(null)
            pendingRating.setValue(null)
            thumbsRating.setValue(null)
        } else if (rating is AverageRating) {
            userRating.setValue(null)
            val ratingCount = rating.count
            val quantityString = mxeState.resources()
                .getQuantityString(R.plurals.plurals_num_ratings, ratingCount, ratingCount.toString())
            averageRating.setValue(StarRatingDisplay(rating.average, quantityString))
            pendingRating.setValue(null)
            thumbsRating.setValue(null)
        } else if (rating is ThumbsRating) {
            userRating.setValue(null)
            averageRating.setValue(null)
            pendingRating.setValue(null)
            val ratingCount = rating.count
            val summary = mxeState.resources().getString(
                R.string.average_percentage_thumb_up_counts,
                rating.percentage.toString(),
                mxeState.resources().getQuantityString(R.plurals.plurals_num_ratings, ratingCount, ratingCount)
            )
            thumbsRating.setValue(ThumbsRatingDisplay(summary))
        } else {
            userRating.setValue(null)
            averageRating.setValue(null)
            pendingRating.setValue(null)
            thumbsRating.setValue(null)
        }
        mxeState.listItems.submit(gxeState.items)
        // Collects the spoken description from non-empty values. The type label is always added.
        // For example, title "Dune", empty subtitle, no uploader, label "Book" and metadata "12
        // titles" give "Dune, Book, 12 titles".
        val parts = ArrayList<String>()
        (title.currentValue() as String?)?.takeIf { it.length > 0 }?.let { parts.add(it) }
        (subtitle.currentValue() as String?)?.takeIf { it.length > 0 }?.let { parts.add(it) }
        (uploaderText.currentValue() as String?)?.takeIf { it.length > 0 }?.let { parts.add(it) }
        val typeLabel = mxeState.resources()
            .getString(ContentTypeLabels.labelResOf(DocumentFormatting.contentTypeOf(archiveDocument)))
        parts.add(typeLabel)
        (metadataText.currentValue() as String?)?.takeIf { it.length > 0 }?.let { parts.add(it) }
        (restrictionMessage.currentValue() as String?)?.takeIf { it.length > 0 }?.let { parts.add(it) }
        // Rating text precedence is thumbs first, then average stars, then the user's own rating.
        // If none of these is set but a pending rating is, the case is reported and null is
        // returned.
        val ratingDescription: String?
        val thumbs = thumbsRating.currentValue() as ThumbsRatingDisplay?
        if (thumbs != null) {
            ratingDescription = thumbs.text
        } else {
            val stars = averageRating.currentValue() as StarRatingDisplay?
            if (stars != null) {
                ratingDescription = mxeState.resources()
                    .getString(R.string.rating_bar_other_content_description, stars.rating) + ", " + stars.countText
            } else {
                val own = userRating.currentValue() as UserRatingDisplay?
                if (own != null) {
                    ratingDescription = mxeState.resources()
                        .getString(R.string.rating_bar_yours_content_description, round(own.rating).toInt())
                } else {
                    if (pendingRating.currentValue() != null) {
                        RatingChecks.unsupportedRating()
                        return null
                    }
                    ratingDescription = null
                }
            }
        }
        if (ratingDescription != null) {
            parts.add(ratingDescription)
        }
        mxeState.contentDescription.setValue(parts.joinToString(", "))
        mxeState.actions.setValue(DocumentActions.stateOf(
            archiveDocument.readingStatus(),
            archiveDocument.submissionState(),
            archiveDocument.ratingStatus(),
            DocumentChecks.hasDiscussions(archiveDocument)
        ))
        return Unit
    }

    /**
     * Looks up the filter's branch in the switch-map array indexed by ordinal. Branch 1 builds a
     * block without the filter, and any other value builds one that carries the filter. Both
     * blocks go through FilterStates.withUpdate, and its result is returned as is.
     */
    private fun updateLibraryAnnotationsState(o: Any?): Any? {
        val filter = this.state as LibraryFilter
        val branch = LibraryFilterSwitchMaps.`$SwitchMap$unnamed$ldf`[filter.ordinal]
        val viewModel = input as LibraryFilterViewModel
        when (branch) {
            1 -> return FilterStates.withUpdate(viewModel, null, null, null, null, null,
                ScopedSuspendBlock(viewModel, null, 18), 31)
            else -> return FilterStates.withUpdate(viewModel, null, null, null, null, null,
                ScopedSuspendBlock(viewModel, filter, null, 17), 31)
        }
    }

    /**
     * Ids built with the single-value form receive e, the lambda argument, as state. Ids built
     * with the two-value form reuse this object's state and input and ignore e. Ids 0, 4, 9, 18,
     * 21, 23, 27 and any others without a branch throw IllegalStateException.
     */
    public override fun create(e: Any?, bq: Continuation<*>): Continuation<Unit> {
        when (this.switchId) {
            1 -> return ReaderStateCoroutine(this.input, bq, 1).also { it.state = e }
            2 -> return ReaderStateCoroutine(this.input, bq, 2).also { it.state = e }
            3 -> return ReaderStateCoroutine(this.state, this.input, bq, 3)
            5 -> return ReaderStateCoroutine(this.state, this.input, bq, 5)
            6 -> return ReaderStateCoroutine(this.input, bq, 6).also { it.state = e }
            7 -> return ReaderStateCoroutine(this.state, this.input, bq, 7)
            8 -> return ReaderStateCoroutine(this.input, bq, 8).also { it.state = e }
            10 -> return ReaderStateCoroutine(this.input, bq, 10).also { it.state = e }
            11 -> return ReaderStateCoroutine(this.state, this.input, bq, 11)
            12 -> return ReaderStateCoroutine(this.input, bq, 12).also { it.state = e }
            13 -> return ReaderStateCoroutine(this.input, bq, 13).also { it.state = e }
            14 -> return ReaderStateCoroutine(this.input, bq, 14).also { it.state = e }
            15 -> return ReaderStateCoroutine(this.input, bq, 15).also { it.state = e }
            16 -> return ReaderStateCoroutine(this.state, this.input, bq, 16)
            17 -> return ReaderStateCoroutine(this.state, this.input, bq, 17)
            19 -> return ReaderStateCoroutine(this.input, bq, 19).also { it.state = e }
            20 -> return ReaderStateCoroutine(this.input, bq, 20).also { it.state = e }
            22 -> return ReaderStateCoroutine(this.state, this.input, bq, 22)
            24 -> return ReaderStateCoroutine(this.state, this.input, bq, 24)
            25 -> return ReaderStateCoroutine(this.state, this.input, bq, 25)
            26 -> return ReaderStateCoroutine(this.state, this.input, bq, 26)
            28 -> return ReaderStateCoroutine(this.state, this.input, bq, 28)
            else -> throw IllegalStateException()
        }
    }

    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val o: Any? = resumeResult.value
        when (this.switchId) {
            // Ids 0, 4, 9 and 21 copy library code (lifecycle-livedata, kotlinx.coroutines,
            // androidx.lifecycle, Room) and were moved to the library twin
            // ReaderStateCoroutineLibraryCases.kt with their create branches.
            1 -> {
                // The author name falls back to the username when name is null. With no author at
                // all, the name and image URL both become null.
                val ka = this.state as DocumentModel
                val jz1 = input as DocumentHeaderViewModel
                val pw7 = ka.author
                jz1.authorName.setValue(pw7?.name ?: pw7?.username)
                jz1.authorImageUrl.setValue(ka.author?.profileImage?.url)
                jz1.thumbnail.setValue(DocumentFormatting.thumbnailOf(ka, 3))
                jz1.summary.setValue(ka.summary)
                return Unit
            }
            // Connected is true only while the state is an ActiveSessionState, and any other
            // value, including null, sets it false.
            2 -> {
                val bf = this.state
                val criteria = input as DownloadCoordinator
                criteria.setConnected(bf is ActiveSessionState)
                return Unit
            }
            3 -> {
                // Maps each document id to its row id, then marks every found id as tracked before
                // returning the map. If the ids are [5, 8] and only 5 has a record, the result is
                // {5=row}, and 8 is neither returned nor tracked. For duplicate document ids,
                // associate keeps the last record.
                val bf4 = this.state as DownloadCoordinator
                val dao = bf4.documentDao
                val ids = (input as ArrayList<Int>).toIntArray()
                val records = dao.findByDocumentIds(*ids)
                val map = records.associate { record -> record.documentId() to record.rowId }
                for (entry in map.entries) {
                    bf4.trackedIds.add(entry.key)
                }
                return map
            }
            5 -> {
                // Waits for the bridge block's result through CoroutineLauncher.runBlocking. A
                // null result becomes an empty list, so callers always get a list.
                val bridge = (this.state as ReaderAnnotationsViewModel).annotationBridge
                val ids = (input as ArrayList<AnnotationItem>).map { it.id }
                val block = BridgeSuspendBlock(bridge, ids, null, 10)
                val result = CoroutineLauncher.runBlocking(EmptyCoroutineContext, block) as List<*>?
                return result ?: emptyList<Any?>()
            }
            7 -> {
                // Each of the three menu ids passes the current selection to its own callback. Any
                // other id calls none of them, but selection mode is switched off in every case.
                val actions = (input as SelectionMenuHandler).actions
                val itemId = (this.state as MenuItem).itemId
                if (itemId == R.id.finished) {
                    actions.onFinished.invoke(actions.selection.selectedItems())
                } else if (itemId == R.id.add_to_list) {
                    actions.onAddToList.invoke(actions.selection.selectedItems())
                } else if (itemId == R.id.delete) {
                    actions.onDelete.invoke(actions.selection.selectedItems())
                }
                actions.setSelectionMode(false)
                return Unit
            }
            8 -> {
                // Only DownloadsUpdated events are handled, and any other state changes nothing.
                val e = this.state
                if (e is DownloadsUpdated) {
                    val downloadsViewModel = input as DownloadsViewModel
                    // A download counts as changed only for a watched document, and only when its
                    // status differs from the last snapshot, with NONE assumed for an unseen
                    // document. In-progress entries with nonzero progress are skipped. For
                    // example, if doc 3 was COMPLETED and is now IN_PROGRESS at 0.0, it is
                    // changed. At 0.4 it is not.
                    val changed = e.downloads.filter { download ->
                        if (!downloadsViewModel.documentIds.contains(download.documentId)) {
                            return@filter false
                        }
                        val status = download.status
                        // A running download only counts once it has made progress.
                        if (status == DownloadState3.IN_PROGRESS && download.progress != 0.0f) {
                            return@filter false
                        }
                        status != (downloadsViewModel.lastDownloads[download.documentId]?.status ?: DownloadState3.NONE)
                    }
                    downloadsViewModel.changedIds.setValue(changed.map { it.documentId })
                    // The snapshot is replaced only after filtering, because the filter compares
                    // against the previous one. It stores every download in the event, including
                    // those for documents that are not watched.
                    downloadsViewModel.lastDownloads = e.downloads.associateBy { it.documentId }
                }
                return Unit
            }
            10 -> {
                throw NullPointerException()
            }
            11 -> {
                // Guesses the stream format from the lowercased URL. The first matching rule wins:
                // DASH, then DRM keywords, then HLS, then media extensions, then CDN host
                // patterns, and otherwise UNKNOWN. HLS is returned as PROGRESSIVE.
                val url = this.state as String
                Logger.debug("Media3DurationResolver", "Starting stream type detection for URL: " + url)
                val s = url.lowercase(Locale.ROOT)
                var extension: String?
                try {
                    val path = s.substringBefore('?').substringBefore('#')
                    val slashCount = path.count { it == '/' }
                    if (slashCount > 2) {
                        val lastSegment = path.substringAfterLast('/', path)
                        if (lastSegment.length != 0) {
                            val dot = lastSegment.lastIndexOf('.')
                            if (dot != -1 && dot != 0 && dot != lastSegment.length - 1) {
                                extension = lastSegment.substring(dot + 1)
                            } else {
                                extension = null
                            }
                        } else {
                            extension = null
                        }
                    } else {
                        extension = null
                    }
                } catch (e1: Exception) {
                    Logger.warnWithCause("Media3DurationResolver", "Failed to extract file extension from URL: " + s, e1)
                    extension = null
                }
                val streamType: StreamFormat
                // The pattern checks run on the whole lowercased URL, including the query. So
                // "?drm=1" matches the DRM rule, while "a.mp3?x" misses endsWith(".mp3") and is
                // caught only through the extension.
                if (s.endsWith(".mpd") || s.contains("/dash/") || s.contains("manifest.mpd") ||
                    s.contains("/mpd/") || s.contains("dash-") || s.contains("_dash_") || extension == "mpd") {
                    Logger.debug("Media3DurationResolver", "Detected DASH stream via URL pattern")
                    streamType = StreamFormat.DASH
                } else if (s.contains("widevine") || s.contains("playready") || s.contains("drm") ||
                    s.contains("encrypted") || s.contains("protection") || s.contains("license") ||
                    s.contains("cenc") || s.contains("drmtoday")) {
                    Logger.debug("Media3DurationResolver", "Detected DRM stream via URL pattern")
                    streamType = StreamFormat.DRM
                } else if (s.endsWith(".m3u8") || s.endsWith(".m3u") || s.contains("/hls/") ||
                    s.contains("hls-") || s.contains("_hls_") || s.contains("/playlist.m3u8") ||
                    s.contains("/master.m3u8") || s.contains("/index.m3u8") || extension == "m3u8" ||
                    extension == "m3u") {
                    Logger.debug("Media3DurationResolver", "Detected HLS stream via URL pattern (treated as progressive)")
                    streamType = StreamFormat.PROGRESSIVE
                } else if (s.endsWith(".mp3") || s.endsWith(".m4a") || s.endsWith(".aac") ||
                    s.endsWith(".wav") || s.endsWith(".flac") || s.endsWith(".ogg") ||
                    s.endsWith(".opus") || s.endsWith(".wma") || s.endsWith(".webm") ||
                    s.endsWith(".mp4") || s.endsWith(".3gp") || s.endsWith(".amr") ||
                    listOf("mp3", "m4a", "aac", "wav", "flac", "ogg", "opus", "wma", "webm", "mp4", "3gp", "amr")
                        .contains(extension)) {
                    Logger.debug("Media3DurationResolver",
                        "Detected progressive stream via URL extension" + (if (extension != null) " (.$extension)" else ""))
                    streamType = StreamFormat.PROGRESSIVE
                } else if (s.contains("cloudfront.net") && (s.contains("/audio/") || s.contains("/content/"))) {
                    Logger.debug("Media3DurationResolver", "Detected CloudFront CDN progressive stream via URL pattern")
                    streamType = StreamFormat.PROGRESSIVE
                } else if (s.contains("amazonaws.com") && s.contains("/audio/")) {
                    Logger.debug("Media3DurationResolver", "Detected AWS S3 progressive stream via URL pattern")
                    streamType = StreamFormat.PROGRESSIVE
                } else {
                    streamType = StreamFormat.UNKNOWN
                }
                return streamType
            }
            12 -> {
                // An authenticated source sends its token as an Authorization header. Any other
                // source is opened by its data source path.
                val source = input as AudioSource
                val retriever = MediaMetadataRetriever()
                return try {
                    if (source is AuthenticatedAudioSource) {
                        retriever.setDataSource(source.url, mapOf("Authorization" to source.authToken))
                    } else {
                        retriever.setDataSource(source.dataSourcePath())
                    }
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // The duration must parse as a number above zero. A missing, non-numeric or
                    // zero value returns null, just as a thrown exception does.
                    val durationMs = if (duration != null) duration.toLongOrNull() else null
                    if (durationMs != null && durationMs > 0L) {
                        val audioId = source.audioId()
                        Logger.debug("Media3DurationResolver",
                            "MediaMetadataRetriever found duration: " + durationMs + " ms for " + audioId)
                        durationMs
                    } else {
                        Logger.debug("Media3DurationResolver",
                            "MediaMetadataRetriever returned invalid duration for " + source.audioId())
                        null
                    }
                } catch (e1: Exception) {
                    Logger.warn("Media3DurationResolver",
                        "MediaMetadataRetriever failed for " + source.audioId() + ": " + e1.message)
                    null
                } finally {
                    // Release runs on every path, and runCatching keeps a failing release from
                    // replacing the returned value.
                    runCatching { retriever.release() }
                }
            }
            13 -> {
                // The screen title is Bookmarks for audiobooks, otherwise Notes when only notes
                // are shown, and otherwise Annotations. A null content type is treated as DOCUMENT
                // when labels are built.
                val loaded = this.state as AnnotationsLoaded
                val presenter = input as AnnotationsPresenter
                val annotations = loaded.annotations
                val filter = loaded.filter
                val resources = presenter.resources
                val contentType = loaded.contentType
                var titleRes = R.string.toc_annotations
                if (contentType == ContentType.AUDIOBOOK) {
                    titleRes = R.string.bookmarks
                } else if (loaded.notesOnly) {
                    titleRes = R.string.notes
                }
                val screenTitle = resources.getString(titleRes)
                val filterLabel = presenter.filterLabel(filter, contentType ?: ContentType.DOCUMENT)
                val filterLabels = AnnotationFilter.entries.map {
                    presenter.filterLabel(it, contentType ?: ContentType.DOCUMENT)
                }
                val rows = annotations.map { entry ->
                    val type = contentType ?: ContentType.DOCUMENT
                    val annotation = entry.annotation
                    val kindLabel: String
                    // Bookmark labels depend on the content type ordinal. Ordinal 6 uses the
                    // chapter title unless it is blank, 9 and 10 use the entry title, and the
                    // other listed ordinals use the generic bookmark text.
                    when (annotation.kind.ordinal) {
                        0 -> {
                            kindLabel = when (type.ordinal) {
                                0, 1, 2, 3, 4, 5, 7, 8 -> resources.getString(R.string.annotation_type_bookmark)
                                6 -> {
                                    val chapterTitle = ChapterLabels.titleFor(entry.chapter, resources, true)
                                    if (chapterTitle.isBlank()) {
                                        resources.getString(R.string.annotation_type_bookmark)
                                    } else {
                                        chapterTitle
                                    }
                                }
                                9, 10 -> entry.title
                                else -> {
                                    ErrorReporter.noWhenBranchMatched()
                                    return null
                                }
                            }
                        }
                        1 -> kindLabel = resources.getString(R.string.annotation_type_highlight)
                        2 -> kindLabel = resources.getString(R.string.annotation_type_note)
                        else -> {
                            ErrorReporter.noWhenBranchMatched()
                            return null
                        }
                    }
                    val localId = annotation.localId()?.toInt()
                    val annotationText = annotation.text()
                    val positionOverride = entry.positionOverride
                    val location = annotation.location()
                    val supportingText: String
                    if (location is AudioLocation) {
                        // An audio bookmark shows the override position when one is given,
                        // otherwise its stored seconds, plus the creation time converted from
                        // seconds to milliseconds.
                        val position = positionOverride ?: location.seconds.toLong()
                        supportingText = resources.getString(R.string.bookmark_supporting_text_format,
                            presenter.formatPosition(position),
                            presenter.formatTimestamp(annotation.createdAtSeconds() * 1000L))
                    } else if (location is PageLocation) {
                        // Page indexes are zero-based, so index 0 shows as page 1.
                        supportingText = resources.getString(R.string.page_x, location.pageIndex + 1)
                    } else if (location is ChapterLocation) {
                        // For audiobooks a chapter location shows its time offset. Otherwise it
                        // shows the raw chapter index with the creation time.
                        if (contentType == ContentType.AUDIOBOOK) {
                            supportingText = resources.getString(R.string.bookmark_supporting_text_format,
                                presenter.formatPosition(positionOverride ?: location.timeOffset),
                                presenter.formatTimestamp(annotation.createdAtSeconds() * 1000L))
                        } else {
                            supportingText = resources.getString(R.string.bookmark_supporting_text_format,
                                location.index.toString(),
                                presenter.formatTimestamp(annotation.createdAtSeconds() * 1000L))
                        }
                    } else {
                        ErrorReporter.noWhenBranchMatched()
                        return null
                    }
                    val row: AnnotationRow
                    if (annotation is BookmarkAnnotation) {
                        row = BookmarkRow(localId, kindLabel, supportingText, annotationText)
                    } else if (annotation is HighlightAnnotation) {
                        row = HighlightRow(localId, kindLabel, supportingText, annotationText)
                    } else if (annotation is NoteAnnotation) {
                        row = NoteRow(localId, kindLabel, supportingText, annotationText, annotation.note)
                    } else {
                        ErrorReporter.noWhenBranchMatched()
                        return null
                    }
                    row
                }
                val store = presenter.stateStore.flow as StateHolder
                // Retries until compareAndSet succeeds. The new state does not depend on the value
                // read, so the loop only ensures that one complete state is written.
                do {
                    val value = store.getValue()
                } while (!store.compareAndSet(value, AnnotationsScreenState(screenTitle, filterLabel, rows, filterLabels)))
                return Unit
            }
            14 -> {
                val e = this.state
                // Any state that is not AnnotationsLoaded empties the list.
                val listViewModel = input as AnnotationsListViewModel
                val annotationItems = listViewModel.annotationItems
                if (e is AnnotationsLoaded) {
                    val annotations = e.annotations
                    val contentType = e.contentType
                    val filter = e.filter
                    listViewModel.title.setValue(listViewModel.resources()
                        .getString(if (e.notesOnly) R.string.notes else R.string.toc_annotations))
                    listViewModel.contentTypeLabel.setValue(if (contentType != null) ContentTypeUi.describe(contentType) else null)
                    // Filter labels are refreshed only when the content type is known. With a null
                    // type, the earlier labels stay.
                    if (contentType != null) {
                        listViewModel.filterLabels.setValue(AnnotationFilter.values().map {
                            listViewModel.filterLabel(it, contentType)
                        })
                    }
                    val list = ArrayList<AnnotationListItem>()
                    // The filter indicator always comes first, ahead of every annotation row.
                    list.add(0, AnnotationListItem(null, null, null,
                        listViewModel.filterLabel(filter, contentType ?: ContentType.DOCUMENT), null,
                        AnnotationItemType.FILTER_INDICATOR))
                    for (entry in annotations) {
                        val annotation = entry.annotation
                        val hideDetails = entry.hideDetails
                        val localId = annotation.localId()?.toInt()
                        val pageText: String?
                        if (!hideDetails) {
                            val location = annotation.location()
                            val pageNumber: Int?
                            if (location is AudioLocation) {
                                pageNumber = null
                            } else if (location is ChapterLocation) {
                                pageNumber = location.index + 1
                            } else if (location is PageLocation) {
                                pageNumber = location.pageIndex + 1
                            } else {
                                ErrorReporter.noWhenBranchMatched()
                                return null
                            }
                            pageText = if (pageNumber != null) {
                                listViewModel.resources().getString(R.string.page_x, pageNumber)
                            } else null
                        } else {
                            pageText = null
                        }
                        val createdAtMs = if (hideDetails) null else annotation.createdAtSeconds() * 1000L
                        val annotationText = annotation.text()
                        val note = if (annotation is NoteAnnotation) annotation.note else null
                        val itemType: AnnotationItemType
                        if (annotation is BookmarkAnnotation) {
                            itemType = AnnotationItemType.BOOKMARK
                        } else if (annotation is HighlightAnnotation) {
                            itemType = AnnotationItemType.HIGHLIGHT
                        } else if (annotation is NoteAnnotation) {
                            itemType = AnnotationItemType.NOTE
                        } else {
                            ErrorReporter.noWhenBranchMatched()
                            return null
                        }
                        list.add(AnnotationListItem(localId, pageText, createdAtMs, annotationText, note, itemType))
                    }
                    annotationItems.setValue(list)
                } else {
                    annotationItems.setValue(emptyList<Any?>())
                }
                return Unit
            }
            15 -> {
                (this.state as StateReceiver).receive((input as StateProvider).current)
                return Unit
            }
            16 -> {
                // Runs the SQL text from input with no bound arguments.
                val connection = (this.state as PreferenceStore).connection
                (connection as StatementExecutor).execute(input as String, emptyList<Any?>())
                return Unit
            }
            17 -> {
                // The input list must supply the @key and @long_value arguments. INSERT OR REPLACE
                // overwrites any row that conflicts with the new row on a unique constraint.
                val connection = (this.state as PreferenceStore).connection
                (connection as StatementExecutor).execute(
                    "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                    input as List<*>)
                return Unit
            }
            19 -> {
                // Only PlayPauseItem entries are rebuilt, and all other items are kept as they
                // are. Any state other than PLAYING shows the play icon, and a null item list
                // stays null.
                val e = this.state
                val playerViewModel = input as PlayerViewModel
                val isPlaying = e == PlaybackState.PLAYING
                val playerItems = playerViewModel.playerItems
                val current = playerItems.latestValue() as List<*>?
                playerItems.setLatestValue(current?.map { item ->
                    if (item is PlayPauseItem) {
                        PlayPauseItem(if (isPlaying) R.drawable.pause_24 else R.drawable.play_24,
                            item.id, item.label, isPlaying, item.extra)
                    } else {
                        item
                    }
                })
                return Unit
            }
            20 -> {
                // Completion is true only for COMPLETED, and the progress value is passed through
                // unchanged. Any state that is not a DocumentDownloadEvent is ignored.
                val e = this.state
                if (e is DocumentDownloadEvent) {
                    (input as DownloadIndicatorViewModel).indicator
                        .setValue(DownloadIndicator(e.status == DownloadState3.COMPLETED, e.progress))
                }
                return Unit
            }
            6 -> {
                // The empty state is shown only for a successful load with no items while the list
                // is not loading. An error or a loading list never shows it.
                val e = this.state
                val listViewModel = input as LibraryListViewModel
                listViewModel.isEmptyState.setValue(e is LoadResultSuccess && e.data.items().isEmpty() &&
                    !(listViewModel.uiState.getValue() as ListUiState).isLoading)
                return Unit
            }
            // The cases from here on delegate to the private helpers above, which read the same
            // state and input fields.
            22 -> return this.updateDownloadState(o)
            24 -> return this.updateSearchCache(o)
            25 -> return this.updateDocumentDetails(o)
            26 -> return this.updateDocumentRestrictions(o)
            28 -> return this.updateLibraryAnnotationsState(o)
            else -> {
                // Every id not matched above ends here. It wraps state and the view model in a
                // StateCallback and dispatches it to the view model's store.
                val viewModel = input as LibraryFilterViewModel
                val callback = StateCallback(26, this.state, viewModel)
                viewModel.store.dispatch(callback)
                return Unit
            }
        }
    }
}
