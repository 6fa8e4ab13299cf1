/*
 * Bundles six optional metric fields into one value object, comparing, hashing and printing them
 * field by field in the same order.
 */
package unnamed

public class PerformanceMetrics(
    public val cls: PerformanceCls?,
    public val fcp: FcpTimestamp?,
    public val fid: FidTiming?,
    public val inp: InpTiming?,
    public val lcp: TimedResource?,
    public val fbc: FbcTiming?,
) {
    public override fun equals(
        other: Any?,
    ): Boolean {
        // Compares fields in declaration order and stops at the first pair that differs; two nulls
        // count as equal.
        val result: Boolean = if (this === other) {
            true
        } else if (other !is PerformanceMetrics) {
            false
        } else if (this.cls != other.cls) {
            false
        } else if (this.fcp != other.fcp) {
            false
        } else if (this.fid != other.fid) {
            false
        } else if (this.inp != other.inp) {
            false
        } else if (this.lcp != other.lcp) {
            false
        } else {
            this.fbc == other.fbc
        }
        return result
    }

    public override fun hashCode(
    ): Int {
        // Folds the six field hashes with multiplier 31, each null adding 0; with only cls set and
        // its hash 1, the result is 31^5 = 28629151, and larger results wrap around as Int.
        val result: Int = (if (this.cls == null) {
            0
        } else {
            this.cls.hashCode()
        } * 31 + if (this.fcp == null) {
            0
        } else {
            // For fcp and fbc the hash comes from their value property rather than from the object
            // itself.
            this.fcp.value.hashCode()
        }) * 31
        val result_1: Int = (result + (if (this.fid == null) {
            0
        } else {
            this.fid.hashCode()
        })) * 31
        val result_2: Int = (result_1 + (if (this.inp == null) {
            0
        } else {
            this.inp.hashCode()
        })) * 31
        val result_3: Int = (result_2 + (if (this.lcp == null) {
            0
        } else {
            this.lcp.hashCode()
        })) * 31
        val result_4: Int = result_3 + (if (this.fbc == null) {
            0
        } else {
            this.fbc.value.hashCode()
        })
        return result_4
    }

    public override fun toString(
    ): String {
        return "Performance(cls=" + this.cls + ", fcp=" + this.fcp + ", fid=" + this.fid + ", inp=" + this.inp + ", lcp=" + this.lcp + ", fbc=" + this.fbc + ")"
    }
}
