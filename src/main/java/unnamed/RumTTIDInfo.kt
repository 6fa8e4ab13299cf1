/*
 * Data class pairing a RumScenario with a Long duration and a forwarded flag.
 */
package unnamed

data class RumTTIDInfo(
        val scenario: RumScenario,
        val durationNs: Long,
        val wasForwarded: Boolean,
)
