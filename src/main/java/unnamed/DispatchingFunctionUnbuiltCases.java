/*
 * Carries a kind, a payload and an int index, and on invoke treats the payload and its single
 * argument according to the kind. Depending on the kind, it posts a document file request, starts
 * a font metadata load, reports an image error, binds a thumbnail view, queues a download, or
 * inserts a collection into a list. The index is the key every branch shares, used as a document
 * id, a map key, an error code or a list position. Any kind other than 0, 1, 2, 4 and 5 falls to
 * the list insertion.
 */
package unnamed;

import com.solvirel.app.library.InterestListFragment;
import com.solvirel.app.viewer.DocumentViewFragment;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.viewmodel.CreationExtras;

// Unbuilt cases (kept out like a twin): the kinds of DispatchingFunction that no file builds (0-2, 4, 5 and the list-insert kind 6; the tree builds 3), moved word for word.
public final class DispatchingFunctionUnbuiltCases implements Function1 {
    public final int kind;
    public final Object payload;
    public final int index;

    /**
     * The argument order is index, kind, payload; swapping the two ints still compiles but selects
     * the wrong branch.
     */
    public DispatchingFunctionUnbuiltCases(int index, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    /**
     * Fixes kind 6, which reaches the default branch, so the payload must be the collection to
     * insert.
     */
    public DispatchingFunctionUnbuiltCases(int index, Collection payload) {
        kind = 6;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int index = this.index;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                DocumentViewFragment f = (DocumentViewFragment) payload;
                DocumentPart[] parts = (DocumentPart[]) obj;
                DatabaseWorker.postTask(new DocFileRequest(f, index, parts, 10));
                return Unit.INSTANCE;
            } case 1: {
                FontMetadataRepo j = (FontMetadataRepo) payload;
                ((Integer) obj).getClass();
                j.getClass();
                FontListConsumer fontList = MutableStateFlowFactory.create(FontMetadataRepo.defaultFonts());
                ConcurrentHashMap concurrentHashMap = j.pendingMetadataLoads;
                // A load already running for this index is cancelled before the new job replaces
                // it in the map, so the map keeps the latest job per index.
                LaunchedJob previousJob = (LaunchedJob) concurrentHashMap.get(index);
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                concurrentHashMap.put(index, CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(j.coroutineContext), null, null, new CoroutineTaskLambda(j, index, fontList, null, 14), 3));
                // Returned at once, starting from the default fonts; the launched task is handed
                // this same object.
                return fontList;
            } case 2: {
                ImageConfig config = (ImageConfig) payload;
                Throwable th = (Throwable) obj;
                th.getClass();
                Function1 function1 = config.errorListener;
                // The listener, when set, sees the error before any report, and reporting depends
                // only on reportErrors, not on whether a listener exists.
                if (function1 != null) {
                    function1.invoke(th);
                }
                if (config.reportErrors) {
                    String message = (String) ErrorMessages.byCode.get(index);
                    ThumbnailImageLoader.reportError(config.target, message, null, null, null, 30);
                }
                return Unit.INSTANCE;
                        } case 4: {
                List<ThumbnailView> list = (List<ThumbnailView>) payload;
                ThumbnailModel thumbnailModel = (ThumbnailModel) obj;
                // The index is a position in the view list, so list.get throws
                // IndexOutOfBoundsException past its end; the model is set before the view is
                // shown.
                ThumbnailView thumbnailView = (ThumbnailView) list.get(index);
                thumbnailView.setModel(thumbnailModel);
                ViewUtils2.setVisible(thumbnailView, true);
                return Unit.INSTANCE;
            } case 5: {
                DocumentDownloadManager documentDownloadManager = (DocumentDownloadManager) payload;
                Document3 document3 = (Document3) obj;
                DownloadManager2 downloadManager2 = documentDownloadManager.stateStore;
                DownloadState3 queuedStatus = DownloadState3.QUEUED;
                // The state becomes QUEUED before a path is chosen; a document that uses neither
                // path, such as format "epub" and not PDF compatible, stays QUEUED with nothing
                // enqueued.
                downloadManager2.updateState(index, queuedStatus);
                if (document3.usesDocumentDownload()) {
                    DocumentDownloadManager.enqueueDocumentDownload(documentDownloadManager, index, false, false, false, 12);
                } else {
                    String format = document3.getFormat();
                    if ("pdf".equals(format) || document3.isPdfCompatible()) {
                        documentDownloadManager.enqueuePdfDownload(index, false, false);
                    }
                }
                return Unit.INSTANCE;
            } default: {
                Collection collection = (Collection) payload;
                // Inserts at the index and returns false when the collection is empty and the list
                // is unchanged.
                return Boolean.valueOf(((List) obj).addAll(index, collection));
            }
        }
    }
}
