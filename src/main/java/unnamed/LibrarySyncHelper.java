package unnamed;

import org.greenrobot.eventbus.EventBus;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContentValues;
import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;
import rx.Producer;

import com.datadog.android.trace.TracingHeaderType;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.encoders.EncodingException;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import component.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// SyncCallback (a SurfaceSyncGroup callback: run()), Sink, Listener3 (onBitmapLoaded/onFailure), Reader and SourceFactory
// are in no file and no member here implements them whole (their members went with the library roles moved out of this
// union class); they are dropped from the list. Producer is RxJava 1's rx.Producer (request(long), on the class path).
public class LibrarySyncHelper implements DatabaseTask, ViewBinding, Producer, SurveyCallbacks {

    public final int type;
    public Object source;
    public Object target;
    public Object owner;
    public LibrarySyncHelper(ConcurrentMap map, KeyWrapper keyWrapper, KeyWrapperFactory keyWrapperFactory, Class byteArrayClass) {
        this.type = 25;
        target = map;
        this.owner = keyWrapper;
        source = keyWrapperFactory;
    }

    public LibrarySyncHelper(Subscription subscription, Producer producer) {
        type = 17;
        source = subscription;
        owner = producer;
        target = new AtomicLong(0L);
    }

    public LibrarySyncHelper(DocumentsDbAdapter dbAdapter, LibraryDocumentManager libraryAdapter) {
        this.type = 1;
        this.owner = dbAdapter;
        this.source = libraryAdapter;
        this.target = (CoroutineScopeOwner) AppContainer.component.scopeOwnerProvider.get();
    }

