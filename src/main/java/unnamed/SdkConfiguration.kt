package unnamed

/**
 * Initialization configuration holder.
 *
 * @param sessionSampleRate The sample rate for sessions.
 * @param sessionReplaySampleRate The sample rate for session replays. Optional.
 * @param profilingSampleRate The sample rate for profiling data. Optional.
 * @param traceSampleRate The sample rate for traces. Optional.
 * @param startSessionReplayRecordingManually Whether session replay recording is started
 *   manually. Optional.
 */
class SdkConfiguration(
    val sessionSampleRate: Number,
    val sessionReplaySampleRate: Number?,
    val profilingSampleRate: Number?,
    val traceSampleRate: Number?,
    val startSessionReplayRecordingManually: Boolean?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkConfiguration) return false
        // Rates compare through their boxed types' equals, so an Int 1 and a Double 1.0 are not
        // equal.
        if (sessionSampleRate != other.sessionSampleRate) return false
        if (sessionReplaySampleRate != other.sessionReplaySampleRate) return false
        if (profilingSampleRate != other.profilingSampleRate) return false
        if (traceSampleRate != other.traceSampleRate) return false
        if (startSessionReplayRecordingManually != other.startSessionReplayRecordingManually) return false
        return true
    }

    /**
     * Hashes the same fields as equals, so equal configurations hash alike. A null field adds 0
     * before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = sessionSampleRate.hashCode()
        result = result * 31 + (sessionReplaySampleRate?.hashCode() ?: 0)
        result = result * 31 + (profilingSampleRate?.hashCode() ?: 0)
        result = result * 31 + (traceSampleRate?.hashCode() ?: 0)
        result = result * 31 + (startSessionReplayRecordingManually?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null optional fields print as "null".
        return "Configuration(" +
                "sessionSampleRate=$sessionSampleRate, " +
                "sessionReplaySampleRate=$sessionReplaySampleRate, " +
                "profilingSampleRate=$profilingSampleRate, " +
                "traceSampleRate=$traceSampleRate, " +
                "startSessionReplayRecordingManually=$startSessionReplayRecordingManually)"
    }
}
