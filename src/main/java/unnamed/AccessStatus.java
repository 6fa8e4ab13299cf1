/*
 * Holds an access level, a reason code and an optional message saying how far an item can be
 * opened, and carries them across processes as an Android Parcelable. The Parcel constructor reads
 * level, code and message in the same order that writeToParcel writes them, so the two must be
 * changed together. The level and code constants are plain ints, and neither the constructors nor
 * the setters check that a value is one of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessStatus implements Parcelable {
    // CODE --------------------------------------------------------------------
    public static final int CODE_UNAVAILABLE = 0;
    public static final int CODE_GEORESTRICTED = 1;
    public static final int CODE_DEVICE_LIMIT_REACHED = 2;
    public static final int CODE_UPDATE_APP = 3;
    public static final int CODE_MIGRATED_AUDIOBOOK = 4;
    public static final int CODE_NEEDS_UPGRADE = 5;

    // LEVEL -------------------------------------------------------------------
    public static final int LEVEL_UNKNOWN = -1;
    public static final int LEVEL_NO_ACCESS = 0;
    public static final int LEVEL_PREVIEW_ACCESS = 1;
    public static final int LEVEL_FULL_ACCESS = 2;

    /**
     * The no-argument constructor gives full access, a code of 0 (the value of CODE_UNAVAILABLE)
     * and a null message.
     */
    private int level = LEVEL_FULL_ACCESS;
    private int code;
    private String message;

    public AccessStatus() {
    }

    public AccessStatus(int level, int code, String message) {
        this.level = level;
        this.code = code;
        this.message = message;
    }

    /**
     * The read order must match writeToParcel exactly: reordering either side shifts every value
     * into the wrong field.
     */
    public AccessStatus(Parcel in) {
        this.level = in.readInt();
        this.code = in.readInt();
        this.message = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<AccessStatus> CREATOR = new Creator<AccessStatus>() {
        @Override
        public AccessStatus createFromParcel(Parcel in) {
            return new AccessStatus(in);
        }

        @Override
        public AccessStatus[] newArray(int size) {
            return new AccessStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.level);
        out.writeInt(this.code);
        out.writeString(this.message);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
