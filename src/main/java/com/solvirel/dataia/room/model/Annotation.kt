/*
 * Holds one annotation record with server, document, text-offset and audio-position fields, plus
 * part, chapter and position values that are set after construction. Equality and hashing use the
 * same fourteen fields and leave out _id, pdf_rects, dirty and position_mp3. Two copies that
 * differ only in local row id, rectangles or sync state therefore compare equal.
 */
package com.solvirel.dataia.room.model

import com.solvirel.app.util.KeepFieldNames
import java.util.Objects
import unnamed.Alias
import unnamed.PdfRect

@KeepFieldNames
data class Annotation @JvmOverloads constructor(
    val _id: Long? = -1,
    @Alias("id") val server_id: Int?,
    val created_at: Int?,
    val document_id: Int? = 0,
    val page_number: Int? = 0,
    val start_offset: Int? = 0,
    val end_offset: Int? = 0,
    val preview_text: String? = "",
    val first_block: String? = "",
    val type: AnnotationType,
    val deleted: Int? = 0,
    val note: String? = null,
    @Alias("pdf_annotation_rectangles") val pdf_rects: Array<PdfRect>,
    /** 1 while a local change waits for the sync; the API calls hand back copies with 0 (AnnotationUpdate). */
    val dirty: Int? = 0,
    /** The audio position of the annotation; 0 on the copies AnnotationsCreate hands back. */
    val position_mp3: Int? = 0,
) {

    /**
     * Declared in the body rather than the constructor, so copy() and the component functions skip
     * them: a copy() result starts with all three at 0 and must have them set again.
     */
    var part: Int = 0
    var chapter: Int = 0
    var position: Int = 0

    companion object {
        private const val COLUMN_START_OFFSET = "offset"
    }

    //region Override Method(s)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes treats any other runtime type as unequal, even one that holds
        // the same fields.
        if (other == null || Annotation::class.java != other.javaClass) return false
        val thisAnnotation = other as Annotation
        // The same field set as hashCode, so equal objects hash alike.
        return server_id == thisAnnotation.server_id &&
                page_number == thisAnnotation.page_number &&
                document_id == thisAnnotation.document_id &&
                created_at == thisAnnotation.created_at &&
                start_offset == thisAnnotation.start_offset &&
                end_offset == thisAnnotation.end_offset &&
                deleted == thisAnnotation.deleted &&
                type == thisAnnotation.type &&
                preview_text == thisAnnotation.preview_text &&
                part == thisAnnotation.part &&
                chapter == thisAnnotation.chapter &&
                position == thisAnnotation.position &&
                first_block == thisAnnotation.first_block &&
                note == thisAnnotation.note
    }

    /**
     * Part, chapter and position are mutable inputs here, so changing them after an instance is
     * placed in a HashSet or used as a HashMap key moves it to a different bucket, and lookups
     * then miss it.
     */
    override fun hashCode(): Int {
        return Objects.hash(
                type, server_id, page_number,
                document_id, created_at, start_offset, end_offset,
                preview_text, first_block, deleted,
                note, part, chapter, position
        )
    }

    override fun toString(): String {
        // Prints pdf_rects through contentToString so each rectangle appears instead of the
        // array's identity; part, chapter, position, dirty and position_mp3 are left out.
        return "Annotation(_id=$_id, server_id=$server_id, created_at=$created_at, document_id=$document_id, page_number=$page_number, start_offset=$start_offset, end_offset=$end_offset, preview_text=$preview_text, first_block=$first_block, type=$type, deleted=$deleted, note=$note, pdf_rects=${pdf_rects.contentToString()})"
    }
    //endregion
}
