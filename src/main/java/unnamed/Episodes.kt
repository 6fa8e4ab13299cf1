/*
 * Records an episode count and content type as a ContentSuperclass subtype.
 */
package unnamed

data class Episodes(val episodes: Int, val contentType: String): ContentSuperclass()
