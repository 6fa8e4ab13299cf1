/*
 * Counts a contributor's authored books and audiobooks, read from JSON and made Parcelable by
 * hand.
 */
package com.solvirel.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContributionCounts(
    @SerializedName("books_authored")
    val booksAuthored: Int,
    @SerializedName("audiobooks_authored")
    val audiobooksAuthored: Int,
) : Parcelable {

    /**
     * Writes books, then audiobooks. createFromParcel must read in the same order, because both
     * values are ints and a swap would go unnoticed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(booksAuthored)
        dest.writeInt(audiobooksAuthored)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the class's Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<ContributionCounts> {
        override fun createFromParcel(parcel: Parcel): ContributionCounts {
            return ContributionCounts(
                booksAuthored = parcel.readInt(),
                audiobooksAuthored = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ContributionCounts?> {
            return arrayOfNulls(size)
        }
    }
}
