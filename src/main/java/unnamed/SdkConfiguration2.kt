/*
 * Holds sample rates: the session rate is required, while the replay, profiling and trace rates
 * may be null; toString prints all four.
 */
package unnamed

private data class SdkConfiguration2(
    val sessionSampleRate: Number,
    val sessionReplaySampleRate: Number?,
    val profilingSampleRate: Number?,
    val traceSampleRate: Number?
) {
    override fun toString(): String =
        "Configuration(sessionSampleRate=$sessionSampleRate, sessionReplaySampleRate=$sessionReplaySampleRate, " +
            "profilingSampleRate=$profilingSampleRate, traceSampleRate=$traceSampleRate)"
}
