/*
 * Per-frame timing record holding a frame's start time, UI and CPU durations, jank flag and the
 * page action states tied to it. Equality and hashing are split: isSameFrame and computeBaseHash
 * cover every field except the CPU duration, and equals and hashCode add that field on top.
 */
package unnamed

internal open class FrameData(
    val states: ArrayList<UaPageAction>,
) {
    /**
     * All timing fields are mutable, so changing one after the object is put in a hash-based
     * collection changes its hash.
     */
    var frameStartNanos: Long = 0L
    var frameDurationUiNanos: Long = 0L
    var isJank: Boolean = false

    var frameDurationCpuNanos: Long = 0L

    fun isSameFrame(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never matches a plain FrameData,
        // even when its fields are equal.
        if (javaClass != other?.javaClass) return false

        other as FrameData // cannot be null due to check above, but compiler doesn't know

        if (frameStartNanos != other.frameStartNanos) return false
        if (frameDurationUiNanos != other.frameDurationUiNanos) return false
        if (isJank != other.isJank) return false
        if (states != other.states) return false

        return true
    }

    // Hash of every field except frameDurationCpuNanos, which hashCode() adds.
    fun computeBaseHash(): Int {
        var result = frameStartNanos.hashCode()
        result = 31 * result + frameDurationUiNanos.hashCode()
        result = 31 * result + isJank.hashCode()
        result = 31 * result + states.hashCode()

        return result
    }
    override fun equals(other: Any?): Boolean {
        // The is-check smart-casts other, so its frameDurationCpuNanos can be read here.
        return (other is FrameData &&
                this.isSameFrame(other) &&
                this.frameDurationCpuNanos == other.frameDurationCpuNanos)
    }

    override fun hashCode(): Int {
        var result = computeBaseHash()
        result = 31 * result + frameDurationCpuNanos.hashCode()
        return result
    }

    override fun toString(): String {
        return "FrameData(frameStartNanos=$frameStartNanos, " +
                "frameDurationUiNanos=$frameDurationUiNanos, " +
                "frameDurationCpuNanos=$frameDurationCpuNanos, " +
                "isJank=$isJank, " +
                "states=$states)"
    }
}
