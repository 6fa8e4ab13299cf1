/*
 * Bundles a batch id with string data and optional raw metadata bytes. It overrides equality,
 * hashing and text output so that the metadata byte array is compared, hashed and printed by
 * content, not by reference.
 */
package unnamed

public data class BatchData(val id: BatchId, val data: List<String>, val metadata: ByteArray?) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as BatchData
        if (this.id != other.id) return false
        if (this.data != other.data) return false
        val metadata = this.metadata;
        val otherMetadata = other.metadata;
        // Both metadata arrays null counts as equal, but null against non-null never does.
        return if (metadata != null) {
            otherMetadata != null && metadata.contentEquals(otherMetadata)
        } else {
            otherMetadata == null
        }
    }

    public override fun hashCode(): Int {
        var result = this.id.hashCode();
        result = result * 31 + data.hashCode();
        // hashCode follows the same content rule as equals, so equal instances hash alike. Null
        // metadata adds 0.
        result *= 31;
        val metadata = this.metadata;
        return result + (if (metadata != null) metadata.contentHashCode() else 0);
    }

    public override fun toString(): String {
        // The nullable contentToString prints "null" when metadata is absent.
        val deepToString = metadata.contentToString();
        return "BatchData(id=" + id + ", data=" + data + ", metadata=" + deepToString + ")";
    }
}
