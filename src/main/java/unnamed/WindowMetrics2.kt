/*
 * Immutable pairing of a window's bounds with its density; equality and hashing cover both fields.
 */
package unnamed

import android.graphics.Rect

public class WindowMetrics2 public constructor(
    /**
     * @return the bounds of window
     */
    public val bounds: RectBounds,
    /**
     * @return the density of window
     */
    public val density: Float
) {
    /**
     * Wraps a platform Rect in RectBounds.
     */
    public constructor(bounds: Rect, density: Float) : this(RectBounds(bounds), density)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics2
        if (bounds != other.bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        // Combines the two hashes as bounds hash times 31 plus density hash.
        val result = bounds.hashCode() * 31
        return density.hashCode() + result
    }

    override fun toString(): String = "WindowMetrics(_bounds=$bounds, density=$density)"
}
