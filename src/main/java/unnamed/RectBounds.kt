/*
 * Holds four integer edges that convert to and from android.graphics.Rect, with value equality and
 * a hash that agrees with it, so equal bounds work as map or set keys.
 */
package unnamed

import android.graphics.Rect

/**
 * The bounds of a window as four edges, in pixels; compared by value.
 */
class RectBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    fun toRect(): Rect = Rect(left, top, right, bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RectBounds) return false
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom
    }

    /**
     * Example: edges 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int = ((left * 31 + top) * 31 + right) * 31 + bottom

    override fun toString(): String = "Bounds { [$left,$top,$right,$bottom] }"
}
