package unnamed

import com.solvirel.api.models.Annotation.AnnotationType2

data class Highlight(
    val localId: Long?,
    override val docId: Int,
    override val serverId: Int?,
    val timeCreatedAtSeconds: Int,
    val previewText: String?,
    val location: AnnotationLocation,
    val docType: AnnotationDocType,
) : ResultBase2(AnnotationType2.HIGHLIGHT) {

    /**
     * These overrides expose the constructor fields under the shared annotation names. The id is
     * null whenever localId is.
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
