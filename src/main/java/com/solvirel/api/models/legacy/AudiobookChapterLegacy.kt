/*
 * Holds one audiobook chapter record, orders chapters by part number and then by chapter number,
 * and carries chapters across Android Parcels. The Parcel constructor reads fields in exactly the
 * order that writeToParcel writes them.
 */
package com.solvirel.api.models.legacy

import android.os.Parcel
import android.os.Parcelable
import unnamed.Alias

data class AudiobookChapterLegacy @JvmOverloads constructor(
    var id: Long = -1,
    @Alias("audiobook_id")
    var audiobookId: String,
    @Alias("chapter_number")
    var chapterNumber: Int,
    @Alias("part_number")
    var partNumber: Int,
    @Alias("runtime")
    var runtime: Int,
    @Alias("title")
    var title: String?
) : Comparable<AudiobookChapterLegacy>, Parcelable {

    /**
     * A null string read back becomes an empty string, so a chapter written with a null title
     * returns with an empty title.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * Sorts on part first, then chapter: part 1 chapter 9 sorts before part 2 chapter 1; id,
     * runtime and title are ignored.
     */
    override fun compareTo(other: AudiobookChapterLegacy) = when {
        partNumber < other.partNumber -> -1
        partNumber > other.partNumber -> 1
        chapterNumber < other.chapterNumber -> -1
        chapterNumber > other.chapterNumber -> 1
        else -> 0
    }

    override fun toString(): String {
        return buildString {
            append("Chapter #")
            append(chapterNumber)
            append(", Part #")
            append(partNumber)
            append("; ")
            // A null title appends the text "null".
            append(title)
        }
    }

    /**
     * This write order must stay aligned with the Parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(audiobookId)
        parcel.writeInt(chapterNumber)
        parcel.writeInt(partNumber)
        parcel.writeInt(runtime)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudiobookChapterLegacy> {
        override fun createFromParcel(parcel: Parcel): AudiobookChapterLegacy {
            return AudiobookChapterLegacy(parcel)
        }

        override fun newArray(size: Int): Array<AudiobookChapterLegacy?> {
            return arrayOfNulls(size)
        }
    }
}
