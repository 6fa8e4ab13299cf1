/*
 * Holds one reading position and carries it across Android Parcels. The position is a one-indexed
 * progress value, an optional character offset, a timestamp, a first-viewed timestamp and the
 * device id and name. Both constructors that take an offset pass it through setCharOffsetInternal,
 * and the Parcel constructor maps the -1 sentinel back itself, so a missing offset always ends up
 * as null. The two equality helpers compare positions by different rules. The progress getters
 * clamp the stored value so it never reads below the start.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import unnamed.BaseModel;
import unnamed.ReadingPosition;

public class Reading extends BaseModel implements Parcelable {

    // Never holds -1; a missing offset is stored as null
    private Integer char_offset;
    /**
     * Stored one-indexed and final, so every constructor must assign it. The no-argument
     * constructor sets 0, which the getters clamp so the one-indexed progress reads 1.
     */
    private final float exact_progress;
    private int first_viewed_timestamp;
    private int timestamp;
    private String device_id;
    private String device_name;

    public Reading(){
        exact_progress = 0f;
    }

    /**
     * Delegates with a null offset, so hasCharOffset returns false and getCharOffset returns -1
     * for readings built this way.
     */
    public Reading(float one_indexed_progress) {
        this(one_indexed_progress, null);
    }
    
    public Reading(ReadingPosition readingPosition) {
        this.exact_progress = readingPosition.getExactLocationOneIndexed();
        setCharOffsetInternal(readingPosition.getCharOffset());
        this.timestamp = readingPosition.getTimestamp();
        this.device_name = readingPosition.getDeviceName();
        this.device_id = readingPosition.getDeviceId();
    }
    
    public Reading(float one_indexed_progress, Integer char_offset){
        this.exact_progress = one_indexed_progress;
        setCharOffsetInternal(char_offset);
    }

    /**
     * Drops null and the -1 sentinel and leaves the field null. Any other value, including 0, is
     * stored as given.
     */
    private void setCharOffsetInternal(Integer char_offset){
        if(char_offset != null && char_offset.intValue() != -1){
            this.char_offset = char_offset;
        }
    }

    /**
     * Offsets of null and 0 count alike. When both sides have one of them, the float progress
     * values are compared exactly. Otherwise only the offsets decide: an offset of 120 against
     * null is unequal even if progress matches, and progress is ignored when both offsets are 120.
     */
    public boolean equalsViaCharOffsetOrProgress(Reading anotherReading) {
        if (anotherReading == null) {
            return false;
        }
        boolean exactEqual;
        if ((char_offset == null || char_offset == 0) && (anotherReading.char_offset == null || anotherReading.char_offset == 0)) {
            exactEqual = (exact_progress == anotherReading.exact_progress);
        } else {
            exactEqual = (Objects.equal(char_offset, anotherReading.char_offset));
        }
        return exactEqual;
    }

    /**
     * Stricter than the method above: progress, timestamp and offset must all match, and a null
     * offset only equals null.
     */
    public boolean equalsViaCharOffsetProgressAndTimestamp(Reading anotherReading) {
        if (anotherReading == null) {
            return false;
        }

        return (exact_progress == anotherReading.exact_progress &&
                timestamp == anotherReading.timestamp &&
                Objects.equal(char_offset, anotherReading.char_offset));
    }

    public boolean hasCharOffset(){
        return char_offset != null;
    }

    /**
     * Returns -1 when no offset is stored, the same sentinel used in the parcel.
     */
    public int getCharOffset(){
        return char_offset == null ? -1 : char_offset.intValue();
    }

    public String getDeviceId(){
        return device_id;
    }

    public String getDeviceName(){
        return device_name;
    }

    public void setDeviceName(String device_name){
        this. device_name = device_name;
    }

    public int getFirstViewedTimestamp(){
        return first_viewed_timestamp;
    }

    public void setFirstViewedTimestamp(int first_viewed_timestamp){
        this.first_viewed_timestamp = first_viewed_timestamp;
    }

    public float getOneIndexedProgress(){
        return getZeroIndexedProgress() + 1;
    }

    /**
     * Example: exact_progress 3.25 gives 2.25. A value of 0.5 gives -0.5, which is clamped to 0,
     * so getOneIndexedProgress then returns 1.
     */
    public float getZeroIndexedProgress(){
        float calculated_progress = exact_progress - 1;
        return (calculated_progress < 0 ? 0 : calculated_progress);
    }

    public int getTimestampInSeconds(){
        return timestamp;
    }

    public void setTimestampInSeconds(int timestamp){
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the Parcel constructor's read order exactly. A null offset is
        // encoded as -1.
        parcel.writeInt(char_offset == null ? -1 : char_offset.intValue());
        parcel.writeFloat(exact_progress);
        parcel.writeInt(first_viewed_timestamp);
        parcel.writeInt(timestamp);
        parcel.writeString(device_name);
        parcel.writeString(device_id);
    }

    public static final Parcelable.Creator<Reading> CREATOR
            = new Parcelable.Creator<Reading>() {
        public Reading createFromParcel(Parcel in) {
            return new Reading(in);
        }

        public Reading[] newArray(int size) {
            return new Reading[size];
        }
    };

    public Reading(Parcel parcel) {
        // The int autoboxes into char_offset, and the -1 sentinel is turned back into null, as
        // setCharOffsetInternal would do.
        char_offset = parcel.readInt();
        if(char_offset == -1){
            char_offset = null;
        }
        exact_progress = parcel.readFloat();
        first_viewed_timestamp = parcel.readInt();
        timestamp = parcel.readInt();
        device_name = parcel.readString();
        device_id = parcel.readString();
    }

    @Override
    public String toString() {
        return "Reading{" +
                "char_offset=" + char_offset +
                ", exact_progress=" + exact_progress +
                ", first_viewed_timestamp=" + first_viewed_timestamp +
                ", timestamp=" + timestamp +
                ", device_id=" + device_id +
                ", device_name=" + device_name +
                '}';
    }
}
