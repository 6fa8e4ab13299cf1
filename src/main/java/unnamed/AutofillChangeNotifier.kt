/*
 * Forwards semantics changes on a layout node to the platform autofill service, once for each
 * entry in changeBuffer. sendAutofillChanges checks three properties between an older
 * SemanticsConfiguration and the node's current one. For each property that changed, it reports
 * the node appearing or disappearing, or sends the new value to the AutofillManager. It then keeps
 * each entry's autofillSet in step with whether the node is autofillable.
 */
package unnamed

import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

class AutofillChangeNotifier(
    val layoutNode: LayoutNode,
    val owner: EmptyCallbackAdapter,
    delegate: HashStorage
) {
    val delegate: ReadableHashStorage = delegate

    /**
     * Entries to notify; sendAutofillChanges reads the first size slots of content and casts each
     * to AutofillEntry.
     */
    val changeBuffer = HorizontalHistory<AutofillEntry>(2)

    /**
     * Uses a new, empty SemanticsConfiguration, so the info carries none of the node's current
     * properties.
     */
    fun createNodeInfo(): SemanticsNodeInfo {
        val config = SemanticsConfiguration()
        return SemanticsNodeInfo(owner, false, layoutNode, config)
    }

    fun sendAutofillChanges(
        layoutNode: LayoutNode,
        oldConfiguration: SemanticsConfiguration?
    ) {
        // A null oldConfiguration makes every old property read as null, so any property now
        // present is reported as visible.
        val content = changeBuffer.content
        val size = changeBuffer.size
        for (index in 0 until size) {
            val entry = content[index] as AutofillEntry
            val handler = entry.handler
            val view = entry.view

            // State and id come from the node argument, not the layoutNode field, and are the same
            // for every entry.
            val currentNode = layoutNode.semanticsConfiguration
            val id = layoutNode.semanticsId

            // Notify Autofill when the new node state has changed
            val oldText = oldConfiguration?.getOrNull(SemanticsProperties.F)?.text
            val currentText = currentNode?.getOrNull(SemanticsProperties.F)?.text
            // Compared by reference, so an equal but separately built text still reaches the
            // branches below.
            if (oldText !== currentText) {
                if (oldText == null) {
                    handler.notifyViewVisibility(view, id, true)
                } else if (currentText == null) {
                    handler.notifyViewVisibility(view, id, false)
                } else if (
                    currentNode?.getOrNull(SemanticsProperties.s) == ContentKinds.text
                ) {
                    var limitedText: String = currentText
                    // Cut at 5000 chars without splitting a surrogate pair
                    if (limitedText.length >= 5000) {
                        // Example: 6000 characters with a high surrogate at index 4999 and a low
                        // one at 5000 keep 4999 characters; otherwise 5000 are kept.
                        limitedText = if (Character.isHighSurrogate(limitedText[4999]) &&
                            Character.isLowSurrogate(limitedText[5000])
                        ) {
                            TextLimits.take(4999, limitedText)
                        } else {
                            TextLimits.take(5000, limitedText)
                        }
                    }
                    val value = AutofillValue.forText(limitedText)
                    (handler.platformManager as AutofillManager).notifyValueChanged(view, id, value)
                }
            }
            val oldToggle = oldConfiguration?.getOrNull(SemanticsProperties.K)
            val currentToggle = currentNode?.getOrNull(SemanticsProperties.K)
            if (oldToggle != currentToggle) {
                if (oldToggle == null) {
                    handler.notifyViewVisibility(view, id, true)
                } else if (currentToggle == null) {
                    handler.notifyViewVisibility(view, id, false)
                } else if (
                    currentNode?.getOrNull(SemanticsProperties.s) == ContentKinds.toggle
                ) {
                    // Ordinal 0 maps to true and 1 to false; any other ordinal sends nothing.
                    val value = when (currentToggle.ordinal) {
                        0 -> true
                        1 -> false
                        else -> null
                    }
                    if (value != null) {
                        val toggleValue = AutofillValue.forToggle(value)
                        (handler.platformManager as AutofillManager).notifyValueChanged(view, id, toggleValue)
                    }
                }
            }
            val oldSelection = oldConfiguration?.getOrNull(SemanticsProperties.t)
            val currentSelection = currentNode?.getOrNull(SemanticsProperties.t)
            // Unlike text and toggle, a changed value here is sent without any content-kind check.
            if (oldSelection != currentSelection) {
                if (oldSelection == null) {
                    handler.notifyViewVisibility(view, id, true)
                } else if (currentSelection == null) {
                    handler.notifyViewVisibility(view, id, false)
                } else {
                    (handler.platformManager as AutofillManager).notifyValueChanged(view, id, currentSelection.value)
                }
            }

            // Update Autofill set
            val oldAutofillable =
                oldConfiguration != null && ComposeFunctions.isAutofillable(oldConfiguration)
            val currentAutofillable =
                currentNode != null && ComposeFunctions.isAutofillable(currentNode)
            // The set changes only when the result flips, so a node that stays autofillable is not
            // re-added.
            if (oldAutofillable != currentAutofillable) {
                val autofillSet = entry.autofillSet
                if (currentAutofillable) {
                    autofillSet.add(id)
                } else {
                    autofillSet.remove(id)
                }
            }
        }
    }
}
