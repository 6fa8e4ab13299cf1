package unnamed;

public interface CoroutineScopeOwner {
   /**
    * Casts owner to DocumentDownloadManager, so any other implementation throws
    * ClassCastException.
    */
   static void startJob(CoroutineScopeOwner owner, int value) {
      DocumentDownloadManager manager = (DocumentDownloadManager)owner;
      CoroutineLauncher.launch(manager.scope, null, null, new AudiobookDrmCoroutine(manager, value, false, null, 2), 3);
   }

   /**
    * Cancels the download job of docId (LibraryDocumentManager.cancelDownload, for a document still
    * queued or downloading): its work, enqueued under the id as unique name, and the job the state
    * store started for it (DownloadManager2.startJob).
    */
   static void cancelJob(DocumentDownloadManager manager, int docId) {
      manager.getWorkManagerHelper().cancelUniqueWork(String.valueOf(docId));
      kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) manager.getStateStore().jobs.remove(docId);
      if (job != null) {
         job.cancel(null);
      }
   }
}
