/*
 * Creates anchor lines and guide anchors for one source, each given that source, an integer
 * position and this instance; equality and hashing follow the source alone.
 */
package unnamed

import java.util.LinkedHashMap

// Reference built from [source]; exposes its anchor lines and compares by [key].
class ConstrainedRefs(val source: Any) {

    init {
        LinkedHashMap<Any, Any>()
    }

    /**
     * Two instances over equal sources are equal even though their anchors are separate objects.
     */
    val key: Any = source

    val parentAnchor: AnchorLine = AnchorLine(source, -2, this)

    val startAnchor: AnchorLine = AnchorLine(source, 0, this)

    val startGuideline: GuideAnchor = GuideAnchor(source, 0, this)

    val topAnchor: AnchorLine = AnchorLine(source, -1, this)

    val endAnchor: AnchorLine = AnchorLine(source, 1, this)

    val endGuideline: GuideAnchor = GuideAnchor(source, 1, this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstrainedRefs) return false
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int = key.hashCode()
}
