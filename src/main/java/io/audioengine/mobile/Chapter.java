/*
 * Describes one numbered chapter within a numbered part, as an abstract value whose builder and
 * Gson adapter come from the $$$AutoValue_Chapter and $AutoValue_Chapter classes. Both builder()
 * and typeAdapter() start the download status at NOT_DOWNLOADED.
 */
package io.audioengine.mobile;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.t;

public abstract class Chapter implements Parcelable {

    /**
     * Public so other code can refer to the same JSON keys that the SerializedName annotations
     * below use.
     */
    public static final String PART_NUMBER_ATTR = "part_number";
    public static final String CHAPTER_NUMBER_ATTR = "chapter_number";

    @SerializedName(PART_NUMBER_ATTR)
    abstract public Integer part();

    @SerializedName(CHAPTER_NUMBER_ATTR)
    abstract public Integer chapter();

    abstract public String key();

    abstract public String url();

    abstract public String playlistToken();

    abstract public Long size();

    abstract public Long duration();

    abstract public DownloadStatus downloadStatus();

    abstract public Builder toBuilder();

    /**
     * Part 0 means no part. So 0/0 gives Introduction, 0/3 gives Chapter 3, 2/5 gives Part 2,
     * Chapter 5, and 1/0 gives Part 1, Chapter 0. A null part throws NullPointerException on
     * unboxing. A null chapter throws only when part is 0 and otherwise prints as null.
     */
    public String friendlyName() {
        if (part() == 0 && chapter() == 0) {
            return "Introduction";
        } else if (part() == 0) {
            return "Chapter " + chapter();
        } else {
            return "Part " + part() + ", Chapter " + chapter();
        }
    }

    public static Builder builder() {
        // Callers may still override downloadStatus before build().
        return new $$$AutoValue_Chapter.Builder().downloadStatus(DownloadStatus.NOT_DOWNLOADED);
    }

    /**
     * Builder for {@link Chapter}
     */
    public static abstract class Builder {
        public abstract Builder part(Integer value);
        public abstract Builder chapter(Integer value);
        public abstract Builder key(String value);
        public abstract Chapter.Builder url(String value);
        public abstract Chapter.Builder playlistToken(String value);
        public abstract Builder size(Long value);
        public abstract Builder duration(Long value);
        public abstract Builder downloadStatus(DownloadStatus value);
        public abstract Chapter build();
    }

    /**
     * {@link com.google.gson.TypeAdapter} for {@link Chapter}
     */
    public static t<Chapter> typeAdapter(Gson gson) {
        // Gives the adapter the same NOT_DOWNLOADED download status default that builder() uses.
        return new $AutoValue_Chapter.GsonTypeAdapter(gson).setDefaultDownloadStatus(DownloadStatus.NOT_DOWNLOADED);
    }
}
