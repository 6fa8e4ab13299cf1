/*
 * Lets a Chapter value cross Android Parcels: writeToParcel flattens its nine properties in a
 * fixed order, and CREATOR reads them back in that same order into a new instance. Content id,
 * part and chapter are written bare. Each other property is preceded by a marker int, 0 when a
 * value follows and 1 when it is null.
 */
package io.audioengine.mobile.persistence.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.audioengine.model.DownloadStatus;

/**
 * AutoValue implementation for {@link Chapter}
 */
@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
final class AutoValue_Chapter extends $AutoValue_Chapter {
    public static final Parcelable.Creator<AutoValue_Chapter> CREATOR = new Parcelable.Creator<AutoValue_Chapter>() {
        @Override
        public AutoValue_Chapter createFromParcel(Parcel in) {
            // Arguments are read in exactly the write order, so any change to writeToParcel must
            // be mirrored here. Example: a null duration was written as the single int 1, so the
            // test sees 1, yields null and reads no long, which keeps the next marker aligned.
            return new AutoValue_Chapter(
                    (java.lang.String) in.readString(),
                    (java.lang.Integer) in.readInt(),
                    (java.lang.Integer) in.readInt(),
                    (java.lang.Long) (in.readInt() == 0 ? in.readLong() : null),
                    (io.audioengine.model.DownloadStatus) (in.readInt() == 0 ? io.audioengine.model.DownloadStatus.valueOf(in.readString()) : null),
                    (java.lang.Long) (in.readInt() == 0 ? in.readLong() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null),
                    (java.lang.String) (in.readInt() == 0 ? in.readString() : null)
            );
        }

        @Override
        public AutoValue_Chapter[] newArray(int size) {
            return new AutoValue_Chapter[size];
        }
    };


    AutoValue_Chapter(
            String contentId,
            Integer partNumber,
            Integer chapterNumber,
            Long duration,
            DownloadStatus downloadStatus,
            Long size,
            String key,
            String path,
            String playlistToken) {
        super(
                contentId,
                partNumber,
                chapterNumber,
                duration,
                downloadStatus,
                size,
                key,
                path,
                playlistToken);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId());
        // part() and chapter() are Integers unboxed without a marker, so a null in either throws
        // NullPointerException here.
        dest.writeInt(part());
        dest.writeInt(chapter());
        if (duration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(duration());
        }
        if (downloadStatus() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // The status travels as its constant name and is rebuilt on read with valueOf. A name
            // matching no constant at read time throws IllegalArgumentException.
            dest.writeString(downloadStatus().name());
        }
        if (size() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(size());
        }
        if (key() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(key());
        }
        if (path() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(path());
        }
        if (playlistToken() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(playlistToken());
        }
    }


}
