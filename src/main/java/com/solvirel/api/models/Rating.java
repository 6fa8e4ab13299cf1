/*
 * Holds rating figures for an item: the average, the current user's rating, the total count, and
 * up and down vote counts. Values are filled through setters or read from a Parcel, and both
 * directions use one fixed order: a float followed by four ints.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

public class Rating extends BaseModel implements Parcelable {
    private float average_rating;
    private int current_user_rating;
    private int ratings_count;
    private int up_count;
    private int down_count;

    public float getAverageRating() {
        return average_rating;
    }

    public int getCurrentUserRating() {
        return current_user_rating;
    }

    public int getRatingsCount() {
        return ratings_count;
    }

    public int getUpCount() {
        return up_count;
    }

    public int getDownCount() {
        return down_count;
    }

    public void setAverageRating(float average_rating) {
        this.average_rating = average_rating;
    }

    public void setCurrentUserRating(int current_user_rating) {
        this.current_user_rating = current_user_rating;
    }

    public void setRatingsCount(int ratings_count) {
        this.ratings_count = ratings_count;
    }

    public void setUpCount(int up_count) {
        this.up_count = up_count;
    }

    public void setDownCount(int down_count) {
        this.down_count = down_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected constructor reads one float and then four ints in exactly this order;
        // reordering either side would mix up the counts.
        dest.writeFloat(this.average_rating);
        dest.writeInt(this.current_user_rating);
        dest.writeInt(this.ratings_count);
        dest.writeInt(this.up_count);
        dest.writeInt(this.down_count);
    }

    /**
     * Leaves every figure at zero until the setters are called.
     */
    public Rating() {
    }

    protected Rating(Parcel in) {
        this.average_rating = in.readFloat();
        this.current_user_rating = in.readInt();
        this.ratings_count = in.readInt();
        this.up_count = in.readInt();
        this.down_count = in.readInt();
    }

    /**
     * Both the read helper and newRatingArray only forward to the constructor or allocate the
     * array.
     */
    public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
        @SuppressWarnings("SuspiciousNameCombination")
        private Rating readRatingFromParcel(Parcel in){
            return new Rating(in);
        }

        @Override
        public Rating createFromParcel(Parcel source) {
            return readRatingFromParcel(source);
        }

        @Override
        public Rating[] newArray(int size) {
            return newRatingArray(size);
        }

        public Rating[] newRatingArray(int size){
            return new Rating[size];
        }
    };
}
