package unnamed

/**
 * The database check the main screen posts to DatabaseWorker when it is created: reading progress
 * saved offline that has not reached the server yet is queued for sync for a signed-in user.
 */
class StartupTask : DatabaseOperation {
    override fun run() {
        if (!UserManager2.instance.isLoggedIn()) return
        val documents = DocumentsDbAdapter.getDefaultInstance()
        val task = RemotePendingTask(documents.context, documents)
        if (task.isPending()) {
            task.run()
        }
    }
}
