/*
 * Handles Android view translation for a Compose view: each callback sets the content capture
 * manager's translation mode, then adjusts text substitution on every semantics config in its
 * translation set. Hide asks nodes showing a substitution to stop, show asks nodes not showing one
 * to start, and clear resets any node that has the state at all. forEachConfig reads the set's
 * hash table arrays directly, and every callback returns true.
 */
package unnamed

import android.view.View
import android.view.translation.ViewTranslationCallback
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

object TranslationCallback : ViewTranslationCallback {
    override fun onHideTranslation(view: View): Boolean {
        val contentCaptureManager = (view as AndroidComposeView).contentCaptureManager
        contentCaptureManager.translationMode = TranslationMode.SHOW_ORIGINAL
        val translationSet = contentCaptureManager.translationSet()
        forEachConfig(translationSet.values, translationSet.metadata) { config ->
            if (config.getOrNull(SemanticsProperties.IsShowingTextSubstitution) == true) {
                config.getOrNull(SemanticsActions.ShowTextSubstitution)?.action?.let { it(false) }
            }
        }
        return true
    }

    override fun onShowTranslation(view: View): Boolean {
        val contentCaptureManager = (view as AndroidComposeView).contentCaptureManager
        contentCaptureManager.translationMode = TranslationMode.SHOW_TRANSLATED
        val translationSet = contentCaptureManager.translationSet()
        forEachConfig(translationSet.values, translationSet.metadata) { config ->
            if (config.getOrNull(SemanticsProperties.IsShowingTextSubstitution) == false) {
                config.getOrNull(SemanticsActions.ShowTextSubstitution)?.action?.let { it(true) }
            }
        }
        return true
    }

    override fun onClearTranslation(view: View): Boolean {
        val contentCaptureManager = (view as AndroidComposeView).contentCaptureManager
        contentCaptureManager.translationMode = TranslationMode.SHOW_ORIGINAL
        val translationSet = contentCaptureManager.translationSet()
        forEachConfig(translationSet.values, translationSet.metadata) { config ->
            if (config.getOrNull(SemanticsProperties.IsShowingTextSubstitution) != null) {
                config.getOrNull(SemanticsActions.ClearTextSubstitution)?.action?.let { it() }
            }
        }
        return true
    }

    // Visits every occupied slot of the set's hash table; each metadata word holds 8 control bytes
    // and a byte below 0x80 marks a full slot.
    private inline fun forEachConfig(
        values: Array<Any?>,
        metadata: LongArray,
        action: (SemanticsConfiguration) -> Unit
    ) {
        // Groups run from 0 to size minus 2; fewer than two words means nothing is visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) {
                var word = metadata[groupIndex]
                // A group is skipped only when every control byte has its high bit set and low bit
                // clear, since none of them can be full.
                if (((word.inv() shl 7) and word and SLOT_MASK) != SLOT_MASK) {
                    // With lastIndex 2, groups 0 and 1 get 8 slots; for group 2, inv of 0 is -1,
                    // ushr 31 gives 1, so 7.
                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((word and 0xFFL) < 0x80L) {
                            // Group g starts at value index g times 8, so group 2 slot 3 reads
                            // index 19.
                            action((values[(groupIndex shl 3) + slot] as SemanticsNodeEntry).semanticsNode.config)
                        }
                        word = word shr 8
                    }
                    // Only the last group has fewer than 8 slots.
                    if (slotCount != 8) {
                        return
                    }
                }
                if (groupIndex == lastIndex) {
                    return
                }
                groupIndex++
            }
        }
    }

    // 0x8080808080808080: the high bit of every control byte
    private const val SLOT_MASK = -0x7f7f7f7f7f7f7f80L
}
