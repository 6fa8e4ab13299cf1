/*
 * Value-compared pair of a filter group's position and its string key.
 */
package unnamed

data class DynamicSearchFilterGroup(
    val position: Int,
    val key: String
)
