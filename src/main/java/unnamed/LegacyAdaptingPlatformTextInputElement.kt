/*
 * Modifier element that creates and updates an adapting text input node bound to a service
 * adapter, legacy field state and selection manager. update moves an attached node from its old
 * adapter to the new one, then copies state and manager across.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class LegacyAdaptingPlatformTextInputElement(
    private val serviceAdapter: InputServiceAdapter,
    private val legacyTextFieldState: SelectionState2,
    private val textFieldSelectionManager: FieldSelectionManager
) : ModifierNodeElement<AdaptingTextInputNode>() {
    override fun create(): AdaptingTextInputNode {
        return AdaptingTextInputNode(
            serviceAdapter = serviceAdapter,
            legacyTextFieldState = legacyTextFieldState,
            textFieldSelectionManager = textFieldSelectionManager
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyAdaptingPlatformTextInputElement) return false
        if (serviceAdapter != other.serviceAdapter) return false
        // State and selection manager are compared by reference while the adapter uses equals, so
        // a new but equal state object still counts as a change.
        if (legacyTextFieldState !== other.legacyTextFieldState) return false
        if (textFieldSelectionManager !== other.textFieldSelectionManager) return false
        return true
    }

    override fun update(node: AdaptingTextInputNode) {
        // Detaching must come before the reassignment below, because afterwards
        // node.serviceAdapter no longer refers to the old adapter.
        node.serviceAdapter.let {
            if (node.isAttached) {
                it.onDetach()
                it.unregisterNode(node)
            }
        }

        node.serviceAdapter = serviceAdapter
        if (node.isAttached) {
            serviceAdapter.let {
                // An adapter holds at most one node; finding another one already set throws.
                if (it.textInputModifierNode != null) {
                    throwIllegalState("Expected textInputModifierNode to be null")
                }
                it.textInputModifierNode = node
            }
        }
        node.legacyTextFieldState = legacyTextFieldState
        node.textFieldSelectionManager = textFieldSelectionManager
    }

    override fun hashCode(): Int {
        var result = serviceAdapter.hashCode()
        result = 31 * result + legacyTextFieldState.hashCode()
        result = 31 * result + textFieldSelectionManager.hashCode()

        return result
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(" +
                "serviceAdapter=$serviceAdapter, " +
                "legacyTextFieldState=$legacyTextFieldState, " +
                "textFieldSelectionManager=$textFieldSelectionManager)"
    }
}
