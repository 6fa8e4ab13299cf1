/*
 * Dispatches one Function1 callback to a behaviour chosen by index, all acting on the shared
 * SelectionState2 owner. Index 0 records text layout coordinates, and 1 handles a new edit value.
 * Indices 2 and 3 run a keyboard action, and any other index sets the selection fingerprint flag.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString

public class TextFieldCallback(owner: SelectionState2, index: Int) : Function1<Any?, Any?> {
    @JvmField
    val index: Int = index

    @JvmField
    val owner: SelectionState2 = owner

    override fun invoke(obj: Any?): Any? {
        when (index) {
            0 -> {
                // The coordinates are dropped when the owner has no layout state.
                val coordinates = obj as LayoutCoordinates
                val layoutState = owner.layoutState()
                if (layoutState != null) {
                    layoutState.textLayoutCoordinates = coordinates
                }
                return Unit
            }
            1 -> {
                val showAnimation = owner.showAnimation
                val value = obj as EditValue
                val text = value.annotatedText.text
                val lastText: AnnotatedString? = owner.lastText
                // A changed text drops the handle state and hides the visible handle.
                if (text != lastText?.text) {
                    val none = SelectionType.None
                    owner.handleState.value = none
                    // Only one is turned off: a showing animation is stopped, otherwise the cursor
                    // handle is hidden.
                    if (showAnimation.value as Boolean) {
                        showAnimation.value = false
                    } else {
                        owner.showCursorHandle.value = false
                    }
                }
                // Both highlights are cleared for every value, whether or not its text changed.
                val emptyRange = RangeConstants.EMPTY
                owner.setSelectionHighlight(emptyRange)
                owner.setDeletionHighlight(emptyRange)
                owner.onValueChange.invoke(value)
                // Asks the scope's owner, when one is attached, to invalidate the scope after the
                // value is forwarded.
                val scope = owner.scope
                val scopeOwner = scope.owner
                if (scopeOwner != null) {
                    scopeOwner.invalidate(scope, null)
                }
                return Unit
            }
            2 -> {
                val event = obj as KeyboardActionEvent
                owner.actionRunner.perform(event.action)
                return Unit
            }
            // Unlike index 2, this returns whatever perform returns.
            3 -> {
                val event = obj as KeyboardActionEvent
                return owner.actionRunner.perform(event.action)
            }
            else -> {
                // Every index outside 0 to 3 lands here and expects a Boolean argument.
                val flag = obj as Boolean
                owner.selectionFingerprint.value = flag
                return Unit
            }
        }
    }
}
