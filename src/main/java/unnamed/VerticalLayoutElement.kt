/*
 * A layout element that builds a wi6 node in d and refreshes an existing node in g. Each method
 * sets the modifier, the content and tdc.Vertical.
 */
package unnamed

internal class VerticalLayoutElement<AlignmentT>(
    val modifier: ho,
    val content: Function2<*, *, *>
) : fib() {
    override fun d(): aib {
        val node = wi6()
        node.Q = modifier
        node.R = content
        node.S = tdc.Vertical
        return node
    }

    override fun g(node: aib) {
        val layoutNode = node as wi6
        layoutNode.Q = modifier
        layoutNode.R = content
        layoutNode.S = tdc.Vertical
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalLayoutElement<*>) return false
        // content is compared by identity, so a new but equivalent function instance makes two
        // elements unequal.
        return this.modifier == other.modifier && this.content === other.content
    }

    override fun hashCode(): Int {
        var result = 31 * modifier.hashCode()
        result = 31 * result + content.hashCode()
        return 31 * result + tdc.Vertical.hashCode()
    }
}
