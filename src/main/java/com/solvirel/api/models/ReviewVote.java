/*
 * Holds one vote on a review as an int checked against three constants, and carries it across
 * Android Parcels as three ints.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewVote implements Parcelable {

    public static final int NEGATIVE_VOTE =  -1;
    public static final int NEUTRAL_VOTE = 0;
    public static final int POSITIVE_VOTE = 1;

    public int id;
    public int review_id;
    /**
     * Expected to be one of the three constants. Any other value makes isUpVote, isDownVote and
     * isNeutralVote all return false.
     */
    public int vote;

    public boolean isUpVote(){
        return vote == POSITIVE_VOTE;
    }

    public boolean isDownVote(){
        return vote == NEGATIVE_VOTE;
    }

    public boolean isNeutralVote(){
        return vote == NEUTRAL_VOTE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order id, review_id, vote must match readReviewVoteFromParcel. Swapping any
        // two lines would swap those fields on the receiving side.
        parcel.writeInt(id);
        parcel.writeInt(review_id);
        parcel.writeInt(vote);
    }

    public static final Parcelable.Creator<ReviewVote> CREATOR = new Parcelable.Creator<ReviewVote>() {
        public ReviewVote createFromParcel(Parcel in) {
            return readReviewVoteFromParcel(in);
        }
        public ReviewVote[] newArray(int size) {
            return createReviewVoteArray(size);
        }
        public ReviewVote[] createReviewVoteArray(int size) {
            return new ReviewVote[size];
        }
        ReviewVote readReviewVoteFromParcel(Parcel in) {
            ReviewVote vote = new ReviewVote();
            vote.id = in.readInt();
            vote.review_id = in.readInt();
            vote.vote = in.readInt();
            return vote;
        }
    };
}
