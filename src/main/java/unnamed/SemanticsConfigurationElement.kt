/*
 * Bridges a semantics callback into a modifier element. create builds a CallbackHandler that holds
 * the block, and update swaps the current block into an existing node. semanticsConfiguration
 * builds a fresh configuration on every read by running the block.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsModifier

/**
 * Element that wraps around [NodeElement] to enable [SemanticsModifier] that derives [SemanticsConfiguration]
 * only from the [configBlock] callback.
 */
class SemanticsConfigurationElement(val configBlock: (SemanticsConfiguration.() -> Unit)) :
    NodeElement<CallbackHandler>(),
    SemanticsModifier {
    override fun create() = CallbackHandler(false, true, configBlock)

    override fun update(node: CallbackHandler) {
        node.callback = configBlock
    }

    override val semanticsConfiguration: SemanticsConfiguration
        get() {
            val configuration = SemanticsConfiguration()
            configuration.i = false
            configuration.v = true
            // The block runs after both flags are set, so anything it writes to them takes effect.
            configBlock(configuration)
            return configuration
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticsConfigurationElement) return false

        // Elements are equal only when they hold the same lambda instance, so a newly created but
        // identical lambda counts as different.
        return configBlock === other.configBlock
    }

    override fun hashCode(): Int {
        return configBlock.hashCode()
    }
}
