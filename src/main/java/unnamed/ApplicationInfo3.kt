/*
 * Immutable id and optional locale; toString prints them as Application(...).
 */
package unnamed

public data class ApplicationInfo3(
    @JvmField val id: String,
    @JvmField val currentLocale: String?
) {
    override fun toString(): String = "Application(id=$id, currentLocale=$currentLocale)"
}
