package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One column (answer option) of a survey matrix row ([ParcelableGroup]): its id, the text the
 * column shows, and the comment entered for it when the row takes a comment (MatrixAnswerAdapter).
 * ParcelableGroup writes its items inline, so the parcel format is [writeToParcel]'s order.
 */
class ParcelableItem(
    val id: Long,
    val text: String,
    var comment: String?,
) : Parcelable {

    /** Reads an item in [writeToParcel]'s order. */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!, parcel.readString())

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(id)
        parcel.writeString(text)
        parcel.writeString(comment)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParcelableItem) return false
        return id == other.id && text == other.text && comment == other.comment
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ParcelableItem(id=$id, text=$text, comment=$comment)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableItem> = object : Parcelable.Creator<ParcelableItem> {
            override fun createFromParcel(parcel: Parcel): ParcelableItem = ParcelableItem(parcel)

            override fun newArray(size: Int): Array<ParcelableItem?> = arrayOfNulls(size)
        }
    }
}
