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

public final class CallbackDispatcher
    implements ValueSink, ProducerParent, ResultSink, GuardedBlock, DataSink,
               TaskResultConverter, OnCompleteListener,
               EventListener.Factory {

    public final int kind;
    public final Object delegate;

    public CallbackDispatcher(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public CallbackDispatcher(UserManager2 userManager, AccountInfoReceiver receive) {
        this(6, receive);
    }

    @Override
    public void accept(Object value) {
        TaggedFunction action = (TaggedFunction) delegate;
        action.invoke(value);
    }

    @Override
    public Object apply2(Object input) {
        switch (kind) {
            case 1: {
                ResultHandler fn = (ResultHandler) delegate;
                fn.invoke(input);
                return null;
            }

            case 2: {
                MappingFunction2 mapped = (MappingFunction2) delegate;
                return (ConsumerHolder) mapped.invoke(input);
            }

            default: {
                MappingFunction2 mapped = (MappingFunction2) delegate;
                return mapped.invoke(input);
            }
        }
    }

    @Override
    public void onAccountInfo(Object accountInfo) {
        switch (kind) {
            case 0:
                ((ResultHandler) delegate).invoke(accountInfo);
                break;

            default: {
                AccountInfoReceiver receive = (AccountInfoReceiver) delegate;
                UserAccountInfo info = (UserAccountInfo) accountInfo;
                if (info != null && info.getPlans() == null) {
                    if (DevSettings.Features
                            .INSTANCE.getApiCrashIfNoEligiblePlans().isOn()) {
                        Logger.logFatalTagged(
                                "UserManager",
                                "no eligible plans available for callback");
                    }
                } else {
                    ComponentGallery.getPrefs("solvirel_preferences")
                            .edit()
                            .putLong(
                                    "account_info_update_ts",
                                    DateTimeUtils.currentTimeMillis())
                            .apply();
                    receive.deliver(info);
                }
                break;
            }
        }
    }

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
