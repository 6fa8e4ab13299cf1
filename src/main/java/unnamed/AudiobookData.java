/*
 * Holds one audiobook's metadata and carries it between Android components as a Parcel. That
 * metadata covers ids, provider, runtime, sample link, chapter list and preview limits. Fields are
 * filled through the setters, the all-argument constructor or the Parcel constructor, and
 * writeToParcel must write exactly what that constructor reads, in the same order and types.
 * lastPreviewChapterIndex is a lazily computed cache derived from chapters, chapters_count and
 * preview_threshold. setChapters resets it, and it is not parcelled, so an unparcelled copy
 * recomputes it on first use.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvirel.api.models.legacy.AudiobookChapterLegacy;

public class AudiobookData implements Parcelable {
    /**
     * Provider value for this source; note that the provider field itself starts as an empty
     * string, not this value.
     */
    public static String PROVIDER_SOLVIREL = "solvirel";
    private static final String TAG = "Audiobook";

    /**
     * Required by Parcelable; each unparcelled object is rebuilt through the Parcel constructor,
     * which reads the fields in writeToParcel's order.
     */
    public static final Creator<AudiobookData> CREATOR = new Creator<AudiobookData>() {
        @Override
        public AudiobookData createFromParcel(Parcel in) {
            return new AudiobookData(in);
        }

        @Override
        public AudiobookData[] newArray(int size) {
            return new AudiobookData[size];
        }
    };

    @Deprecated
    private AudiobookChapterLegacy[] chapters;
    private int chapters_count;
    private String external_id;
    private int id;
    /**
     * The empty default only survives the no-argument constructor; the Parcel and all-argument
     * constructors overwrite it, possibly with null.
     */
    private String provider = "";
    /**
     * Kept as a long although setRuntime takes an int, so only the Parcel and all-argument
     * constructors can store values above the int range.
     */
    private long runtime;
    private String sample_url;
    private String serializedAudioIntervals;
    private boolean abridged;
    private boolean chapterized;
    /**
     * Compared against summed chapter runtimes in getLastPreviewChapterIndex, so it must use the
     * same unit as chapter runtimes (milliseconds, by its getter's name).
     */
    private int preview_threshold;
    private int chapters_version;
    private boolean allow_preview;
    /** index of the last chapter playable in a preview.  */
    private Integer lastPreviewChapterIndex;

    @Deprecated
    public int getChaptersCount() {
        return chapters_count;
    }

    public String getExternalId() {
        return external_id;
    }

    public int getId() {
        return id;
    }

    /**
     * This value is clamped to {@link Integer#MAX_VALUE}.
     */
    public int getRuntime() {
        // Example: a stored runtime of 3000000000 returns 2147483647, while 5400000 passes through
        // unchanged.
        return (int) Math.min(runtime, Integer.MAX_VALUE);
    }

    public String getSampleUrl() {
        return sample_url;
    }

    public AudiobookChapterLegacy[] getChapters() {
        return chapters;
    }

    public int getPreviewThresholdMs() {
        return preview_threshold;
    }

    public String getProvider() {
        return provider;
    }

    public int getChaptersVersion() {
        return chapters_version;
    }

    public String getSerializedAudioIntervals() {
        return serializedAudioIntervals;
    }

    public boolean isAbridged() {
        return abridged;
    }

    public void setAbridged(boolean abridged) {
        this.abridged = abridged;
    }

    public boolean isChapterized() {
        return chapterized;
    }

    public void setChapterized(boolean chapterized) {
        this.chapterized = chapterized;
    }

    @Deprecated
    public void setChaptersCount(int chaptersCount) {
        this.chapters_count = chaptersCount;
    }

    public void setExternalId(String external_id) {
        this.external_id = external_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }

    public void setSampleUrl(String sample_url) {
        this.sample_url = sample_url;
    }

    public void setChapters(AudiobookChapterLegacy[] chapters) {
        // clear the cached value because it is based on the available chapter list.
        lastPreviewChapterIndex = null;
        this.chapters = chapters;
    }

    public void setPreviewThresholdMs(int previewThreshold) {
        this.preview_threshold = previewThreshold;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSerializedAudioIntervals(String serializedAudioIntervals) {
        this.serializedAudioIntervals = serializedAudioIntervals;
    }

    public void setAllowPreview(boolean allow_preview) {
        this.allow_preview = allow_preview;
    }

    public boolean isAllowPreview() {
        return allow_preview;
    }

    public AudiobookChapterLegacy getLastPreviewChapter() {
        // Returns null for the -1 "no chapters" result and also when the index equals or passes
        // the array length, which happens when every counted chapter fits inside the threshold.
        int index = getLastPreviewChapterIndex();
        if (index >= 0 && chapters != null && chapters.length > index) {
            return chapters[index];
        }

        return null;
    }

    public int getLastPreviewChapterIndex() {
        if (lastPreviewChapterIndex != null) {
            return lastPreviewChapterIndex;
        }
        // The -1 result is not cached, so this check runs again on every call until chapters are
        // set.
        if (chapters == null || chapters.length == 0) {
            return -1;
        }

        // Sums chapter runtimes until the next chapter would exceed the threshold; the loop is
        // bounded by chapters_count, which must not exceed chapters.length. Example with threshold
        // 600000 and runtimes 200000, 300000, 400000: totals 200000 then 500000, chapter 2 would
        // reach 900000, so the result is 2, the chapter in which the preview ends.
        int totalDurationMs = 0;
        int index = 0;
        for (; index < getChaptersCount(); ++index) {
            if (totalDurationMs + chapters[index].getRuntime() <= getPreviewThresholdMs()) {
                totalDurationMs += chapters[index].getRuntime();
            } else {
                break;
            }
        }
        // Cached until setChapters resets it; later changes to the threshold or chapter count do
        // not reset it.
        lastPreviewChapterIndex = index;
        return index;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes; this order is the wire format that the Parcel
        // constructor reads back.
        dest.writeByte(this.abridged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.chapterized ? (byte) 1 : (byte) 0);
        dest.writeTypedArray(this.chapters, flags);
        dest.writeInt(this.chapters_count);
        dest.writeString(this.external_id);
        dest.writeInt(this.id);
        dest.writeInt(this.preview_threshold);
        dest.writeLong(this.runtime);
        dest.writeString(this.sample_url);
        dest.writeString(this.serializedAudioIntervals);
        dest.writeString(this.provider);
        dest.writeInt(this.chapters_version);
        // Written last; lastPreviewChapterIndex is never written.
        dest.writeByte(this.allow_preview ? (byte)1 : 0);
    }

    public AudiobookData() {
    }

    /**
     * Must mirror writeToParcel field for field, or every later value is read from the wrong
     * offset.
     */
    public AudiobookData(Parcel in) {
        this.abridged = in.readByte() != 0;
        this.chapterized = in.readByte() != 0;
        this.chapters = in.createTypedArray(AudiobookChapterLegacy.CREATOR);
        this.chapters_count = in.readInt();
        this.external_id = in.readString();
        this.id = in.readInt();
        this.preview_threshold = in.readInt();
        this.runtime = in.readLong();
        this.sample_url = in.readString();
        this.serializedAudioIntervals = in.readString();
        this.provider = in.readString();
        this.chapters_version = in.readInt();
        this.allow_preview = in.readByte() != 0;
    }

    /**
     * lastPreviewChapterIndex may be preset here; passing null leaves it to be computed on the
     * first call to getLastPreviewChapterIndex.
     */
    public AudiobookData(boolean abridged, boolean chapterized, int chapters_count, String external_id,
                         int id, long runtime, String sample_url, AudiobookChapterLegacy[] chapters, int preview_threshold,
                         String provider, int version, String serializedAudioIntervals, Integer lastPreviewChapterIndex,
                         boolean allow_preview) {
        this.abridged = abridged;
        this.chapterized = chapterized;
        this.chapters_count = chapters_count;
        this.external_id = external_id;
        this.id = id;
        this.runtime = runtime;
        this.sample_url = sample_url;
        this.chapters = chapters;
        this.preview_threshold = preview_threshold;
        this.provider = provider;
        this.chapters_version = version;
        this.serializedAudioIntervals = serializedAudioIntervals;
        this.lastPreviewChapterIndex = lastPreviewChapterIndex;
        this.allow_preview = allow_preview;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
