/*
 * Value object for one reading-progress record, with equals over all five fields and a hashCode
 * built from the same fields. percentComplete is compared with Double.compare, so NaN equals NaN
 * and 0.0 differs from -0.0, in line with Double.hashCode.
 */
package unnamed;

public final class ReadingProgressSnapshot {
    public final int wordDocumentId;
    public final long offset;
    public final double percentComplete;
    public final SegmentType offsetType;
    public final long occurredAtUnixSeconds;

    public ReadingProgressSnapshot(int wordDocumentId, long offset, double percentComplete, SegmentType offsetType, long occurredAtUnixSeconds) {
        this.wordDocumentId = wordDocumentId;
        this.offset = offset;
        this.percentComplete = percentComplete;
        this.offsetType = offsetType;
        this.occurredAtUnixSeconds = occurredAtUnixSeconds;
    }

    public int hashCode() {
        // Starts from the document id's hash times 31 and folds in the offset through
        // HashUtils.mixLong with multiplier 31.
        int p = HashUtils.mixLong(Integer.hashCode(this.wordDocumentId) * 31, 31, this.offset);
        int withPercent = (Double.hashCode(this.percentComplete) + p) * 31;
        // 961 = 31 * 31: the always-null reflow page adds nothing
        int withType = (this.offsetType.hashCode() + withPercent) * 961;
        return Long.hashCode(this.occurredAtUnixSeconds) + withType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadingProgressSnapshot)) {
            return false;
        }
        ReadingProgressSnapshot readingProgressSnapshotModel = (ReadingProgressSnapshot) obj;
        return this.wordDocumentId == readingProgressSnapshotModel.wordDocumentId && this.offset == readingProgressSnapshotModel.offset && Double.compare(this.percentComplete, readingProgressSnapshotModel.percentComplete) == 0 && this.offsetType == readingProgressSnapshotModel.offsetType && this.occurredAtUnixSeconds == readingProgressSnapshotModel.occurredAtUnixSeconds;
    }

    public String toString() {
        int documentId = this.wordDocumentId;
        long currentOffset = this.offset;
        // The helper supplies the prefix with the id and offset, and the rest is appended here;
        // the printed name is ReadingProgressSnapshotModel and reflowPage is always null.
        return ReadingFilter.builderWithIntAndLong(currentOffset, "ReadingProgressSnapshotModel(wordDocumentId=", documentId, ", offset=") + ", percentComplete=" + this.percentComplete + ", offsetType=" + this.offsetType + ", reflowPage=null, occurredAtUnixSeconds=" + this.occurredAtUnixSeconds + ")";
    }
}
