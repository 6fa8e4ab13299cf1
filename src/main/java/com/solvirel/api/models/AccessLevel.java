/*
 * Holds an access level, a reason code and a message, and carries them between Android components
 * as a Parcelable. Level and code each draw on their own set of constants, so a value of 1 means
 * preview access as a level but a geographic restriction as a code.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessLevel implements Parcelable
{
    public static final int CODE_UNAVAILABLE = 0;
    public static final int CODE_GEORESTRICTED = 1;
    public static final int CODE_DEVICE_LIMIT_REACHED = 2;

    public static final int LEVEL_NO_ACCESS = 0;
    public static final int LEVEL_PREVIEW_ACCESS = 1;
    public static final int LEVEL_FULL_ACCESS = 2;

    public static final int LEVEL_UNKNOWN = -1;

    /**
     * A freshly built instance grants full access. Its code starts at 0, which matches
     * CODE_UNAVAILABLE.
     */
    private int level = LEVEL_FULL_ACCESS;
    private int code;
    private String message;

    public AccessLevel()
    {

    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one side without the
     * other scrambles the fields.
     */
    protected AccessLevel(Parcel in)
    {
        level = in.readInt();
        code = in.readInt();
        message = in.readString();
    }

    public int getCode()
    {
        return code;
    }

    public int getLevel()
    {
        return level;
    }

    public String getMessage()
    {
        return message;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(level);
        dest.writeInt(code);
        dest.writeString(message);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AccessLevel> CREATOR = new Parcelable.Creator<AccessLevel>()
    {
        @Override
        public AccessLevel createFromParcel(Parcel in)
        {
            return new AccessLevel(in);
        }

        @Override
        public AccessLevel[] newArray(int size)
        {
            return new AccessLevel[size];
        }
    };
}
