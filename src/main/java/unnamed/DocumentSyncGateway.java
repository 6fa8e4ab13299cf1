package unnamed;

import com.solvirel.api.ApiClient;
import com.solvirel.external.epubviewer.impl.EpubViewerController;
import kotlin.coroutines.CoroutineContext;

/**
 * The documents' sync gateway of AppComponent.annotationSyncHelper(): the local documents (through
 * their holder), the API client, the IO context, the tracker, the EPUB viewer controller, the logger and
 * the sync enqueuer it hands its work to.
 */
public final class DocumentSyncGateway {
    public final TypedHolder2 documents;
    public final ApiClient apiClient;
    public final CoroutineContext ioContext;
    public final AnalyticsTracker5 tracker;
    public final EpubViewerController epubViewerController;
    public final Logger logger;
    public final SyncEnqueuer enqueuer;

    public DocumentSyncGateway(TypedHolder2 documents, ApiClient apiClient, CoroutineContext ioContext, AnalyticsTracker5 tracker, EpubViewerController epubViewerController, Logger logger, SyncEnqueuer enqueuer) {
        this.documents = documents;
        this.apiClient = apiClient;
        this.ioContext = ioContext;
        this.tracker = tracker;
        this.epubViewerController = epubViewerController;
        this.logger = logger;
        this.enqueuer = enqueuer;
    }
}
