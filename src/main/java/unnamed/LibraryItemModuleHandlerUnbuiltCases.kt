/*
 * Binds one saved-annotation row of a library list: a collection passes the support check only
 * when it has at least one annotation and a non-null documents array, gets wrapped in a
 * ContextBoundHandler, and is drawn into a view whose children are looked up once and held in an
 * AnnotationItemBinding. Binding fills the row from the first annotation and the first document,
 * and bindMetadata adds the subtitle (a page or audio position) and a second label (chapter,
 * relative time, or nothing while runtimes load in the background). Diffing treats rows as the
 * same item when their first annotations share a server_id, and as unchanged when their documents
 * arrays are element-wise equal. openSeriesCollection opens a series list straight from a
 * document's embedded series id. Without one, it fetches the document's collections when online,
 * or shows a no-connection dialog.
 */
package unnamed

import unnamed.ErrorReporter
import com.solvirel.app.ui.dialogs.ErrorDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.AudiobookChapterLegacy
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.SolvirelApp
import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldThumbnailView
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.presentation.modules.SeriesListFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.SolvirelImageView
import component.TextView
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * Unbuilt cases, kept out of every build like a twin: variant 0 of the merged
 * module handler LibraryItemModuleHandler (unnamed/LibraryItemModuleHandler.kt), the saved annotation
 * list item ("client_library_annotation_list_item"), moved here word for word with its constructor
 * (LibraryItemModuleHandler(Fragment, ModuleContext2)) and bindMetadata. No file builds it:
 * ModuleHandlerFactory passes an AnalyticsFragment, which selects the library-list constructor
 * (variant 1). It comes back when the annotation list job is worked on and its builder found.
 */
class LibraryItemModuleHandlerUnbuiltCases {

    // from second constructor (variant 0):
    /**
     * The annotation-list variant leaves the nullable fields null. binding is set only by
     * createView, and solvirelDownloadManager is never set.
     */
    constructor(fragment: Fragment, host: ModuleContext2) : super(fragment, host) {
        // Selects the branches labelled 0 in the when blocks below, which all read this value to
        // choose the annotation-list behaviour.
        variant = 0
    }

    // from areContentsSame:
            0 -> {
                val oldRow = oldItem as ContextBoundHandler
                val newRow = newItem as ContextBoundHandler
                val oldDocuments = oldRow.context?.documents
                val newDocuments = newRow.context?.documents
                // Arrays.equals compares element by element with equals. Two null arrays count as
                // equal, while one null and one non-null array do not, so a row that loses its
                // documents is reported as changed.
                return Arrays.equals(oldDocuments, newDocuments)
            }

    // from isSameItem:
            0 -> {
                val oldRow = oldItem as ContextBoundHandler
                val newRow = newItem as ContextBoundHandler
                val oldServerId = oldRow.context.annotations?.getOrNull(0)?.server_id
                val newServerId = newRow.context.annotations?.getOrNull(0)?.server_id
                // Identity rests only on the first annotation's server_id. getOrNull(0) yields
                // null for an empty list, so two rows that both lack annotations compare as the
                // same item.
                return oldServerId == newServerId
            }

    // from canHandle:
            0 -> ModuleTypes.isOfType(contextCollection, "client_library_annotation_list_item")

    // from createItem:
            0 -> ContextBoundHandler(this, contextCollection, itemContext)

    // from createViewHolder:
            0 -> {
                // The cast reads the binding stored by the most recent createView on this handler,
                // so createView must have run before a holder is made.
                return ArticleViewHolder2(binding as AnnotationItemBinding)
            }

    // from getLayoutId:
            0 -> R.layout.library_list_annotation_item

