/*
 * Holds nullable replay counts for records and segments, plus the segments' total raw size.
 */
package unnamed

data class ReplayStats(
    val recordsCount: Long?,
    val segmentsCount: Long?,
    val segmentsTotalRawSize: Long?
)
