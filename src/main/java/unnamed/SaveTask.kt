package unnamed

import com.solvirel.api.models.Document

/**
 * A library save run as a DatabaseWorker task, by [kind]. Kind 5 (the reader's save prompt,
 * SavePrompt's save button, ClickDispatcher kind 13): [document] is saved to the library as the
 * save prompt's (FeedModuleType.reader_save_prompt): locally, then on the server for a logged-in
 * user (LibraryDocumentManager.saveDocument); [target] is the prompt.
 */
class SaveTask(val kind: Int, val target: Any, val document: Any) : DatabaseOperation {
    override fun run() {
        when (kind) {
            5 -> LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())
                .saveDocument(FeedModuleType.reader_save_prompt, document as Document, null)
            else -> ErrorReporter.unreachable()
        }
    }
}
