/*
 * Turns a syncable model object into a one-time background work request and schedules it. dispatch
 * matches the object's runtime type to a model class, a worker class and a work id string.
 * enqueueWork serializes the object to JSON with Gson using that model class, puts the JSON and
 * the delete flag into the work input, requires a connected network, tags the request and launches
 * a SyncWorkEnqueueTask in this class's own coroutine scope, passing it the id and the request.
 * Objects of any other type are logged and dropped without enqueuing.
 */
package unnamed;

import android.content.Context;

import com.solvirel.data.worker.sync.AnnotationSyncWorker;
import com.solvirel.data.worker.sync.CollectionItemRemovalSyncWorker;
import com.solvirel.data.worker.sync.DocumentRedeemWorker;
import com.solvirel.data.worker.sync.ProgressSyncWorker;
import com.solvirel.data.worker.sync.ReviewSyncWorker;
import com.solvirel.data.worker.sync.SaveLibrarySyncWorker;
import com.solvirel.dataia.room.model.Annotation;
import com.solvirel.dataia.room.model.Review;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SyncEnqueuer {
    public final Context context;
    public final Gson gson;
    public final Logger logger;
    public final CoroutineContext coroutineContext;
    public final CoroutineScope scope;

    public SyncEnqueuer(Context context, Gson gson, Logger logger, CoroutineContext coroutineContext) {
        this.context = context;
        this.gson = gson;
        this.logger = logger;
        this.coroutineContext = coroutineContext;
        // Sync work is launched in a scope that combines a new job with the given context.
        // (CoroutineScope adds a new Job when the context holds none.)
        this.scope = CoroutineScopeKt.CoroutineScope(coroutineContext);
    }

    /**
     * Static shortcut that always dispatches with the delete flag false.
     */
    public static void enqueue(SyncEnqueuer enqueuer, Object object) {
        enqueuer.dispatch(object, false);
    }

    /**
     * The first class drives JSON serialization, the second is the worker the request runs, and
     * the string is the work id passed to the enqueue task.
     */
    public final void enqueueWork(Object object, boolean flush, Class clazz, Class clazz2, String string) {
        Gson gson = this.gson;
        StringBuilder builder = new StringBuilder();
        // A serialization IOException is rethrown wrapped (Gson's JsonIOException), and nothing is
        // enqueued.
        gson.toJson(object, clazz, builder);
        String json = builder.toString();

        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The JSON and the delete flag reach the worker as its input data under these two keys.
        linkedHashMap.put("sync.object.data.json", json);
        linkedHashMap.put("sync.object.delete.boolean", flush);
        Data dataBundle = new Data.Builder().putAll(linkedHashMap).build();
        OneTimeWorkRequest.Builder workRequestBuilderBase = new OneTimeWorkRequest.Builder(clazz2);
        // The work waits for a connected network; no other constraint is set.
        workRequestBuilderBase.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
        workRequestBuilderBase.setInputData(dataBundle);
        // Every request built here carries this same tag.
        workRequestBuilderBase.addTag("sync work");
        OneTimeWorkRequest workRequest = workRequestBuilderBase.build();
        // Submission runs asynchronously in the scope, so this method returns before the request
        // is enqueued.
        CoroutineLauncher.launch(this.scope, null, null, new SyncWorkEnqueueTask(this, string, workRequest), 3);
    }

    public final void dispatch(Object object, boolean flush) {
        // Checks run in this order and the first instanceof match wins.
        if (object instanceof Annotation) {
            this.enqueueWork(object, flush, Annotation.class, AnnotationSyncWorker.class, "sync.work.id.annotation");
        } else if (object instanceof Review) {
            this.enqueueWork(object, flush, Review.class, ReviewSyncWorker.class, "sync.work.id.review");
        } else if (object instanceof ReadingProgress) {
            this.enqueueWork(object, flush, ReadingProgress.class, ProgressSyncWorker.class, "sync.work.id.progress");
        } else if (object instanceof CollectionItemRemoval) {
            this.enqueueWork(object, flush, CollectionItemRemoval.class, CollectionItemRemovalSyncWorker.class, "sync.work.id.collection.removal");
        } else if (object instanceof LibrarySyncUpdate) {
            this.enqueueWork(object, flush, LibrarySyncUpdate.class, SaveLibrarySyncWorker.class, "sync.work.id.library");
        } else if (object instanceof DocumentRedeem) {
            this.enqueueWork(object, flush, DocumentRedeem.class, DocumentRedeemWorker.class, "sync.work.id.redeem");
        } else {
            // The message includes the object's string form, and it is logged with no throwable.
            String failureMessage = "Unsupported model type.  Did you forget to add a model to the Job Creator? " + object + ".";
            Logger.logError((Throwable) null, "CastingWorkJobCreator", failureMessage);
        }
    }
}
