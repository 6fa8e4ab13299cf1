/*
 * Keeps documents in an LRU cache whose size is measured by their files on disk, and deletes or
 * hands off a document's storage when it is evicted. The constructor does not set context or
 * diskStore. Both must be assigned before sizes are computed or entries are evicted.
 */
package unnamed;

import android.content.Context;

import androidx.collection.LruCache;

public final class FileBackedLruCache extends LruCache {
    public CoroutineScopeOwner diskStore;
    public Context context;

    @Override // androidx.collection.LruCache
    public final int sizeOf(Object key, Object value) {
        Integer docId = (Integer) key;
        long size = ((Document3) value).diskFileSize;
        // A document size that is zero or negative falls back to measuring the cached file named
        // by the document id.
        if (size > 0) {
            return (int) size;
        }
        return (int) ResultUtils.cachedFileSize(this.context, String.valueOf(docId));
    }

    @Override // androidx.collection.LruCache
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Integer docId = (Integer) key;
        Document3 document = (Document3) oldValue;
        Document3 newDocument = (Document3) newValue;
        // Only plain evictions are expected. Replacing or explicitly removing an entry is logged
        // as fatal and leaves the files alone.
        if (newDocument != null) {
            Logger.logFatalMessage("entryRemoved called with non-null newValue");
        } else if (!evicted) {
            Logger.logFatalMessage("entryRemoved called for non-eviction reasons");
        } else {
            // Documents downloaded for offline reading go to the download manager instead of
            // having their file deleted here.
            if (document.isDownloadedForOffline()) {
                DocumentDownloadManager documentDownloadManager = (DocumentDownloadManager) this.diskStore;
                documentDownloadManager.getClass();
                CoroutineScopeOwner.startJob(documentDownloadManager, document.getDocId());
                return;
            }
            Context context = this.context;
            ResultUtils.removeDocumentFile(context, docId, ResultUtils.fileHolderFor(docId, context).file, false);
        }
    }

    public FileBackedLruCache(int maxSize) {
        super(maxSize);
    }
}
