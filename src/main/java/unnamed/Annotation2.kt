package unnamed

import com.solvirel.dataia.room.model.AnnotationType

/**
 * A reader annotation as the annotation use cases handle it (ContinuationOwner2's delete pairs a
 * [Highlight] with the [Note]s at its [location]): its local and server ids, document, creation
 * time (epoch seconds), preview text, place in the document and the kind of document it is in.
 * [type] is fixed by the subclass. The second set of names (id, startTimestampSeconds,
 * mostRecentPage, contents, cfiPositionStart) reads the same values, as Highlight exposes them.
 */
abstract class Annotation2(@JvmField val type: AnnotationType) {
    abstract val localId: Long?
    abstract val docId: Int
    abstract val serverId: Int?
    abstract val timeCreatedAtSeconds: Int
    abstract val previewText: String?
    abstract val location: AnnotationLocation
    abstract val docType: AnnotationDocType

    /** The note's text; only a note has one. */
    open val note: String?
        get() = null

    open val id: Long?
        get() = localId
    open val startTimestampSeconds: Int
        get() = timeCreatedAtSeconds
    open val mostRecentPage: AnnotationDocType
        get() = docType
    open val contents: String?
        get() = previewText
    open val cfiPositionStart: AnnotationLocation
        get() = location
}
