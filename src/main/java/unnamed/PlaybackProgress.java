/*
 * Immutable progress record holding a document id, timestamp, origin-device flag, offset with its
 * type, percentage and device name. It compares and hashes on all seven fields. It round-trips
 * through a Parcel using writeToParcel and the Parcel constructor, which CREATOR calls. The class
 * has no setters, so values are fixed at construction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PlaybackProgress extends BaseModel implements Parcelable
{
    private int doc_id;
    private int timestamp;
    private boolean from_current_device;
    private double offset;
    private String offset_type;
    private double percentage;
    private String device_name;
    
    /**
     * Leaves every field at its Java default: 0, false, 0.0 and null strings.
     */
    public PlaybackProgress() {
        super(0);
    }
    
    public PlaybackProgress(final int doc_id, final int timestamp, final boolean from_current_device, final double offset, final String offset_type, final double percentage, final String device_name) {
        super(0);
        this.doc_id = doc_id;
        this.timestamp = timestamp;
        this.from_current_device = from_current_device;
        this.offset = offset;
        this.offset_type = offset_type;
        this.percentage = percentage;
        this.device_name = device_name;
    }
    
    /**
     * Must read in exactly the order writeToParcel writes: int, int, byte, double, string, double,
     * string. Changing one side without the other shifts every later field onto the wrong bytes.
     */
    public PlaybackProgress(final Parcel parcel) {
        super(0);
        doc_id = parcel.readInt();
        timestamp = parcel.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        from_current_device = (parcel.readByte() != 0);
        offset = parcel.readDouble();
        offset_type = parcel.readString();
        percentage = parcel.readDouble();
        device_name = parcel.readString();
    }
    
    public int getDocId() {
        return doc_id;
    }
    
    public int getTimestamp() {
        return timestamp;
    }
    
    public boolean isFromCurrentDevice() {
        return from_current_device;
    }
    
    public double getOffset() {
        return offset;
    }
    
    public String getOffsetType() {
        return offset_type;
    }
    
    public double getPercentage() {
        return percentage;
    }
    
    public String getDeviceName() {
        return device_name;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Progress{doc_id=");
        sb.append(doc_id);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(", from_current_device=");
        sb.append(from_current_device);
        sb.append(", offset=");
        sb.append(offset);
        sb.append(", offset_type='");
        // A null offset_type or device_name prints as null inside the quotes.
        sb.append(offset_type);
        sb.append("'");
        sb.append(", percentage=");
        sb.append(percentage);
        sb.append(", device_name='");
        sb.append(device_name);
        sb.append("'");
        sb.append('}');
        return sb.toString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt(doc_id);
        parcel.writeInt(timestamp);
        parcel.writeByte((byte)(from_current_device ? 1 : 0));
        parcel.writeDouble(offset);
        parcel.writeString(offset_type);
        parcel.writeDouble(percentage);
        parcel.writeString(device_name);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PlaybackProgress progress = (PlaybackProgress)o;
        // Doubles compare with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // matching the boxed Double hashing used by hashCode; strings use Objects.equals, so two
        // nulls count as equal.
        return doc_id == progress.doc_id && timestamp == progress.timestamp && from_current_device == progress.from_current_device && Double.compare(progress.offset, offset) == 0 && Double.compare(progress.percentage, percentage) == 0 && Objects.equals(offset_type, progress.offset_type) && Objects.equals(device_name, progress.device_name);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(doc_id, timestamp, from_current_device, offset, offset_type, percentage, device_name);
    }
    
    /**
     * Android's unparceling looks up this static CREATOR field; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PlaybackProgress> CREATOR = new Parcelable.Creator<PlaybackProgress>() {
        @Override
        public PlaybackProgress createFromParcel(Parcel in) {
            return new PlaybackProgress(in);
        }

        @Override
        public PlaybackProgress[] newArray(int size) {
            return new PlaybackProgress[size];
        }
    };
    
    /**
     * offset_type is held as a free String rather than as one of these constants.
     */
    public enum OffsetUnit {
        character,
        page,
        ms;
    }
}
