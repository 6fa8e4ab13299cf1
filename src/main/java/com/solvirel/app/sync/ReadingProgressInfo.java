/*
 * Holds a client-side reading, a server-side reading and a flag saying whether the server progress
 * is unresolved, and carries all three through an Android Parcel. getReadingProgress prefers the
 * client reading and falls back to the server one. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.solvirel.app.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvirel.api.models.Reading;

public final class ReadingProgressInfo implements Parcelable
{
    private final Reading clientProgress;
    private final Reading serverProgress;
    private final boolean serverProgressUnresolved;

    public ReadingProgressInfo(Reading clientProgress, Reading serverProgress, boolean serverProgressUnresolved)
    {
        this.clientProgress = clientProgress;
        this.serverProgress = serverProgress;
        this.serverProgressUnresolved = serverProgressUnresolved;
    }

    public Reading getReadingProgress()
    {
        // Returns null only when both readings are null; with the client reading null and the
        // server reading set, the server reading comes back.
        return clientProgress != null ? clientProgress : serverProgress;
    }

    @Override
    public String toString()
    {
        return "ReadingProgressInfo{" +
                "clientProgress=" + clientProgress +
                ", serverProgress=" + serverProgress +
                ", serverProgressUnresolved=" + serverProgressUnresolved +
                '}';
    }

    @Override
    public int describeContents()
    {
        // 0 means the parcel contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.clientProgress, 0);
        dest.writeParcelable(this.serverProgress, 0);
        // The flag goes into the parcel as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.serverProgressUnresolved ? 1 : 0));
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: client, server, flag. Swapping the
     * first two reads would exchange the readings, and any nonzero byte counts as true.
     */
    protected ReadingProgressInfo(Parcel in)
    {
        this.clientProgress = in.readParcelable(Reading.class.getClassLoader());
        this.serverProgress = in.readParcelable(Reading.class.getClassLoader());
        this.serverProgressUnresolved = in.readByte() != 0;
    }

    /**
     * Android uses this static Creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ReadingProgressInfo> CREATOR = new Parcelable.Creator<ReadingProgressInfo>()
    {
        @Override
        public ReadingProgressInfo createFromParcel(Parcel source)
        {
            return new ReadingProgressInfo(source);
        }

        @Override
        public ReadingProgressInfo[] newArray(int size)
        {
            return new ReadingProgressInfo[size];
        }
    };
}
