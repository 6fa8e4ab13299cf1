package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.solvirel.dataia.room.model.AnnotationType

/**
 * A bookmark, highlight or note as the screens pass it around (AnnotationMapper converts it to and
 * from the stored Annotation). [id] is the local row id, -1 when not stored; [serverId] is 0 until
 * the server knows it. The rectangles are not parcelled: AnnotationEntityCreator rebuilds the
 * annotation without them.
 */
data class AnnotationData(
    @JvmField val serverId: Int,
    @JvmField val createdAt: Int,
    @JvmField val documentId: Int,
    @JvmField val pageNumber: Int,
    @JvmField val startOffset: Int,
    @JvmField val endOffset: Int,
    @JvmField val type: AnnotationType,
    @JvmField val previewText: String?,
    @JvmField val firstBlock: String,
    @JvmField val deleted: Int,
    @JvmField val note: String?,
    @JvmField val pdfRects: Array<PdfRect>,
    @JvmField var id: Long,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order AnnotationEntityCreator reads: the page number before the creation time. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(serverId)
        dest.writeInt(pageNumber)
        dest.writeInt(documentId)
        dest.writeInt(createdAt)
        dest.writeInt(startOffset)
        dest.writeInt(endOffset)
        dest.writeString(previewText)
        dest.writeString(firstBlock)
        dest.writeInt(deleted)
        dest.writeString(note)
        dest.writeLong(id)
    }

    /** The rectangles take part by content, as the other fields do. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnotationData) return false
        return serverId == other.serverId && createdAt == other.createdAt && documentId == other.documentId &&
            pageNumber == other.pageNumber && startOffset == other.startOffset && endOffset == other.endOffset &&
            type == other.type && previewText == other.previewText && firstBlock == other.firstBlock &&
            deleted == other.deleted && note == other.note && pdfRects.contentEquals(other.pdfRects) && id == other.id
    }

    override fun hashCode(): Int {
        var result = serverId
        result = 31 * result + createdAt
        result = 31 * result + documentId
        result = 31 * result + pageNumber
        result = 31 * result + startOffset
        result = 31 * result + endOffset
        result = 31 * result + type.hashCode()
        result = 31 * result + (previewText?.hashCode() ?: 0)
        result = 31 * result + firstBlock.hashCode()
        result = 31 * result + deleted
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + pdfRects.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any?> = AnnotationEntityCreator() as Parcelable.Creator<Any?>
    }
}
