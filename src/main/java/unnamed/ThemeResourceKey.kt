/*
 * Pairs a resource id with a Resources.Theme, so the same id under two different themes gives two
 * distinct keys.
 */
package unnamed

import android.content.res.Resources

class ThemeResourceKey(
    val resourceId: Int,
    val theme: Resources.Theme,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeResourceKey) return false
        return theme == other.theme && resourceId == other.resourceId
    }
    /**
     * The hash is 31 times the theme hash plus the raw id.
     */
    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + resourceId
        return result
    }
    override fun toString() = "Key(theme=$theme, id=$resourceId)"
}
