/*
 * Immutable record of a timestamp with an optional selector, resource URL and sub-parts; toString
 * labels it Lcp(...).
 */
package unnamed

public data class TimedResource(
    @JvmField val timestamp: Long,
    @JvmField val targetSelector: String?,
    @JvmField val resourceUrl: String?,
    @JvmField val subParts: LcpSubParts?
) {
    override fun toString(): String =
        "Lcp(timestamp=$timestamp, targetSelector=$targetSelector, resourceUrl=$resourceUrl, subParts=$subParts)"
}
