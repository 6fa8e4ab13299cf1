package unnamed

/*
 * The parts of the download system (V2) that DocumentDownloadManager is built with beside its
 * stores, contexts and WorkManager. The manager keeps them but no file reads a member of them, so
 * each is the bare type its constructor names; the members come with the job that reads them.
 */

/** The download system's settings, as the manager is given them. */
class DownloadConfig

/** What tells the user about downloads (the download notifications), as the manager is given it. */
class DownloadNotifier

/** What schedules the download work, as the manager is given it (the work itself goes through WorkManager). */
class DownloadScheduler

/** The rules a download follows (network, storage), as the manager is given them. */
class DownloadPolicy

/** Told once a document's downloaded content has been deleted (DocumentDownloadManager.deleteDocumentContent). */
fun interface DeleteCallback {
    fun onContentDeleted(docId: Int)
}