    @Override
    public String toString() {
        switch (type) {
            case 15:

                StringBuilder builder = new StringBuilder(32);
                builder.append((String) target).append('{');
                LibrarySyncHelper firstHelper = (LibrarySyncHelper) ((LibrarySyncHelper) owner).source;
                String  separator = "";
                while (firstHelper != null) {
                    final Object value = firstHelper.owner;
                    builder.append(separator);
                    final String fieldName = (String) firstHelper.target;  // 字段名
                    if (fieldName != null) {
                        builder.append(fieldName)
                                .append('=');
                    }
                    if (value != null && value.getClass().isArray()) {
                        final String arrayString = Arrays.deepToString(new Object[]{value});
                        builder.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        builder.append(value);
                    }

                    firstHelper = (LibrarySyncHelper) firstHelper.source;
                    separator = ", ";
                }

                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public void fetchLibraryChanges(ApiHelper responseHandler) {
        if (!UserManager2.instance.isLoggedIn()) {
            Logger.debug("LibrarySyncHelper", "No syncing for logged out user");
            return ;
        }

        ApiRequest3 request = new SolvirelApiRequest("users/library/v2", LibraryDocumentState[].class, false);
        request.forceRefresh = true;
        request.addParam(new String[]{"document.summary", "document.summary_canonical_id",
                "document.summary.concrete_documents.summary_canonical_id", "document.replaced_document_id"}, "extras");


        ApiResponse apiCall = ApiUtils.fetch(request).execute();
        boolean isSuccess = apiCall.success;
        FailureInformation responseError = apiCall.failure;

        if (isSuccess) {
            TaskExecutor.execute(new LibrarySyncTask(this, apiCall, responseHandler, 2), null);
        } else {
            Logger.warn("LibrarySyncHelper", "Failed to get library changes:\n".concat(FailureInformation.describe(responseError.code)));
            responseHandler.deliverFailure(Hashing.fromErrorType(responseError.getErrorType()));
        }
    }

    public boolean syncLocalChanges(ArrayList<Document2> libraryItems) {
        DocumentsDbAdapter dbAdapter = (DocumentsDbAdapter) owner;
        MultiMapBuilder locallyUpdatedDocs = new MultiMapBuilder(Maps.withExpectedSize(12));
        ClientConfig.checkNonnegative(3, "expectedValuesPerKey");
        locallyUpdatedDocs.expectedValuesPerKey = 3;
        ArrayList<Integer> locallyDeletedDocs = new ArrayList<>();

        for (Document2 libraryItem: libraryItems) {
            if (libraryItem.isInLibrary()) {
                String state = libraryItem.getString("library_status");
                locallyUpdatedDocs.addValue(state, libraryItem.getServerId());
            } else {
                locallyDeletedDocs.add(libraryItem.getServerId());
            }
        }

        if (!locallyDeletedDocs.isEmpty()) {
            Integer[] docIds = locallyDeletedDocs.toArray(new Integer[locallyDeletedDocs.size()]);
            ApiRequest3 request = new SolvirelApiRequest("users/library", Void.class, false);
            request.addParam(docIds, "document_ids");
            ApiResponse apiResponse = ApiUtils.remove(request).execute();

            if (apiResponse.success) {
                Logger.info("LibrarySyncHelper", "Successfully deleted docs from library");

                for (int i : locallyDeletedDocs) {
                    dbAdapter.updateColumn("library_status_local_ts",
                            i, String.valueOf(0));
                }
            } else {
                FailureInformation responseError = apiResponse.failure;
                Logger.warn("LibrarySyncHelper", "Failed to sync locally deleted docs:\n".concat(
                        FailureInformation.describe(responseError.code)));

                return responseError.getErrorType() == 1;
            }
        }

        if (!locallyUpdatedDocs.isEmpty()) {
            for (String statusKey : (Set<String>) locallyUpdatedDocs.keySet()) {
                Collection<Integer> docIds = locallyUpdatedDocs.get(statusKey);
                ApiRequest3 request = ApiRequest3.updateLibraryStatus(statusKey, ListUtils.toList(docIds));
                ApiResponse apiResponse = ApiUtils.update(request).execute();

                if (apiResponse.success) {
                    Logger.info("LibrarySyncHelper", "Successfully updated docs in library");

                    for (int docId : docIds) {
                        ContentValues values = new ContentValues();
                        values.put("library_status", statusKey);
                        values.put("library_status_local_ts", String.valueOf(0));
                        dbAdapter.updateDocument(docId, values);
                    }
                } else {
                    FailureInformation responseError = apiResponse.failure;
                    Logger.warn("LibrarySyncHelper", "Failed to sync locally updated docs: ".concat(
                            FailureInformation.describe(responseError.code)));

                    return responseError.getErrorType() == 1;
                }
            }
        }

        return false;
    }

    /**
     * Stores the library documents from the server locally and drops local library documents
     * that the server no longer lists.
     * @param serverDocuments library documents from the server.
     */
    public void updateLibraryDocuments(List<LibraryDocumentState> serverDocuments) {
        DocumentsDbAdapter dbAdapter = (DocumentsDbAdapter) owner;
        try {
            dbAdapter.acquire();
            dbAdapter.getWritableDatabase().beginTransaction();
            HashSet availableSoonDocs = new HashSet<>(StringUtils2.split(SettingsContext2.getPreferences("solvirel_preferences").getString
                    ("library_available_soon_doc_ids", "")));
            HashSet serverDocumentIds = new HashSet<>(serverDocuments.size());
            boolean availableSoonDocsChanged = false;

            for (LibraryDocumentState item: serverDocuments) {
                Document document = item.getDocument();
                serverDocumentIds.add(document.getServerId());
                DocumentRecord doc = dbAdapter.getDocument(document.getServerId());

                if (!availableSoonDocs.contains(document.getServerId()) &&
                        DocumentUtils.isAvailableSoon(document, UserManager2.instance.getAccountInfo())) {
                    availableSoonDocs.add(document.getServerId());
                    availableSoonDocsChanged = true;
                }

                if (doc == null) {
                    dbAdapter.insertDocument(document);
                } else {
                    dbAdapter.updateDocumentMetadata(document);
                }

                // A stored document is only updated when the server's change is newer than the local one.
                boolean shouldUpdate = true;

                if (doc != null) {
                    Object localTimestamp = doc.values.get("library_status_local_ts");
                    shouldUpdate = item.getLibraryServerTimestampSeconds() >
                            (localTimestamp == null ? 0 : ((Integer) localTimestamp).intValue());
                }

                if (shouldUpdate) {
                    int libraryServerTimestampSeconds = item.getLibraryServerTimestampSeconds();
                    ContentValues values = new ContentValues();
                    values.put("library_status", item.getState());
                    values.put("library_status_local_ts", String.valueOf(0));
                    values.put("bookmarked", String.valueOf(libraryServerTimestampSeconds));
                    dbAdapter.updateDocument(document.getServerId(), values);
                }
            }

            List<Document2> bookmarkedDocs = dbAdapter.getLibraryDocuments(3);

            for (Document2 doc : bookmarkedDocs) {
                Object localTimestamp = doc.values.get("library_status_local_ts");
                if ((localTimestamp == null ? 0 : ((Integer) localTimestamp).intValue()) == 0 &&
                        !serverDocumentIds.contains(doc.getServerId())) {
                    dbAdapter.clearLibraryStatus(doc.getServerId(), 0);
                    MessagingLauncher.trackLibraryDocument("removed",
                            doc.getServerId(), doc.getString("document_type"), LibraryChangeReason.deleted_on_server);
                    int downloadState = -2;
                    final int documentId = doc.getServerId();
                    final boolean isDownloaded = doc.isDownloaded();

                    if (isDownloaded) {
                        if (doc.isStoredOffline()) {
                            ((LibraryDocumentManager)source).removeDownload(
                                    (CoroutineScopeOwner) target, doc, null);
                        }
                        boolean isAudioOrPodcast = doc.isAudioBook() || doc.isPodcast();
                        if (isAudioOrPodcast) {
                            Analytics.trackRemoval(documentId,
                                    LibrarySyncStatus.deleted_on_server, doc.isAudioBook() ? 2 : 1,
                                    0);
                        }
                        downloadState = 0;
                    }
                    dbAdapter.setDownloadState(doc, downloadState);
                    doc.downloadState = downloadState;
                    if (availableSoonDocs.contains(doc.getServerId())) {
                        availableSoonDocs.remove(doc.getServerId());
                        availableSoonDocsChanged = true;
                    }
                }
            }

            if (availableSoonDocsChanged) {
                SettingsContext2.getPreferences("solvirel_preferences").edit().putString
                        ("library_available_soon_doc_ids", StringUtils2.join(new
                                ArrayList<String>(availableSoonDocs))).apply();
            }

            dbAdapter.getWritableDatabase().setTransactionSuccessful();
        } finally {
            dbAdapter.getWritableDatabase().endTransaction();
            dbAdapter.release();

            try {
                dbAdapter.acquire();
                dbAdapter.getWritableDatabase().execSQL("VACUUM");
            } finally {
                dbAdapter.release();
            }
        }

        EventBus.getDefault().post(SyncLibraryFinishedEvent.INSTANCE);
        Logger.debug("LibrarySyncHelper", "sent SyncLibraryFinishedEvent");
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onPostExecute(Object downloadedDoc) {
        Document2 downloaded = (Document2) downloadedDoc;
        Document document = (Document)target;

        if (downloaded != null) {
            document.setInLibrary(downloaded.isInLibrary());
            document.setLibraryStatus(downloaded.getString("library_status"));
            document.setPromptToSave(downloaded.promptToSave);
            ((DocumentListener)owner).onDocumentLoaded(document);
        }
    }

    @Override
    public Object doInBackground() {
        LibraryDocumentManager libraryManager = (LibraryDocumentManager) source;
        Document doc = (Document) target;
        Document2 downloaded = libraryManager.dbAdapter.getDocument(doc.getServerId());
        return new Pair<>(downloaded, doc).first;
    }

    @Override
    public void onClose() {
        final Context context = ((WeakReference<Context>) source).get();
        if (context != null) {
            WorkManagerHelper workManager;
            synchronized (WorkManagerHelper.LOCK) {
                workManager = WorkManagerHelper.delegatedInstance;
                if (workManager == null) {
                    workManager = WorkManagerHelper.defaultInstance;
                }
            }
            if (workManager == null) {
                return;
            }
            String tagUUID = (String) target;
            SettingsContext settings = (SettingsContext) owner;
            UploadWorkScheduler.schedule(context, tagUUID, settings);
        }
    }

    @Override
    public void onDismiss() {
        final Context context = ((WeakReference<Context>) source).get();
        if (context != null) {
            WorkManagerHelper workManager;
            synchronized (WorkManagerHelper.LOCK) {
                workManager = WorkManagerHelper.delegatedInstance;
                if (workManager == null) {
                    workManager = WorkManagerHelper.defaultInstance;
                }
            }
            if (workManager == null) {
                return;
            }
            String scope = (String) target;
            SettingsContext settings = (SettingsContext) owner;

            try {
                WorkManagerHelper.getInstance(context).cancelAllWorkByTag("DatadogBackgroundUpload/".concat(scope));
            } catch (IllegalStateException e) {
                LoggerExtensions.log(settings, 5, CollectionUtils.listOf(new AccountType[]{AccountType.MAINTAINER, AccountType.TELEMETRY}),
                        LogMessage.CANCEL_UPLOAD_ERROR, e, 48);
            }
        }
    }

    // Listener3's failure callback (the interface is in no file): the view is hidden.
    public void onFailure(Throwable e) {
        ((View)target).setVisibility(View.GONE);
    }

    @Override
    public View getRoot() {
        switch (this.type) {
            case 10:
                return (CardView) this.target;

            case 11:
                return (LinearLayout) this.target;

            case 13:
                return (ConstraintLayout) this.target;

            default:
                return (MaterialCardView) this.target;
        }

    }

    public LibrarySyncHelper(int dummy, Object target, Object owner, Object source, boolean unused) {
        super();
        this.type = dummy;
        this.target = target;
        this.owner = owner;
        this.source = source;
    }

    public LibrarySyncHelper(List audioTrack) {

        this.type = 5;
        this.source = audioTrack;
        this.target =  new ArrayList(audioTrack.size());
        this.owner =  new ArrayList(audioTrack.size());
        for (int i = 0; i < audioTrack.size(); i++) {
            ((ArrayList) target).add( new ItemList((List)((PlaybackItem) audioTrack.get(i)).mediaSource.items));
            TrackController controller =( (PlaybackItem) audioTrack.get(i)).controller;
            ((ArrayList) owner).add( controller.snapshot() );
        }
    }

    public LibrarySyncHelper(ConnectionScope scope, List   list, LibrarySyncHelper parent) {
        this.type = 22;
        scope.getClass();
        list.getClass();
        this.target = scope;
        this.owner = list;
        this.source = parent;
    }


    public LibrarySyncHelper(String label, int dummy) {
        this.type = dummy;
        switch (dummy) {
                case 20:
                    FormatBuilder  builder = new FormatBuilder();
                    builder.containerMimeType = MimeTypeUtils.normalize("video/mp2t");
                    builder.sampleMimeType = MimeTypeUtils.normalize(label);
                     target = new AudioTrackInfo(builder);
                    return ;
                default:
                    this.source = this.owner = new LibrarySyncHelper(14, false);
                    target = label;
                    return;

        }
    }


    public LibrarySyncHelper(SpanHost spanHost) {
        this.type = 16;
        target = new StateHolder(0);
        owner = new ItemBuffer(6);
        this.source = new SpanClickListener(12, this, spanHost);
    }


    public LibrarySyncHelper(PendingRequest request) {
        this.type = 6;
        this.source = request;
        target = new RequestCallback(this);
    }


    public LibrarySyncHelper(Context context, String tagUUID, SettingsContext settings) {
        this.type = 26;
        context.getClass();
        tagUUID.getClass();
        settings.getClass();
        target = tagUUID;
        owner = settings;
        source = new WeakReference(context);
    }

    public LibrarySyncHelper(List list, SearchFilter filter, EmptyList emptyList, SearchFilter secondFilter) {
        type = 9;
        filter.getClass();
        emptyList.getClass();
        secondFilter.getClass();
        target = list;
        owner = filter;
        source = emptyList;
    }

    public LibrarySyncHelper(SourceFactory baseCursor, CoroutineScope responseChain, QueryLogger  webReadListener) {
        this.type = 28;
        webReadListener.getClass();
        target = baseCursor;
        owner = responseChain;
        source = webReadListener;
    }

    public LibrarySyncHelper(LinearLayout linearLayout, View position, LinearLayout like, TextView textView) {
        type = 11;
        target = linearLayout;
        owner = position;
        source = textView;
    }

    @Override
    public void request(long n) {
        AtomicLong r = (AtomicLong) target;
        Subscription s = (Subscription) source;
        if (n > 0 && !s.cancelled) {
            for (;;) { // fail and retry
                long requestCount = r.get();
                long extra = Math.min(n, 1 - requestCount);
                if (extra == 0) {
                    return;
                }
                if (r.compareAndSet(requestCount, requestCount + extra)) {
                    ((Producer) owner).request(extra);
                    return;
                }
            }
        }

    }
    public List getListForKey(byte[] bytes) {
        List serversForKey = (List) ((ConcurrentMap) target).get(new HashUtils2(bytes));
        if (serversForKey != null) {
            return serversForKey;
        }

        return Collections.<byte[]>emptyList();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }

    public LibrarySyncHelper(int dummy) {
        type = dummy;
        switch (dummy) {
            case 18: {
                CoreSpanTracer coreTracer = null;
                SdkCore sdkCore = (SdkCore) SdkCoreRegistry.getCore(null);
                target = sdkCore;
                SpanTracer tracer = Analytics.newTracerBuilder(sdkCore).withDefaults()
                        .withTracingHeaderTypes(ArrayUtils.toSet(new TracingHeaderType[]{TracingHeaderType.DATADOG, TracingHeaderType.TRACECONTEXT}));
                DefaultsHolder defaults = TracingDefaults.DEFAULT;
                if (tracer instanceof CoreSpanTracer) {
                    coreTracer = (CoreSpanTracer) tracer;
                }
                if (coreTracer != null) {
                    IdStrategy strategy = IdStrategy.fromName("SECURE_RANDOM", true);
                    coreTracer.config.idGenerationStrategy = strategy;
                }
                owner = tracer;
                source = "";
                return;
            }
            case 23: {
                long[] values = LongArrays.DEFAULT;
                target = new LongIndex();
                return;
            }
            default: {
                LoudnessUpdateListener listener = LoudnessUpdateListener.DEFAULT;
                target = new HashSet<>();
                owner = listener;
                return;
            }
        }
    }

    public LibrarySyncHelper(int dummy, boolean  unused) {
        type = dummy;
    }
    public LibrarySyncHelper(Object source, Object target, Object owner, int dummy) {
        this.type = dummy;
        this.source = source;
        this.target = target;
        this.owner = owner;
    }

}
