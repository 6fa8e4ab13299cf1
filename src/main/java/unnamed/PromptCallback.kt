package unnamed

import com.solvirel.app.ui.SavePrompt

/**
 * What a save prompt does once its DatabaseWorker task is done, by [kind]. Kind 1 (after SaveTask
 * kind 5 saved the prompt's document): the "saved" toast, the prompt shows the document as saved and
 * the prompt is tracked (SavePrompt.onSaved).
 */
class PromptCallback(val prompt: SavePrompt, val kind: Int) : RunnableTask2 {
    override fun run() {
        when (kind) {
            1 -> SavePrompt.onSaved(prompt)
            else -> ErrorReporter.unreachable()
        }
    }
}
