/*
 * Models a highlight annotation, fixing its type to HIGHLIGHT and mapping the Annotation2 members
 * onto its own constructor fields.
 */
package unnamed

import com.solvirel.dataia.room.model.AnnotationType

data class Highlight(
    override val localId: Long?,
    override val docId: Int,
    override val serverId: Int?,
    override val timeCreatedAtSeconds: Int,
    override val previewText: String?,
    override val location: AnnotationLocation,
    override val docType: AnnotationDocType,
) : Annotation2(AnnotationType.HIGHLIGHT) {

    /**
     * The overrides read constructor fields under other names, for example the start timestamp is
     * timeCreatedAtSeconds.
     */
    override val id: Long?
        get() = localId
    override val startTimestampSeconds: Int
        get() = timeCreatedAtSeconds

    override val mostRecentPage: AnnotationDocType
        get() = docType

    override val contents: String?
        get() = previewText

    override val cfiPositionStart: AnnotationLocation
        get() = location
}
