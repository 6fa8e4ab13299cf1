/*
 * Describes a text field's semantics settings as a comparable element: d builds a fresh
 * TextFieldSemantics node from the eight properties, and g copies them onto an existing node, then
 * decides whether to invalidate it and whether to rewire the selection controller's hook. equals
 * and hashCode compare state and manager by identity and the rest structurally.
 */
package unnamed

import androidx.compose.ui.text.input.ImeOptions

class CoreTextFieldSemanticsModifier(
    val transformedText: TransformedTextValue,
    val value: PackedSize,
    val state: SelectionState2,
    val enabled: Boolean,
    val offsetMapping: DensityHelper,
    val manager: SelectionController,
    val imeOptions: ImeOptions,
    val focusRequester: FocusRequesterHolder
) : fib() {
    override fun d(): aib {
        val node = TextFieldSemantics()
        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.enabled = enabled
        node.offsetMapping = offsetMapping
        val selectionManager: SelectionController = manager
        node.manager = selectionManager
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester
        // The controller's onUpdate now points at the newly built node, so its updates reach this
        // node; g replaces this hook only when the controller instance changes.
        selectionManager.onUpdate = SemanticsUpdateAction(node, 4)
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CoreTextFieldSemanticsModifier) {
                if (this.transformedText == other.transformedText && this.value == other.value) {
                    // state and manager are compared by reference, so distinct objects with equal
                    // contents still make the elements unequal.
                    if (this.state !== other.state) {
                        return false
                    }
                    if (this.enabled == other.enabled && this.offsetMapping == other.offsetMapping) {
                        if (this.manager !== other.manager) {
                            return false
                        }
                        if (this.imeOptions == other.imeOptions && this.focusRequester == other.focusRequester) {
                            return true
                        }
                    }
                }
            }
            return false
        }
        return true
    }

    override fun g(node: aib) {
        val semantics = node as TextFieldSemantics
        // The old enabled, imeOptions and manager are read before being overwritten so the checks
        // below can compare against them.
        val oldEnabled = semantics.enabled
        val oldImeOptions = semantics.imeOptions
        val oldManager = semantics.manager
        semantics.transformedText = transformedText
        val newValue: PackedSize = value
        semantics.value = newValue
        semantics.state = state
        val newEnabled: Boolean = enabled
        semantics.enabled = newEnabled
        semantics.offsetMapping = offsetMapping
        val newManager: SelectionController = manager
        semantics.manager = newManager
        val newImeOptions: ImeOptions = imeOptions
        semantics.imeOptions = newImeOptions
        semantics.focusRequester = focusRequester
        // Invalidates when enabled or imeOptions changed, or whenever the selection is not
        // collapsed; a selection spanning characters 2 to 5 invalidates even if nothing else
        // changed.
        if (newEnabled != oldEnabled || newImeOptions != oldImeOptions || !TextRanges.isCollapsed(newValue.selection)) {
            CoroutineLauncher2.invalidate(semantics)
        }

        // An unchanged controller keeps its existing hook; a different instance gets one pointing
        // at this node.
        if (newManager !== oldManager) {
            newManager.onUpdate = SemanticsUpdateAction(semantics, 0)
        }
    }

    override fun hashCode(): Int {
        var result: Int = transformedText.hashCode() * 31 + value.hashCode()
        // The constant false values sit where toString reports readOnly and isPassword, both
        // always false.
        result = HashUtils.combine(
            HashUtils.combine(
                HashUtils.combine((result * 31 + state.hashCode()) * 31, 31, false),
                31, enabled
            ),
            31, false
        )
        result = (result + offsetMapping.hashCode()) * 31
        result = (result + manager.hashCode()) * 31
        return (result + imeOptions.hashCode()) * 31 + focusRequester.hashCode()
    }

    override fun toString(): String {
        return ("CoreTextFieldSemanticsModifier(transformedText=" + transformedText + ", value=" + value + ", state=" + state + ", readOnly=" + false + ", enabled=" + enabled + ", isPassword=" + false + ", offsetMapping=" + offsetMapping + ", manager=" + manager + ", imeOptions=" + imeOptions + ", focusRequester=" + focusRequester + ")")
    }
}
