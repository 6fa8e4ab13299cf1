/*
 * Parcelable vote on one review, written and read as three ints in the order id, reviewId, vote.
 * The creator must read them in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Upvote / Downvote model
 */
data class ReviewVoteLegacy(
    var id: Int = 0,
    var reviewId: Int = 0,
    var vote: Int = 0,
) : Parcelable {

    /**
     * Only -1 counts as a downvote and only 1 as an upvote; 0 or any other value is neither.
     */
    fun isDownVote(): Boolean {
        return vote == NEGATIVE_VOTE
    }

    fun isUpVote(): Boolean {
        return vote == POSITIVE_VOTE
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(reviewId)
        dest.writeInt(vote)
    }

    class ReviewVoteCreator : Parcelable.Creator<ReviewVoteLegacy> {

        /**
         * Kotlin evaluates arguments left to right, so these reads match the order writeToParcel
         * uses.
         */
        override fun createFromParcel(source: Parcel) =
            ReviewVoteLegacy(source.readInt(), source.readInt(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<ReviewVoteLegacy>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReviewVoteLegacy> = ReviewVoteCreator()

        const val POSITIVE_VOTE = 1

        const val NEUTRAL_VOTE = 0

        const val NEGATIVE_VOTE = -1

    }
}
