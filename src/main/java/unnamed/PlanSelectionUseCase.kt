/*
 * Runs one of two flows, chosen by variant, for an item id. Variant 8 loads a document and returns
 * a flow that pairs its downloaded sample with the document, or a flow of SampleUnavailable. Every
 * other variant loads an annotation, creates a share link, builds share text for the annotation's
 * kind and opens a share destination, returning SHARED or NOT_SHARED. The constructor's Any?
 * dependencies are cast to the interface each branch needs, so navigator must be a
 * SampleDownloader for variant 8 and a ManagePlansNavigator otherwise.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PlanSelectionUseCase(
    val variant: Int,
    val repository: Any?,
    val navigator: Any?,
    val analytics: Any?,
    val logTag: String,
) : BaseUseCase() {

    companion object {
        private const val LEARN_MORE_CANCELLATION_FLOW_URL = "https://support.vendor.example/hc/articles/210129326"
        private const val IOS_CANCELLATION_FLOW_URL = "https://support.vendor.example/hc/articles/210129366"
    }

    // buildPlanItems moved word for word to AudioPlayerSink as the plan list's lockedPlanOptions (case 26,
    // which ProductViewModel builds: a plus subscriber who can't change plans in this store).

    suspend fun executeCase(itemId: Int): Any? {
        // Variant 8 returns a Flow and every other variant returns an AnnotationShareResult, so
        // callers must know which variant they built.
        return when (variant) {
            8 -> {
                try {
                    val document = (repository as PlanUpgradeRepository).fetchDocument(itemId)
                    val sampleUrl = document.sampleUrl
                    if (sampleUrl != null) {
                        // Errors raised while collecting the sample flow go to onSampleMissing
                        // instead of reaching the collector.
                        return (navigator as SampleDownloader)
                            .fetchSample(sampleUrl)
                            .map { sample -> sample to document }
                            .catch { onSampleMissing(document) }
                    }
                    // With no sample URL, the missing sample is reported and a single
                    // SampleUnavailable is emitted.
                    onSampleMissing(document)
                    flowOf(SampleUnavailable)
                } catch (e: RequestException) {
                    // A failed document fetch emits SampleUnavailable without calling
                    // onSampleMissing.
                    flowOf(SampleUnavailable)
                }
            }

            else -> {
                val repo = repository as PlanUpgradeRepository
                try {
                    // An unknown annotation ends the share early.
                    val annotation = repo.fetchAnnotation(itemId) ?: return AnnotationShareResult.NOT_SHARED

                    val linkResult = createShareLink(analytics as ShareLinkFactory, annotation.document)
                    if (linkResult !is ShareLinkSuccess) {
                        return AnnotationShareResult.NOT_SHARED
                    }
                    val link = linkResult.url
                    val doc = annotation.document
                    val authorName = doc.authorName
                    val title = doc.title
                    val noteText = annotation.noteText
                    // The annotation's kind sets the body arguments, whose order must match the
                    // placeholders in bodyKey. A HighlightAction gives five: note, title, author,
                    // link and displayName. A NoteAction also needs commentText, and both of its
                    // texts must be non-null.
                    val action = annotation.previewText

                    // Arguments for the share body text, depending on the kind of annotation
                    val formatArgs = when (action) {
                        is NoteAction -> listOf(
                            annotation.commentText!!,
                            noteText!!,
                            title,
                            authorName,
                            link,
                            repo.displayName
                        )
                        is HighlightAction -> listOf(noteText!!, title, authorName, link, repo.displayName)
                        is QuoteAction, is LinkAction -> listOf(title, authorName, link, repo.displayName)
                    }

                    // isbook is true for any shareType other than DOCUMENT, and fromhighlight is
                    // true only for highlights.
                    val extras = mapOf(
                        "scranalytics" to "SHARE_ANNOTATION",
                        "isbook" to (doc.shareType != CopyTextType.DOCUMENT).toString(),
                        "fromhighlight" to (action is HighlightAction).toString(),
                        "docid" to (doc.documentId).toString()
                    )

                    val shared = (navigator as ManagePlansNavigator).navigate(
                        NavigationDestinations.Share(
                            title = repo.getString(action.titleKey),
                            body = repo.getString(action.bodyKey, *formatArgs.toTypedArray()),
                            url = repo.getString(action.urlKey, repo.displayName),
                            source = null,
                            extra = extras
                        )
                    )
                    // The Boolean returned by navigate becomes the share result.
                    if (shared) AnnotationShareResult.SHARED else AnnotationShareResult.NOT_SHARED
                } catch (e: RequestException) {
                    val cause = e.errorInfo
                    // Errors with no errorInfo, or with errorInfo that is not expected, are
                    // logged. Expected ones end quietly as NOT_SHARED.
                    if (cause == null || !cause.isExpected) {
                        errorLogger.logError(e, logTag, "Error sharing annotation $itemId")
                    }
                    AnnotationShareResult.NOT_SHARED
                }
            }
        }
    }

}
