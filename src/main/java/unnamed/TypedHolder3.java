/*
 * A multi-role holder whose tag selects what primary and secondary contain: tag 0 holds a message
 * and an optional exception, tag 2 a view container and a rounded-border drawable, and tag 3 a
 * context and the collection store. The collection methods cast secondary to CollectionStore or
 * CollectionRepository. They combine ApiClient requests with coroutine launches, local saves,
 * main-thread posts and EventBus CollectionEvents. addDocumentsToCollection updates and saves the
 * local collection before it enqueues the server request. addToCollections blocks on one request
 * per collection and stops at the first failure.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.solvirel.api.ApiCallback;
import com.solvirel.api.ApiClient;
import com.solvirel.api.FailureInfo;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.api.model.CollectionApi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class TypedHolder3 {
    /**
     * Shared tag-0 instance with no message or cause and flag set to true.
     */
    public static final TypedHolder3 SUCCESS = new TypedHolder3(0, null, null, true);
    // Selects which of the roles below this instance plays
    public final int tag;
    /**
     * For tag 0 this is the message text that getName reads, for tag 2 the container view, and for
     * tag 3 the context.
     */
    public Object primary;
    /**
     * For tag 0 this is the cause exception, for tag 2 the border drawable, and for tag 3 the
     * collection store.
     */
    public Object secondary;
    /**
     * In addToCollections a true value allows one UPDATE event to be posted, after which the flag
     * is cleared.
     */
    public boolean flag;

    /**
     * This constructor leaves flag false.
     */
    public TypedHolder3(int tag, Object primary, Object secondary) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TypedHolder3(int tag, Object object1, Object object2, boolean flag) {
        this.tag = tag;
        this.flag = flag;
        this.primary = object1;
        this.secondary = object2;
    }


    public static TypedHolder3 ofMessage(String message) {
        return new TypedHolder3(0, message, null, false);
    }

    /**
     * Creates a holder carrying a message and the exception that caused it.
     *
     * @param message   message to hold
     * @param exception exception to hold along with the message
     */
    public static TypedHolder3 ofMessageAndCause(String message, Exception exception) {
        return new TypedHolder3(0, message, exception, false);
    }

    /**
     * Launches one repository update per document, then merges the new ids with the collection's
     * existing ids. The HashSet drops duplicates and does not keep order. It then saves the
     * collection, adds any documents not yet in the library, enqueues the server request and
     * notifies the main thread and EventBus. Example: existing ids [1,2] plus documents 2 and 3
     * give three ids and a documentCount of 3, while docIds sent to the server stays [2,3].
     */
    public void addDocumentsToCollection(CollectionLegacy collection, List<Document> docs) {
        int[] docIds = new int[docs.size()];
        Set<Integer> allDocIds = new HashSet<>();

        int i = 0;
        for (Document d : docs) {
            CollectionDocumentRequest values = new CollectionDocumentRequest(collection.getServerId(),
                    d.getServerId(), false);
            // secondary must be a CollectionRepository; otherwise the cast throws
            // ClassCastException on the first document, before anything is saved.
            CollectionRepository collectionRepository = (CollectionRepository) secondary;

            CollectionListingUpdater updater = new CollectionListingUpdater(collectionRepository, values, 1);
            CoroutineLauncher.launch(CoroutineScopes.defaultScope, null, null, (scope, continuation) -> updater.run(continuation), 3);

            // docIds keeps every document in list order, duplicates included, unlike allDocIds.
            docIds[i] = d.getServerId();
            allDocIds.add(d.getServerId());
            i += 1;
        }

        for (Integer d : collection.getDocIds()) {
            allDocIds.add(d);
        }

        List<Integer> updatedDocIds = new ArrayList<>(allDocIds);
        collection.setDocIds(updatedDocIds);
        collection.setDocumentCount(updatedDocIds.size());
        collection.setUpdatedAt(DateUtils.currentTimeSeconds());
        ((CollectionRepository) secondary).save(collection);

        DocumentsDbAdapter db = DocumentsDbAdapter.getDefaultInstance();
        LibraryDocumentManager libraryDocumentManager = new LibraryDocumentManager(db);
        for (Document d: docs) {
            Document3 doc = db.getDocument(d.getServerId());
            // Documents that are absent from the database, or already in the library, are skipped.
            if (doc != null && !doc.isInLibrary()) {
                libraryDocumentManager.saveDocument(FeedModuleType.add_to_collection, d, null);
            }
        }

        ApiClient.post(SolvirelApiRequest.collectionDocuments(docIds,
                collection.getServerId())).enqueue();

        MainThreadPoster.post(new RunnableTask4(1, this, collection));

        org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionEvent(collection.getServerId(),
                ChangeType.UPDATE,
                null));

        Object eventSink =
                Analytics.eventSink;
        AnalyticsEventHub.logEvent(
                "COLLECTION_DOC_ADDED");
    }

    /**
     * Enqueues a request to the collections endpoint with collection_id. No local state changes
     * here; the follow-up work is left to the two lambdas passed to TaskCallback.
     */
    public void removeCollection(CollectionLegacy collection) {
        Consumer4 callback = new Consumer4(14, this, collection);
        ActionLambda failureCallback =
                new ActionLambda(24, collection);
        int collectionId = collection.getServerId();

        ApiRequest3 request = new ApiRequest2(
                "collections",
                Void.class,
                false);
        request.addParam(collectionId, "collection_id");
        ApiClient.delete(request)
                .enqueue(new TaskCallback(4,
                        callback, failureCallback));
    }



    /**
     * Blocks the calling thread on one request per collection. On the first failure it reports
     * FALSE, posts a FAILED event and returns, so earlier collections stay processed and later
     * ones are not tried. The listener gets TRUE only if every request succeeds, and an empty list
     * gives TRUE at once.
     */
    public void addToCollections(List<CollectionLegacy> collections, List<Document> docs, Callback4 listener) {
        int[] docIds = BaseUtils.collectIds(docs);
        for (CollectionLegacy collection : collections) {

            boolean addedSuccessfully = ApiUtils.delete(SolvirelApiRequest.collectionDocuments(
                    docIds,
                    collection.getServerId())).execute().success;

            if (!addedSuccessfully) {
                if (listener != null) {
                    listener.onResult(Boolean.FALSE);
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionEvent(collection.getServerId(),
                        ChangeType.FAILED,
                        null));
                return;
            }

            CollectionStore collectionsProvider =
                    (CollectionStore) secondary;
            SwitchLambda3 callback = new SwitchLambda3(this, collection, docs,
                    9);
            // The same secondary object must be both a CollectionStore and a CollectionRepository,
            // or one of these casts throws.
            CollectionRepository repository = (CollectionRepository) collectionsProvider;

            CoroutineLauncher.launch(CoroutineScopes.defaultScope, null, null, new SuspendLambdaSwitch(repository, callback, null, 23), 3);

            // Because flag is cleared after the first post, only the first successful collection
            // gets an UPDATE event, and none does if flag starts false.
            if (flag) {
                flag = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionEvent(collection.getServerId(),
                        ChangeType.UPDATE,
                        com.google.common.primitives.Ints.asList(docIds)));
            }
        }
        if (listener != null) {
            listener.onResult(Boolean.TRUE);
        }
    }

    /**
     * Requests the current user's collections along with the created_at and updated_at extras. On
     * failure the error is only logged, so callback is never reached.
     */
    public void fetchCollections(Callback4 callback) {
        MultiCaseLambda success = new MultiCaseLambda(24, this, callback);
        int userId = UserManager2.instance.getUserId();
        ApiRequest3 request = new ApiRequest2(
                "collections",
                CollectionApi[].class,
                false);
        request.addParam(userId, "user_id");
        request.addParam(new String[]{"created_at", "updated_at"},
                "extras");
        // The answer's collections are mapped to CollectionLegacy and handed on as one array.
        ApiClient.get(request).enqueue(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                CollectionApi[] found = (CollectionApi[]) response;
                // A null answer gives an empty array, so success still runs with zero collections.
                CollectionLegacy[] collections = new CollectionLegacy[found == null ? 0 : found.length];
                for (int i = 0; i < collections.length; i++) {
                    collections[i] = CollectionMappingKtKt.toCollectionLegacy(found[i]);
                }
                success.invoke(collections);
            }

            @Override
            public void onFailure(FailureInfo failureInfo) {
                Logger.logError("CollectionManager", "Cannot load collections: " + failureInfo.getMessage());
            }
        });
    }

    /**
     * The cast works only while primary holds a String or null, as in tag-0 holders. For example
     * SUCCESS returns null, while a tag-2 holder throws ClassCastException.
     */
    public String getName() {
        return (String) primary;
    }

    /**
     * The drawable is loaded through the container's own context, so container must not be null.
     */
    public TypedHolder3(ViewGroup container) {
        tag = 2;
        flag = false;
        this.primary = container;
        this.secondary = androidx.core.content.ContextCompat.getDrawable(container.getContext(), R.drawable.border_rounded_corners);
    }

    /**
     * The stored documents of the collection with server id collectionServerId (the collection
     * screen's fallback when the server can't be reached), as a call result. Blocks: run it on the
     * database thread.
     */
    public static com.solvirel.api.ApiResult<Document[]> loadCollectionDocuments(Context context, int collectionServerId) {
        return LocalCollectionReadsKt.loadLocalCollectionDocuments(collectionServerId);
    }

    /**
     * The store is resolved from the app container at construction, and the collection methods
     * depend on secondary being set this way.
     */
    public TypedHolder3(Context context) {
        tag = 3;
        flag = false;
        this.primary = context;
        this.secondary = (CollectionStore) AppContainer.component.collectionStoreProvider.get();
    }

}
