package unnamed

import androidx.compose.ui.text.AnnotatedString

/**
 * Library twin, kept out of the build: the else kind of the merged
 * switch class SuspendWorkLambda (unnamed/SuspendWorkLambda.kt), moved here word for word. It is
 * Compose Foundation's TextFieldSelectionManager.copy (copy the selected text to the clipboard and,
 * when asked, collapse the selection and hide the handles); no file of the tree constructs it.
 */
class SuspendWorkLambdaLibraryCases(val kind: Int, val target: Any, val completion: Boolean) : suspend (Any?) -> Any? {

    override suspend fun invoke(argument: Any?): Any? {
        when (kind) {
            else -> {
                val controller = target as gpg
                var selectedText: AnnotatedString? = null
                val isCaptureSelection = completion
                if (!xqg.c(controller.n().b)) {
                    selectedText = dce.i(controller.n())
                    if (isCaptureSelection) {
                        // Collapse the selection to one point after copying it out.
                        val captureStart = xqg.e(controller.n().b)
                        val diff = gpg.e(controller.n().a, f1e.d(captureStart, captureStart))
                        controller.c.invoke(diff)
                        controller.q(vj8.None)
                    }
                }
                // Nothing reaches the clipboard when no text was captured or controller.g is null.
                if (selectedText == null) {
                    return Unit
                }
                val clipboardService = controller.g
                if (clipboardService != null) {
                    val clipBoardData = t61.M(selectedText)
                    (clipboardService as ap).a(clipBoardData)
                }
                return Unit
            }
        }
    }
}
