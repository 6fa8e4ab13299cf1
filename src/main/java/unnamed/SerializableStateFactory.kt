/*
 * Builds a FocusAwareFragment node for a modifier; as a single object it equals only itself, and
 * update changes nothing.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal object SerializableStateFactory :
	ModifierNodeElement<FocusAwareFragment>() {

	override fun create(): FocusAwareFragment = FocusAwareFragment()

	override fun update(node: FocusAwareFragment) {}

	override fun equals(other: Any?): Boolean = other === this

	override fun hashCode(): Int = 1019320052
}
