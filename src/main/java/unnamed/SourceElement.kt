/*
 * Creates a SourceNode bound to a FlowState and attaches to it a CallbackNode delegate whose
 * callback is an ActionLambda with label 4 bound to that node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class SourceElement(
    @JvmField val state: FlowState
) : ModifierNodeElement<SourceNode>() {

    override fun create(): SourceNode {
        val node = SourceNode()
        node.state = state
        val action = ActionLambda(4, node)
        val callbackNode = CallbackNode()
        callbackNode.callback = action
        node.addDelegate(callbackNode)
        return node
    }

    override fun equals(other: Any?) =
        this === other || (other is SourceElement && state === other.state)

    /**
     * Update replaces only the state, so the delegate added in create stays attached; equality
     * checks the state by identity, not by equals.
     */
    override fun update(node: SourceNode) {
        node.state = state
    }

    override fun hashCode() = state.hashCode()
}
