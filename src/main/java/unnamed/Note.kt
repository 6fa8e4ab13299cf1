/*
 * Models an Annotation2 fixed to AnnotationType.NOTE, where localId and serverId may be null but
 * the note text is required.
 */
package unnamed

import com.solvirel.dataia.room.model.AnnotationType

internal data class Note(
    override val localId: Long?,
    override val docId: Int,
    override val serverId: Int?,
    override val timeCreatedAtSeconds: Int,
    override val previewText: String?,
    override val location: AnnotationLocation,
    override val docType: AnnotationDocType,
    override val note: String
) : Annotation2(AnnotationType.NOTE)
