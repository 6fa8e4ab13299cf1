/*
 * Parcelable holder of rating figures: the average, the current user's rating, the total count,
 * and the up and down counts. writeToParcel and the Parcel constructor move the five values in one
 * fixed order (average, user rating, ratings count, up, down), so a written instance is rebuilt
 * field for field. Any new field must be written and read at the same position in both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingInfo extends BaseModel implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them; newArray
     * returns an array of nulls to be filled.
     */
    public static final Parcelable.Creator<RatingInfo> CREATOR = new Parcelable.Creator<RatingInfo>() {
        @Override
        public RatingInfo createFromParcel(Parcel in) {
            return new RatingInfo(in);
        }

        @Override
        public RatingInfo[] newArray(int size) {
            return new RatingInfo[size];
        }
    };

    private int current_user_rating;

    private float average_rating;

    private int down_count;

    private int up_count;

    private int ratings_count;

    public RatingInfo() {
        // Every constructor passes 0 to the base class; here all five figures keep their default
        // of zero.
        super(0);
    }

    public RatingInfo(Parcel source) {
        super(0);
        // The read order must match writeToParcel exactly, because a Parcel holds no field names;
        // swapping two readInt calls would silently mix up the counts.
        average_rating = source.readFloat();
        current_user_rating = source.readInt();
        ratings_count = source.readInt();
        up_count = source.readInt();
        down_count = source.readInt();
    }

    public RatingInfo(float averageRating, int currentUserRating, int ratingsCount, int upCount, int downCount) {
        super(0);
        average_rating = averageRating;
        current_user_rating = currentUserRating;
        ratings_count = ratingsCount;
        up_count = upCount;
        down_count = downCount;
    }

    public float getAverageRating() {
        return average_rating;
    }

    public void setAverageRating(float averageRating) {
        average_rating = averageRating;
    }

    public int getCurrentUserRating() {
        return current_user_rating;
    }

    public void setCurrentUserRating(int currentUserRating) {
        current_user_rating = currentUserRating;
    }

    public int getRatingsCount() {
        return ratings_count;
    }

    public void setRatingsCount(int ratingsCount) {
        ratings_count = ratingsCount;
    }

    public int getUpCount() {
        return up_count;
    }

    public void setUpCount(int upCount) {
        up_count = upCount;
    }

    public int getDownCount() {
        return down_count;
    }

    public void setDownCount(int downCount) {
        down_count = downCount;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(average_rating);
        dest.writeInt(current_user_rating);
        dest.writeInt(ratings_count);
        dest.writeInt(up_count);
        dest.writeInt(down_count);
    }
}
