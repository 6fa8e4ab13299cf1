/*
 * Cache key made of a response source, an optional label and a cache level.
 */
package unnamed

internal class ItemKey(val source: ResponseBodyWrapper, val label: String?, val kind: CacheLevel): KeyBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The cache level is compared by identity, while the other two fields use equals.
        return other is ItemKey && source == other.source && label == other.label && kind === other.kind
    }

    override fun hashCode(): Int {
        // Computed as (source·31 + label)·31 + kind, where a null label contributes 0, which keeps
        // it consistent with equals.
        val result = source.hashCode() * 31 + (label?.hashCode() ?: 0)
        return result * 31 + kind.hashCode()
    }
}
