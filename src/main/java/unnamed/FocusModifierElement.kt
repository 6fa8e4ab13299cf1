/*
 * Builds a ComposeFocusModifier node bound to one AndroidComposeView.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.AndroidComposeView

/** Element creating a [ComposeFocusModifier] for [view]; equal only to itself. */
internal class FocusModifierElement(val view: AndroidComposeView) :
    ModifierNodeElement<ComposeFocusModifier>() {
    override fun create(): ComposeFocusModifier {
        return ComposeFocusModifier(view)
    }
    /**
     * Identity only, so another element for the same view compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return (other === this)
    }

    /**
     * Empty, so the node keeps the view it was created with.
     */
    override fun update(node: ComposeFocusModifier) {}

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
