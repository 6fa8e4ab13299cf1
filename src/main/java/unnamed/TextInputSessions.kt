/*
 * Opens a text input session for an attached node, passing it to the owner when the local map
 * yields no semantics value, and failing otherwise.
 */
package unnamed

import androidx.compose.ui.node.Owner

object TextInputSessions {
    val defaultAdapter = NullableStateFactory(LazyDefaults.EMPTY)

    suspend fun establishTextInputSession(
        modifierNode: TextLayoutResult,
        session: NavigateTask
    ) {
        if (modifierNode.node.isAttached) {
            val owner = ImageResource.requireOwner(modifierNode)
            val localMap = ImageResource.requireLayoutNode(modifierNode).localMap as LocalValueMap

            val semanticsId = SemanticsState.read(localMap, defaultAdapter)
            if (semanticsId == null) {
                // Returns Nothing, so this path never reaches the next line.
                awaitInputSession(owner, session)
            }
            // Reached only when a value was read.
            Invariants.violated()
        } else
            Errors.illegalState("establishTextInputSession called from an unattached node")
    }

    suspend fun awaitInputSession(
        owner: Owner,
        function: Function2<Any?, Any?, Any?>
    ): Nothing {
        owner.r(function)
    }
}
