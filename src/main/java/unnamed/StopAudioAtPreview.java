/*
 * Value-style action that holds a preview position in milliseconds; equality, hashing and the text
 * form depend on that position alone, so two instances with equal positions are interchangeable.
 */
package unnamed;

public final class StopAudioAtPreview extends PreviewAudioAction {
    public final long previewPosMs;


    public StopAudioAtPreview(long j) {
        this.previewPosMs = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopAudioAtPreview)) {
            return false;
        }
        StopAudioAtPreview other = (StopAudioAtPreview) obj;
        return this.previewPosMs == other.previewPosMs;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so it agrees with equals on
        // previewPosMs.
        return Long.hashCode(this.previewPosMs);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithLong("StopAudioAtPreview(previewPosMs=", this.previewPosMs, ")");
    }
}
