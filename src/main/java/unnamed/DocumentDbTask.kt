package unnamed

/**
 * The database step of ResultUtils.removeDocumentFile, posted on DatabaseWorker's thread: once a
 * document's file is gone from the cache, its row no longer counts as stored on the device.
 * kind 1 (the only one the callers post) resets the row's offline state to 0.
 */
class DocumentDbTask(private val documentId: Int, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> DocumentsDbAdapter.getDefaultInstance().updateOfflineState(0, documentId.toLong())
        }
    }
}
