package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.features.DevSettings;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;
import org.joda.time.DateTimeUtils;

/**
 * Library twin, kept out of the build: members copied from libraries, with the roles CallbackDispatcher filled only for them (OkHttp's EventListener.Factory, Google DataTransport's guarded SQLite event-store cleanup and upload scheduling, a GMS task continuation releasing a latch, Media3's SEI reader consumer, and GMS/Firebase Messaging task-completion listeners), moved word for word out of the
 * union class unnamed/CallbackDispatcher.java. No app code calls them.
 */
final class CallbackDispatcherLibraryTwin {
    @Override
    public EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) delegate, call);
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 4: {
                LogEventStore store = (LogEventStore) ((DisappearingItemsAnimator) delegate).store;
                SQLiteDatabase db = store.getDatabase();
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement(
                            "UPDATE global_log_event_state SET "
                            + "last_metrics_upload_ms=" + store.clock.getTime())
                        .execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
            default: {
                MultiRoleHolder h = (MultiRoleHolder) delegate;
                for (LogContext entry
                        : (Iterable<LogContext>) ((LogEventStore) h.store).runQuery(new ActiveContextsQuery())) {
                    ((UploadScheduler) h.scheduler).schedule(
                            entry,
                            1,
                            false);
                }
                return null;
            }
        }
    }

    @Override
    public Object releaseLatch(Task task) {
        ((CountDownLatch) delegate).countDown();
        return null;
    }

    @Override
    public void scheduleAt(long timeUs, ParsableBuffer buffer) {
        LayoutResult.consume(
                timeUs, buffer,
                ((SeiStreamReader) delegate).outputs);
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 9:
                Preconditions2.completeIntent((Intent) delegate);
                break;

            case 10:
                ((PendingCompletion) delegate).signal.complete(null);
                break;

            default:
                ((ScheduledFuture) delegate).cancel(false);
                break;
        }
    }
}
