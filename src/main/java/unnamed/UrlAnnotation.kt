/*
 * Carries a URL with an optional request and cache. toString shows only the URL.
 */
package unnamed

data class UrlAnnotation(
    val url: String,
    override val request: Metadata2?,
    override val cache: Cache?
) : ProviderBase() {
    override fun toString(): String = "LinkAnnotation.Url(url=$url)"
}
