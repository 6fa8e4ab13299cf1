/*
 * A Parcelable data class for one review: its document, rating, text, author and vote counts.
 * Nullable nested objects are written as an int presence flag followed by their body, and CREATOR
 * reads the same sequence back positionally. The four vote methods change the counts in place.
 */
package com.solvirel.api.models.legacy

import android.os.Parcel
import android.os.Parcelable
import unnamed.Alias
import unnamed.ReviewVoteLegacy

data class ReviewLegacy(

    @Alias("current_user_vote")
    var currentUserVote: ReviewVoteLegacy?,

    @Alias("document_id")
    var documentId: Int,

    @Alias("id")
    var serverId: Int,

    @Alias("negative_vote_count")
    var negativeVoteCount: Int,

    @Alias("positive_vote_count")
    var positiveVoteCount: Int,

    @Alias("rating")
    var rating: Int,

    @Alias("review_text")
    var reviewText: String?,

    @Alias("user")
    var user: UserLegacy?,

    @Alias("_id")
    var localId: Long

) : Parcelable {

    /**
     * Write order: vote flag and body, documentId, serverId, negativeVoteCount, positiveVoteCount,
     * rating, reviewText, user flag and body, localId. createFromParcel must read in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1 then the vote's fields, or a lone 0 when there is no vote.
        currentUserVote?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeInt(documentId)
        dest.writeInt(serverId)
        dest.writeInt(negativeVoteCount)
        dest.writeInt(positiveVoteCount)
        dest.writeInt(rating)
        dest.writeString(reviewText)
        // Same flag scheme as the vote. The user's fields are written directly and read back
        // through UserLegacy.CREATOR, not through readParcelable.
        user?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeLong(localId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewLegacy> = object : Parcelable.Creator<ReviewLegacy> {
            // The five readInt calls fill documentId, serverId, negativeVoteCount,
            // positiveVoteCount and rating, in that order.
            override fun createFromParcel(source: Parcel): ReviewLegacy {
                // Nullable parcelables are preceded by a presence flag (0 = null)
                return ReviewLegacy(
                    if (source.readInt() == 0) null else ReviewVoteLegacy.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() != 0) UserLegacy.CREATOR.createFromParcel(source) else null,
                    source.readLong()
                )
            }

            override fun newArray(size: Int): Array<ReviewLegacy?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Postfix operator: it returns the count before the change. A count of 3 returns 3 and leaves
     * 2.
     */
    fun decrementNegativeVoteCount(): Int {
        return negativeVoteCount--
    }

    /**
     * Returns the old value, like the other three.
     */
    fun incrementPositiveVoteCount(): Int {
        return positiveVoteCount++
    }

    fun decrementPositiveVoteCount(): Int {
        return positiveVoteCount--
    }

    fun incrementNegativeVoteCount(): Int {
        return negativeVoteCount++
    }
}
