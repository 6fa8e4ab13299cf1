/*
 * Holds a titled rectangle given by left, top, right and bottom, along with stroke width, opacity,
 * corner radius and two lists, and gives it value semantics. It is an AbstractMarker and can be
 * iterated, with iteration going through a ChildIterator built on the instance. equals checks the
 * title, then all seven floats together, then the two lists element by element. hashCode mixes the
 * same ten fields in that order with a factor of 31.
 */
package unnamed

public class ParagraphList(title: String, left: Float, top: Float, right: Float, bottom: Float, strokeWidth: Float, opacity: Float, cornerRadius: Float, points: List<Any?>, segments: ArrayList<Any?>) : AbstractMarker(), Iterable<Any?> {
    public val title: String = title

    public val left: Float = left

    public val top: Float = top

    public val right: Float = right

    public val bottom: Float = bottom

    public val strokeWidth: Float = strokeWidth

    public val opacity: Float = opacity

    public val cornerRadius: Float = cornerRadius

    public val points: List<Any?> = points

    /**
     * The constructor requires an ArrayList, but only the List view is exposed.
     */
    public val segments: List<Any?> = segments

    public override operator fun iterator(): Iterator<Any?> {
        return ChildIterator(this)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && other is ParagraphList) {
            if (title != other.title) return false
            // A mismatch in any of the seven floats falls through to the final false.
            if (left == other.left && top == other.top && right == other.right && bottom == other.bottom &&
                strokeWidth == other.strokeWidth && opacity == other.opacity && cornerRadius == other.cornerRadius) {
                if (points != other.points) return false
                if (segments != other.segments) return false
                return true
            }
        }
        return false
    }

    public override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (left.hashCode())
        result = 31 * result + (top.hashCode())
        result = 31 * result + (right.hashCode())
        result = 31 * result + (bottom.hashCode())
        result = 31 * result + (strokeWidth.hashCode())
        result = 31 * result + (opacity.hashCode())
        result = 31 * result + (cornerRadius.hashCode())
        result = 31 * result + (points.hashCode())
        result = 31 * result + (segments.hashCode())
        return result
    }
}
