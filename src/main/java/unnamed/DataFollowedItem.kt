/*
 * Value record pairing a server id and a document type with an optional latest release time.
 */
package unnamed

data class DataFollowedItem(
    val serverId: Int,
    val documentType: String,
    val latestReleaseTime: Long?
)
