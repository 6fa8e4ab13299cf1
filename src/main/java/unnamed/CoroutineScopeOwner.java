package unnamed;

public interface CoroutineScopeOwner {
   /**
    * Casts owner to DocumentDownloadManager, so any other implementation throws
    * ClassCastException.
    */
   static void launchTask(CoroutineScopeOwner owner, int value) {
      DocumentDownloadManager manager = (DocumentDownloadManager)owner;
      CoroutineLauncher.launch(manager.scope, null, null, new AudiobookDrmCoroutine(manager, value, false, null, 2), 3);
   }
}
