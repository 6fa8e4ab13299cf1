/*
 * A Compose modifier element that builds a FlaggedNode holding a source and an enabled flag, and
 * copies both onto the existing node on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class FlaggedNodeElement(
    val source: ElementSource,
    val enabled: Boolean
) : ModifierNodeElement<FlaggedNode>() {

    override fun create(): FlaggedNode =
        FlaggedNode().also {
            it.source = source
            it.enabled = enabled
        }

    override fun update(node: FlaggedNode) {
        node.source = source
        node.enabled = enabled
    }

    /**
     * The constant false term changes the hash value but not which elements hash alike, so it
     * stays consistent with equals.
     */
    override fun hashCode(): Int =
        (source.hashCode() * 31 + false.hashCode()) * 31 + enabled.hashCode()

    override fun equals(other: Any?): Boolean =
        other is FlaggedNodeElement &&
                source == other.source &&
                enabled == other.enabled
}
