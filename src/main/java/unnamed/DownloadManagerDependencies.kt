package unnamed

/*
 * The parts of the download system (V2) that DocumentDownloadManager is built with beside its
 * stores, contexts and WorkManager. The manager keeps them but no file reads a member of them, so
 * each is the bare type its constructor names; the members come with the job that reads them.
 */

/** The download system's settings, as the manager is given them. */
class DownloadConfig

/** What tells the user about downloads (the download notifications), as the manager is given it. */
class DownloadNotifier {
    companion object {
        /**
         * Tells the screens showing [docId]'s download its [progress] (a DownloadProgressEvent on the
         * event bus, as the document loaders post it); 0 starts it over, as a cancelled download does.
         */
        @JvmStatic
        fun notifyProgress(docId: Int, progress: Int) {
            org.greenrobot.eventbus.EventBus.getDefault().post(DownloadProgressEvent(docId, progress))
        }
    }
}

/** What schedules the download work, as the manager is given it (the work itself goes through WorkManager). */
class DownloadScheduler

/** The rules a download follows (network, storage), as the manager is given them. */
class DownloadPolicy

/** Told once a document's downloaded content has been deleted (DocumentDownloadManager.deleteDocumentContent). */
fun interface DeleteCallback {
    fun onContentDeleted(docId: Int)
}