    // from bindViewHolder:
            0 -> {
                val row = rowItem as ContextBoundHandler
                val holder = viewHolder as ArticleViewHolder2
                val fragment = fragment
                // The provider is keyed to the fragment's own store, so every row bound through
                // this fragment gets the same AnnotationListViewModel instance. It is reassigned
                // to libraryActions on each bind.
                val viewModelProvider = ViewModelProvider(
                    fragment.viewModelStore,
                    fragment.defaultViewModelProviderFactory,
                    fragment.defaultViewModelCreationExtras
                )
                libraryActions = viewModelProvider[AnnotationListViewModel::class]
                val collection = row.context
                // The support check guarantees annotations has at least one element. Only that
                // first annotation is shown, converted to an entity whose note and preview text
                // drive the row.
                val annotation = collection.annotations[0]
                val annotationData = AnnotationMapper.annotationToEntity(annotation)
                val note = annotationData.note
                val content = annotationData.previewText
                val document = collection.documents[0]
                val thumbnail = holder.thumbnail
                val noteGroup = holder.noteGroup
                val shareButton = holder.shareButton
                val previewView = holder.previewView
                // Holders are recycled, so the thumbnail, row click, subtitle, metadata, share
                // button and preview are all cleared first. When documents[0] is null, the row
                // stays in this reset state apart from the type label, note and delete button set
                // after the if.
                thumbnail.visibility = View.INVISIBLE
                thumbnail.contentDescription = null
                holder.itemView.setOnClickListener(null)
                ViewUtils2.hide(holder.subtitleView)
                ViewUtils2.hide(holder.metadataGroup)
                ViewUtils2.hide(shareButton)
                ViewUtils2.hide(previewView)
                if (document != null) {
                    val serverId = document.serverId
                    val documents = collection.documents
                    var thumbnailDocument: Document? = documents.firstOrNull { it != null && it.serverId == serverId }
                    if (thumbnailDocument == null) {
                        Logger.warn(
                            "LibraryAnnotationListItemModuleHandler",
                            "Could not resolve thumbnail doc, no document with matching id found in array"
                        )
                    }
                    if (thumbnailDocument == null) {
                        thumbnailDocument = document
                    }
                    ViewUtils2.setVisible(thumbnail, true)
                    thumbnail.setShowThrottled(false)
                    thumbnail.setShowRestrictions(false)
                    thumbnail.setDocument(thumbnailDocument)
                    // Chooses display mode 3 when ThumbnailUtils reports a square cover and 1
                    // otherwise.
                    thumbnail.setDisplayMode(if (ThumbnailUtils.hasSquareCover(thumbnailDocument)) 3 else 1)
                    val title = document.title
                    // The description is the document type's string plus the title. For example, a
                    // type string "Book" with title "Dune" gives "Book, Dune", while a null or
                    // empty title gives just "Book".
                    val contentDescription = if (title != null && title.length != 0) {
                        fragment.getString(DocumentUtils.getContentDescriptionRes(document)) + ", " + document.title
                    } else {
                        fragment.getString(DocumentUtils.getContentDescriptionRes(document))
                    }
                    thumbnail.contentDescription = contentDescription
                    bindMetadata(holder, document, annotationData)
                    // The badge is chosen in priority order. Non-empty preview text comes first,
                    // tinted with the annotation background colour for highlight types and left
                    // transparent for others. Next, audio documents show the creation time as
                    // relative text. Otherwise there is no badge and the preview is hidden.
                    val badge: BadgeText? = if (!TextUtils.isEmpty(content)) {
                        BadgeText(
                            Objects.requireNonNull(content),
                            if (AnnotationMapper.isHighlightType(annotationData)) R.color.spl_color_mobile_background_annotation_day
                            else android.R.color.transparent
                        )
                    } else if (document.isReaderTypeAudio) {
                        // createdAt is in seconds and is scaled to milliseconds to match
                        // System.currentTimeMillis(). For example, 1,500 seconds becomes 1,500,000
                        // ms.
                        val relativeTime = DateUtils.formatTimeAgo(
                            fragment.resources,
                            annotationData.createdAt * 1000L,
                            System.currentTimeMillis()
                        )
                        BadgeText(Objects.requireNonNull(relativeTime), android.R.color.transparent)
                    } else {
                        null
                    }
                    if (badge != null) {
                        previewView.visibility = View.VISIBLE
                        previewView.text = badge.text
                        previewView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), badge.colorRes))
                    } else {
                        previewView.visibility = View.GONE
                    }
                    // The row tap and the share button get separate AnnotationClickListener
                    // instances, built with document and annotation passed in opposite orders.
                    holder.itemView.setOnClickListener(AnnotationClickListener(this, document, annotationData))
                    // Documents of type "unknown_doc_type" hide the share button and get a null
                    // listener, which also drops any listener left over from a recycled row.
                    val shareState = if (document.documentType == "unknown_doc_type") {
                        ShareButtonState(View.GONE, null)
                    } else {
                        ShareButtonState(View.VISIBLE, AnnotationClickListener(this, annotationData, document))
                    }
                    shareButton.visibility = shareState.visibility
                    shareButton.setOnClickListener(shareState.listener)
                }
                // The type label and delete button are set even when the document is null, so
                // every bound row can still be deleted.
                holder.typeView.text = AnnotationFormatter.typeLabel(annotationData)
                // The note block shows only for note-type annotations whose note text is
                // non-empty. Highlights with no note keep it GONE.
                if (AnnotationMapper.isNoteType(annotationData) && !TextUtils.isEmpty(note)) {
                    noteGroup.visibility = View.VISIBLE
                    holder.noteView.text = note
                } else {
                    noteGroup.visibility = View.GONE
                }
                // The delete tap is a HandlerClickListener of kind 4 carrying this handler and the
                // annotation data.
                holder.deleteButton.setOnClickListener(HandlerClickListener(4, this, annotationData))
            }

    // from createView:
            0 -> {
                // Each required child is looked up in turn, with missingId updated just before
                // each lookup so that a failure can name the exact missing view. Any null result
                // leaves the run block through return@bind and falls through to the error report
                // below.
                val view = LayoutInflaterUtils.inflate(parent, R.layout.library_list_annotation_item, parent, false)
                var missingId = R.id.savedListAnnotationDelete
                run bind@{
                    val deleteButton = ViewFinder.findById(R.id.savedListAnnotationDelete, view) as SolvirelImageView?
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_note
                    val noteView = ViewFinder.findById(R.id.saved_list_annotation_note, view) as TextView?
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_note_divider_bottom
                    val dividerBottom = ViewFinder.findById(R.id.saved_list_annotation_note_divider_bottom, view)
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_note_divider_top
                    val dividerTop = ViewFinder.findById(R.id.saved_list_annotation_note_divider_top, view)
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_note_group
                    val noteGroup = ViewFinder.findById(R.id.saved_list_annotation_note_group, view) as Group?
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_pipe
                    // The pipe and the two barriers are only checked for presence and are not kept
                    // in the binding.
                    ViewFinder.findById(R.id.saved_list_annotation_pipe, view) as TextView? ?: return@bind
                    missingId = R.id.saved_list_annotation_preview
                    val previewView = ViewFinder.findById(R.id.saved_list_annotation_preview, view) as TextView?
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_primary_metadata_one
                    val metadataOne = ViewFinder.findById(R.id.saved_list_annotation_primary_metadata_one, view) as TextView?
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_primary_metadata_two
                    val metadataTwo = ViewFinder.findById(R.id.saved_list_annotation_primary_metadata_two, view) as TextView?
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_primary_metadata_two_group
                    val metadataTwoGroup =
                        ViewFinder.findById(R.id.saved_list_annotation_primary_metadata_two_group, view) as Group?
                            ?: return@bind
                    missingId = R.id.savedListAnnotationShare
                    val shareButton = ViewFinder.findById(R.id.savedListAnnotationShare, view) as SolvirelImageView?
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_thumbnail
                    val thumbnail = ViewFinder.findById(R.id.saved_list_annotation_thumbnail, view) as OldThumbnailView?
                        ?: return@bind
                    missingId = R.id.saved_list_annotation_type
                    val typeView = ViewFinder.findById(R.id.saved_list_annotation_type, view) as TextView?
                        ?: return@bind
                    missingId = R.id.savedListMetadataBottomBarrier
                    ViewFinder.findById(R.id.savedListMetadataBottomBarrier, view) as Barrier? ?: return@bind
                    missingId = R.id.savedListMetadataTopBarrier
                    ViewFinder.findById(R.id.savedListMetadataTopBarrier, view) as Barrier? ?: return@bind
                    // The root must be a ConstraintLayout. The binding built here is what
                    // createViewHolder later casts and wraps.
                    val layout = view as ConstraintLayout
                    binding = AnnotationItemBinding(
                        layout,
                        deleteButton,
                        noteView,
                        dividerBottom,
                        dividerTop,
                        noteGroup,
                        previewView,
                        metadataOne,
                        metadataTwo,
                        metadataTwoGroup,
                        shareButton,
                        thumbnail,
                        typeView,
                        3
                    )
                    return layout
                }
                // This is reached only when a lookup fails. The message carries the full resource
                // name of the id held in missingId, and null is returned only if the reporter
                // returns instead of throwing.
                ErrorReporter.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
                return null
            }

    // from isSupported:
            0 -> {
                val annotations = contextCollection.annotations
                // Requires a non-null, non-empty annotations list and a non-null documents array.
                // The documents array itself may still be empty or hold null elements.
                return !(annotations == null || annotations.isEmpty() || contextCollection.documents == null)
            }

    // from bindMetadata (called only by variant 0):

    fun bindMetadata(
        vh: ArticleViewHolder2,
        document: Document,
        annotation: AnnotationData
    ) {
        // For audio the subtitle is the formatted audio position. Otherwise it is a page label
        // using the zero-based pageIndex plus one, so index 0 shows page 1.
        val timePosition: String = if (document.isReaderTypeAudio) {
            DateUtils.formatDuration(SolvirelApp.instance.resources, annotation.audioPosition, true)
        } else {
            fragment.getString(R.string.toc_page_x, annotation.pageIndex + 1)
        }

        // This label fills the metadata line. It ends up as a chapter label for audiobooks with
        // chapters, as relative time for non-audio documents, and stays null for other audio or
        // when runtimes must be fetched.
        var sourceAuthor: String? = null
        if (document.isReaderTypeAudio) {
            if (document.isAudioBook) {
                val chapters = document.audiobook.chapters
                if (chapters != null && chapters.isNotEmpty()) {
                    val audiobook: AudiobookData = document.audiobook
                    val position = annotation.audioPosition
                    var currentChapter: AudiobookChapterLegacy? = null
                    var cumulativeTime = 0
                    val allChapters = audiobook.chapters
                    if (allChapters != null) {
                        for (chapter in allChapters) {
                            // Finds the chapter containing the position by summing runtimes. For
                            // example, with runtimes [300, 600, 400] and position 700, chapter 0
                            // ends at 300, which is not past 700, and chapter 1 ends at 900, so
                            // chapter 1 is chosen. A position of 1300 or more matches nothing and
                            // falls back below.
                            if (chapter.runtime + cumulativeTime > position) {
                                currentChapter = chapter
                                break
                            }
                            cumulativeTime += chapter.runtime
                        }
                    }
                    // A position at or past the book's total runtime is logged and then mapped to
                    // the last chapter. currentChapter stays null only when the list is empty.
                    if (currentChapter == null) {
                        val audiobookId = audiobook.id
                        Logger.error(
                            "Requested chapter for a global position beyond the end of the book! globalPosition: " +
                                position + ", cumulativeTime: " + cumulativeTime + " for document: " + audiobookId
                        )
                        val lastChapters = audiobook.chapters
                        if (lastChapters != null && lastChapters.isNotEmpty()) {
                            currentChapter = lastChapters[lastChapters.size - 1]
                        }
                    }
                    // Creates and registers the shared AudiobookRuntimesCacheManager with its
                    // repository if none exists yet. The same guard appears again in the fetch
                    // branch.
                    if (AudiobookRuntimesCacheManager.instance == null) {
                        val manager = AudiobookRuntimesCacheManager(7, false)
                        manager.repository = AppContainer.component.audiobookRepositoryProvider.get() as AudiobookRepository
                        AudiobookRuntimesCacheManager.instance = manager
                    }
                    val titleAudiobook: AudiobookData = document.audiobook
                    if (currentChapter != null) {
                        // Label order: a non-empty chapter title for PROVIDER_SOLVIREL books, then
                        // the introduction string for part 0 chapter 0, then a number taken from
                        // the chapter's place in the list.
                        if (AudiobookData.PROVIDER_SOLVIREL == titleAudiobook.provider &&
                            !TextUtils.isEmpty(currentChapter.title)
                        ) {
                            sourceAuthor = currentChapter.title
                        } else if (currentChapter.partNumber == 0 && currentChapter.chapterNumber == 0) {
                            sourceAuthor = SolvirelApp.instance.getString(R.string.introduction)
                        } else {
                            val firstChapters = titleAudiobook.chapters
                            // 1 when numbering starts with an introduction at chapter 0, 0 when it starts at chapter 1
                            val offset: Int
                            if (firstChapters != null && firstChapters.isNotEmpty()) {
                                if (firstChapters[0].chapterNumber != 0) {
                                    if (firstChapters[0].chapterNumber == 1) {
                                        offset = 0
                                    } else {
                                        Logger.info(
                                            "AudiobookUtils",
                                            "first chapter is neither chapter 0 nor chapter 1, id: " +
                                                firstChapters[0].audiobookId
                                        )
                                        offset = 1
                                    }
                                } else {
                                    offset = 1
                                }
                            } else {
                                Logger.debug("AudiobookUtils", "chapters array is either null or empty")
                                offset = 1
                            }
                            // The count starts at 1 when numbering begins at chapter 1 (offset 0),
                            // and at 0 when there is an introduction (offset 1). It then grows by
                            // one per list entry before the match. For example, with offset 0 and
                            // the current chapter at index 2, the label is chapter 3. If no entry
                            // compares equal, the count runs on to chaptersCount plus the start
                            // value.
                            var chapterNumber = offset xor 1
                            var chapterIndex = 0
                            while (chapterIndex < titleAudiobook.chaptersCount &&
                                titleAudiobook.chapters[chapterIndex].compareTo(currentChapter) != 0
                            ) {
                                chapterNumber++
                                chapterIndex++
                            }
                            sourceAuthor = SolvirelApp.instance.getString(R.string.toc_chapter_x, chapterNumber)
                        }
                    } else {
                        // An empty label hides the metadata group, the same as null.
                        sourceAuthor = ""
                    }
                } else {
                    if (AudiobookRuntimesCacheManager.instance == null) {
                        val manager = AudiobookRuntimesCacheManager(7, false)
                        manager.repository = AppContainer.component.audiobookRepositoryProvider.get() as AudiobookRepository
                        AudiobookRuntimesCacheManager.instance = manager
                    }
                    val manager = AudiobookRuntimesCacheManager.instance
                    // This bind leaves sourceAuthor null, so the metadata group is hidden for now.
                    // The holder, handler and annotation are passed to RuntimeLoadedCallback,
                    // which goes with the runtime fetch onto the background executor.
                    val callback = RuntimeLoadedCallback(document, this, vh, annotation, 6)
                    BackgroundExecutor.execute(FetchRuntimesTask(manager, document, callback, 21))
                }
            }
        } else {
            sourceAuthor = DateUtils.formatTimeAgo(
                fragment.resources,
                annotation.createdAt * 1000L,
                System.currentTimeMillis()
            )
        }
        val subtitleView = vh.subtitleView
        val metadataGroup = vh.metadataGroup
        // The subtitle is always shown with the position text. The metadata group shows only when
        // a non-empty label was produced above.
        ViewUtils2.setVisible(subtitleView, true)
        vh.subtitleView.text = timePosition
        if (!sourceAuthor.isNullOrEmpty()) {
            metadataGroup.visibility = View.VISIBLE
            vh.authorView.text = sourceAuthor
            return
        }
        metadataGroup.visibility = View.GONE
    }

    // from openSeriesCollection: called by no file; its fetch (ApiUtils.request,
    // ApiRequest2.documentCollections, ApiCallback variant 9) is in no file:
    fun openSeriesCollection(document: Document) {
        // An embedded series collection is used only when its serverId is positive. Zero or a
        // negative id is treated as unknown and sent down the fetch path.
        if (document.seriesCollection != null) {
            val seriesCollection: CollectionLegacy = document.seriesCollection
            if (seriesCollection.serverId > 0) {
                val currentSeriesCollection: CollectionLegacy = document.seriesCollection
                openSeriesList(currentSeriesCollection.serverId)
                return
            }
        }
        // Online, this shows a progress dialog and requests the document's collections. The dialog
        // and this handler go to ApiCallback kind 9, and the activity!! throws if the fragment is
        // detached. Offline, it shows the no-connection dialog instead.
        val isConnected = NetworkState.isOnline()
        val fragment = fragment
        if (isConnected) {
            val dialog: ProgressDialog? = createProgressDialog(fragment.activity!!)
            ApiUtils.request(ApiRequest2.documentCollections(document.serverId))
                .execute(ApiCallback(9, dialog, this))
            return
        }
        // The activity may be null here, in which case a null fragment manager is passed to
        // ErrorDialog.show.
        val activity = fragment.activity
        ErrorDialog.show(
            R.string.book_page_no_connection_title,
            R.string.try_again_connection_failure,
            activity?.supportFragmentManager,
            "LibraryItemModuleHandler"
        )
    }
}
