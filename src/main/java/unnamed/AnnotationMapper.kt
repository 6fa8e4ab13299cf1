/*
 * Converts between the Room Annotation model and AnnotationData, turns a PromoDrawer into a
 * PromoDrawerEntity, and offers small static helpers for annotation type checks, recursive file
 * deletion, accessibility state and a discover analytics event. Every helper sits in the companion
 * with @JvmStatic or @JvmField, so Java callers reach it as a static member of AnnotationMapper
 * and no instance is needed. The methods read none of the companion fields; each works only on its
 * arguments, apart from the analytics method, which hands its parameter map to AnalyticsEventHub.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed
import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.solvirel.dataia.iterable.InAppMessageRepo.InAppPromo.PromoDrawer
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import java.io.File
import java.util.HashMap

/**
 * Abstract base whose companion holds shared static helpers. (Its abstract isAvailable(), which
 * its one subclass ButtonStyle never implemented and no file calls, stands in
 * AnnotationMapperLibraryRest.)
 */
abstract class AnnotationMapper {

    companion object {
        @JvmField
        val defaultIntAction = IntAction(0)
        @JvmField
        val lock = Any()
        @JvmField
        val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        @JvmField
        val defaultMapping = MappingFunction2(29)
        @JvmStatic
        fun isNullOrEmpty(s: String?): Boolean {
            return s == null || s.isEmpty()
        }
        @JvmStatic
        fun annotationToEntity(annotation: Annotation): AnnotationData {
            // Nullable Room columns collapse to defaults here: numbers to 0, type to BOOKMARK,
            // first_block to an empty string, pdf_rects to an empty array and a missing _id to
            // -1L, while previewText and note stay nullable.
            val serverId = annotation.server_id ?: 0
            val createdAt = annotation.created_at ?: 0
            val documentId = annotation.document_id ?: 0
            val pageNumber = annotation.page_number ?: 0
            val startOffset = annotation.start_offset ?: 0
            val endOffset = annotation.end_offset ?: 0
            val previewText = annotation.preview_text
            val firstBlock = annotation.first_block
            val firstBlockText = firstBlock ?: ""
            val type = annotation.type ?: AnnotationType.BOOKMARK
            val deleted = annotation.deleted ?: 0
            val note = annotation.note
            val pdfRects = annotation.pdf_rects
            val rects = pdfRects ?: arrayOf()
            val id = annotation._id ?: -1L
            // AnnotationData takes the id last and the type before previewText, unlike
            // Annotation's constructor, so a new field must be placed by each class's own
            // parameter order.
            return AnnotationData(serverId, createdAt, documentId, pageNumber, startOffset, endOffset, type, previewText, firstBlockText, deleted, note, rects, id)
        }
        @JvmStatic
        fun toPromoItem(drawer: PromoDrawer): PromoDrawerEntity {
            val title = drawer.headline
            val subtitle = drawer.subheadline
            val documentIds = drawer.docIds
            val buttonText = drawer.ctaText
            val buttonUrl = drawer.deeplink
            val contentTypeName = drawer.contentType
            // Matched on DocumentType.value; a null or unlisted contentType finds no entry and
            // falls back to UNKNOWN on the next line.
            val contentType: DocumentType? = DocumentType.entries.firstOrNull { it.value == contentTypeName }
            val resolvedContentType = contentType ?: DocumentType.UNKNOWN
            val layoutName = drawer.layoutType
            // Only these exact lowercase names pick a layout; any other string, including null,
            // gives UNKNOWN.
            val layout = when (layoutName) {
                "featured" -> CardLayoutType.FEATURED_DOCUMENT
                "carousel" -> CardLayoutType.DOCUMENT_CAROUSEL
                else -> CardLayoutType.UNKNOWN
            }
            val imageUrl = drawer.editorialHeader
            val backgroundColor = drawer.blurbTitle
            val textColor = drawer.blurb
            val analyticsId = drawer.campaign
            val receivedAt = drawer.shownAt
            // Arguments are positional, so each drawer value lands in whichever entity slot its
            // place in this list matches.
            return PromoDrawerEntity(title, subtitle, documentIds, buttonText, buttonUrl, resolvedContentType, layout, imageUrl, backgroundColor, textColor, analyticsId, receivedAt)
        }
        /**
         * Copies the fields back without undoing the defaults from annotationToEntity, so an id
         * that arrived as null and became -1L is passed on as -1L, and an empty first block stays
         * empty.
         */
        @JvmStatic
        fun toAnnotation(data: AnnotationData): Annotation {
            val serverId = data.serverId
            val createdAt = data.createdAt
            val documentId = data.documentId
            val pageNumber = data.pageNumber
            val startOffset = data.startOffset
            val endOffset = data.endOffset
            val previewText = data.previewText
            val firstBlock = data.firstBlock
            val type = data.type
            val deleted = data.deleted
            val note = data.note
            val rects = data.pdfRects
            val id = data.id
            return Annotation(id, serverId, createdAt, documentId, pageNumber, startOffset, endOffset, previewText, firstBlock, type, deleted, note, rects)
        }
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory()) {
                // listFiles returns null when the directory cannot be listed; then nothing beneath
                // it is touched and the call reports failure.
                val files = file.listFiles() ?: return false
                var allDeleted = true
                for (child in files) {
                    // The recursive call is evaluated first, so every child is still tried after
                    // an earlier failure; allDeleted only records that at least one failed.
                    allDeleted = if (deleteRecursively(child) && allDeleted) true else false
                }
                // The directory itself is tried after its children because File.delete removes
                // only empty directories; the result is false if it or any child remained.
                return file.delete() && allDeleted
            } else {
                // Plain files and paths that do not exist go straight to File.delete, which
                // returns false when nothing was removed.
                return file.delete()
            }
        }
        @JvmStatic
        fun isHighlightType(data: AnnotationData): Boolean {
            val type = data.type
            // Both the plain and the PDF highlight kinds count as highlights.
            return type == AnnotationType.HIGHLIGHT || type == AnnotationType.PDF_HIGHLIGHT
        }
        /** Where the annotation sits: its page and offsets (AnnotationData keeps no EPUB part, chapter or position). */
        @JvmStatic
        fun getLocation(data: AnnotationData): AnnotationLocation =
            AnnotationLocation(data.pageNumber, data.startOffset, data.endOffset, data.firstBlock, 0, 0, 0)

        @JvmStatic
        fun isNoteType(data: AnnotationData): Boolean {
            val type = data.type
            return type == AnnotationType.NOTE || type == AnnotationType.PDF_NOTE
        }
        /**
         * Whether tapping [data] in the reader's annotation list keeps the list open (ClickHandler2
         * kind 3): a note does, as it opens over the list; other annotations close it to show their
         * place in the reader.
         */
        @JvmStatic
        fun shouldStayOnPage(data: AnnotationData): Boolean = isNoteType(data)
        @JvmStatic
        fun isTouchExplorationOn(context: Context): Boolean {
            // The name "accessibility" is Context.ACCESSIBILITY_SERVICE; the safe cast leaves
            // manager null when the service is missing or of another type, and the result is then
            // false.
            val systemService = context.getSystemService("accessibility")
            val manager = systemService as? AccessibilityManager
            return manager != null && manager.isTouchExplorationEnabled
        }
        @JvmStatic
        fun sendModuleViewAllEvent(moduleType: String?, filter: DiscoverFilter?, interestId: Int) {
            val map = HashMap<String, String?>()
            // moduleType and filter.name go into the map as given, so their values may be null.
            map.put("source_module_type", moduleType)
            if (filter != null) {
                // The filter's type is the key and its name the value, so each filter kind becomes
                // its own event parameter.
                map.put(filter.type, filter.name)
            }
            // -1 means no interest and leaves the key out; any other value, including 0, is sent
            // as its decimal string.
            if (interestId != -1) {
                map.put("interest_id", interestId.toString())
            }
            val eventSink = Analytics.eventSink
            // The event name is fixed; only the parameter map varies between calls.
            AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_VIEW_ALL_VIEWED", map)
        }
    }
}
