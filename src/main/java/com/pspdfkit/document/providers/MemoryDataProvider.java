/*
 * Serves PDF bytes held in memory by offset and size, and lets the provider pass through a Parcel
 * within one process. writeToParcel writes only a digest-based uid and parks the byte array in a
 * static map under that uid. The Parcel constructor takes the bytes back out and removes the
 * entry, or falls back to an empty array when the key is absent, such as after the process
 * restarted and the map started out empty.
 */
package com.pspdfkit.document.providers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.pspdfkit.framework.DataDigest;
import com.pspdfkit.framework.Logger;

@SuppressWarnings({"WeakerAccess", "unused"})
@Deprecated
public class MemoryDataProvider implements Parcelable, DataProvider {
    // Static, so it is shared by every instance; an entry lives from writeToParcel until the
    // Parcel constructor or release removes it.
    private static ArrayMap<String, byte[]> pendingDataCache = new ArrayMap<>();

    private String uid = null;
    private byte[] data;

    // Reused by every read and returned directly, so a later read overwrites what an earlier one
    // returned. It grows to a larger requested size and never shrinks: read(100, 0) returns an
    // 8192-byte array whose first 100 bytes are valid.
    private byte[] readBuffer = new byte[8192];

    public MemoryDataProvider(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("PDF data must not be null!");
        }
        this.data = data;
    }

    protected MemoryDataProvider(Parcel in) {
        String parcelUid = in.readString();
        if(pendingDataCache.containsKey(parcelUid)) {
            data = pendingDataCache.get(parcelUid);
            pendingDataCache.remove(parcelUid);
        }else {
            Logger.log(7, "PSPDFKit", "Could not restore PDF activity - memory PDF data is not valid after process death.");
            data = new byte[0];
        }
    }

    @Override
    public byte[] read(long size, long offset) {
        if (size > readBuffer.length) {
            readBuffer = new byte[(int) size];
        }
        // Throws IndexOutOfBoundsException when offset plus size runs past the end of data.
        System.arraycopy(data, (int) offset, readBuffer, 0, (int) size);
        return readBuffer;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @Override
    public String getUid() {
        if (uid == null) {
            // Computed on first call and cached, so the digest is taken at most once per instance.
            uid = DataDigest.digest(data);
        }
        return uid;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void release() {
        data = new byte[0];
        pendingDataCache.remove(getUid());
    }


    public static final Creator<MemoryDataProvider> CREATOR = new Creator<MemoryDataProvider>() {
        @Override
        public MemoryDataProvider createFromParcel(Parcel in) {
            return new MemoryDataProvider(in);
        }

        @Override
        public MemoryDataProvider[] newArray(int size) {
            return new MemoryDataProvider[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String uid = getUid();
        // The bytes themselves never enter the Parcel, so only a reader in the same process can
        // restore them.
        pendingDataCache.put(uid, data);
        dest.writeString(uid);
    }
}
