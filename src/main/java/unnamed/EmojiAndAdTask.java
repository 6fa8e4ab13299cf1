/*
 * Runs one of several unrelated background jobs, picked by the integer id fixed at construction.
 * The jobs are: setting a click-listener flag, loading emoji data inside a trace section, syncing
 * the advertising ID to the server, pruning registered scheduled executors, and sending pending
 * analytics logs. Ids 3, 5, 7 and 8 return at once. Any other id throws IllegalStateException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Trace;

import com.solvirel.app.SolvirelApp;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class EmojiAndAdTask implements Runnable {
    /**
     * Shared preset instances, so callers need not build new ones for these fixed ids.
     */
    public static final EmojiAndAdTask NOOP_TASK_7 = new EmojiAndAdTask(7);
    public static final EmojiAndAdTask NOOP_TASK_8 = new EmojiAndAdTask(8);
    public static final EmojiAndAdTask NOOP_TASK_9 = new EmojiAndAdTask(9);
    /**
     * Selects the branch in run; a value outside 0 to 8 reaches the default branch and throws.
     */
    public final int taskId;

    public EmojiAndAdTask(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        // Each instance runs the task selected by the id it was built with.
        switch (this.taskId) {
            case 0:
                DebouncedClickListener.enabled = true;
                return;
            case 1:
                try {
                    Method method = ReflectionCache.cachedMethod;
                    // The section is opened before the readiness check, and the finally block
                    // closes it on both return paths, so begin and end calls stay paired.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (CharacterBreaker.isReady()) {
                        CharacterBreaker.getInstance().load();
                        return;
                    }
                    return;
                } finally {
                    Method method2 = ReflectionCache.cachedMethod;
                    Trace.endSection();
                }
            case 2:
                try {
                    Classification adInfo = AdvertisingInfoProvider.getInfo(SolvirelApp.instance);
                    // The stored ID is compared and possibly posted only when adInfo.applink is
                    // false.
                    if (!adInfo.applink) {
                        SharedPreferences preferences = SolvirelApp.instance.getSharedPreferences("no_backup", 0);
                        // On the first run nothing is stored, so this yields null and any non-null
                        // ID counts as changed.
                        String string = preferences.getString("last_google_ad_id", null);
                        String str = adInfo.label;
                        if (str == null) {
                            Logger.logFatalMessage("null advertising ID received from Google");
                            return;
                        }
                        // An unchanged ID skips the network request entirely.
                        if (Objects.equals(string, str)) {
                            return;
                        }
                        ApiRequest3 request = new ApiRequest2("app/advertising_info", Void.class, false);
                        request.addParameter(str, "advertising_id");
                        // The ID is saved only after a successful post, so a failed post leaves
                        // the old value and the next run tries again.
                        if (ApiUtils.post(request).execute().success) {
                            preferences.edit().putString("last_google_ad_id", str).apply();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IOException | ApiException2 unused) {
                    return;
                }
            case 3:
                return;
            case 4:
                try {
                    // Uses the iterator's own remove so that executors can be dropped while
                    // iterating: shut-down executors leave the registry, and live ones have
                    // cancelled tasks purged from their queues.
                    Iterator it = ((AbstractMap) ThreadPoolRegistry.executors).keySet().iterator();
                    while (it.hasNext()) {
                        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) it.next();
                        if (!scheduledThreadPoolExecutor.isShutdown()) {
                            scheduledThreadPoolExecutor.purge();
                        } else {
                            it.remove();
                        }
                    }
                    return;
                } catch (Throwable error) {
                    // Any throwable first goes to AppContainer.throwIfFatal, then to
                    // ErrorReporting.reportError, instead of escaping run.
                    AppContainer.throwIfFatal(error);
                    ErrorReporting.reportError(error);
                    return;
                }
            case 5:
                return;
            case 6:
                ComponentInitializer initializer = (ComponentInitializer) LoggerProvider.instance.get();
                // The sender is wired with the shared log writer and a fresh request context
                // before use. Delivery, tagged "foreground", happens only when pending logs exist.
                AnalyticsLogSender analyticsLogSender = new AnalyticsLogSender();
                AnalyticsLogWriter logWriter = SpanConfig.logWriter;
                analyticsLogSender.logStore = logWriter;
                analyticsLogSender.logger = (RequestContext) AppContainer.component.requestContextProvider.get();
                logWriter.getClass();
                if (AnalyticsLogWriter.hasPendingLogs()) {
                    analyticsLogSender.deliverPendingLogs("foreground");
                    return;
                }
                return;
            case 7:
            case 8:
                return;
            default:
                throw new IllegalStateException("Span was closed by an invalid call to SpanEndSignal.run()");
        }
    }

    private final void ignore() {
    }

    private final void skip() {
    }

    private final void idle() {
    }

    private final void noOp() {
    }
}
