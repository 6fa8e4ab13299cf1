package unnamed

/**
 * Element that carries an amount and a flag onto a [FloatFlagNode].
 */
class TextInverter(
    val amount: Float,
    val enabled: Boolean,
) : NodeElement() {

    override fun createNode(): ElementNode = FloatFlagNode().apply {
        amount = this@TextInverter.amount
        strictModeEnabled = this@TextInverter.enabled
    }

    // Copies `amount` and `enabled` onto a reused node.
    override fun updateNode(node: ElementNode) {
        (node as FloatFlagNode).apply {
            amount = this@TextInverter.amount
            strictModeEnabled = this@TextInverter.enabled
        }
    }

    /**
     * equals and hashCode cover exactly the two fields copied onto the node, so equal elements
     * configure a node the same way.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? TextInverter ?: return false
        return amount == otherElement.amount && enabled == otherElement.enabled
    }

    override fun hashCode(): Int = amount.hashCode() * 31 + enabled.hashCode()
}
