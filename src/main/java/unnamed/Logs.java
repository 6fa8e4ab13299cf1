/*
 * Gathers many small callbacks into one class, where the kind field set at construction picks the
 * behavior of apply, onCompleted, convert and create. Static helpers build and throw exceptions.
 * Header entries are mapped to names or values, and session events are encoded to UTF-8 JSON.
 * Report features are registered when a toggle completes, and dependency requests are answered
 * with executors or a delegated factory.
 */
package unnamed;

import android.view.View;

import com.fullstory.FS;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.solvirel.presentation.document.EpubReaderFragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.text.Charsets;

public final class Logs
    implements DependencyFactory, Interpolator2, FailureListener, InsetsListener, EntryMapper, ListenerSet, FeatureCallback, ToggleCallback, TaskResultConverter, EventTransformer, SettingsCallback
{
    /**
     * Chooses the branch in every method that switches, and methods that don't switch ignore it.
     */
    public final int kind;

    /**
     * The storage argument is not kept. This constructor only fixes kind at 7, which reaches the
     * default branch of each switch.
     */
    public Logs(SettingsController storage)
    {
        kind = 7;
    }

    public Logs(int kind)
    {
        this.kind = kind;
    }

    public static void throwIo(Object first, Object second)
    {
        try
        {
            // Joins both arguments as text, so throwIo("missing ", 3) reports "missing 3", and a
            // null prints as null. sneakyThrow lets this checked exception leave a method that
            // declares none.
            throw new IOException("" + first + second);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalState(Object value, String message)
    {
        // The message comes before the value, so value 42 with message "bad " gives "bad 42".
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    public static void throwFileNotFound(String message)
    {
        try
        {
            throw new FileNotFoundException(message);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwSecurity(String message, Object value, Throwable cause)
    {
        String text = new StringBuilder(message).append(value).toString();
        throw new SecurityException(text, cause);
    }

    public static void throwUnsupported(String message)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final float interpolate(float f)
    {
        // Identity curve: each input is returned unchanged, so 0.25 stays 0.25.
        return f;
    }

    @Override
    public final void onFailure(Exception exception)
    {
        FS.log_e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    @Override
    public final Object apply(Object obj)
    {
        switch (kind)
        {
        case 0:
            // Locale.ROOT keeps the lowercased key the same whatever the device locale is.
            return ViewFinder.normalize((String)((Map.Entry)obj).getKey()).toLowerCase(Locale.ROOT);

        case 1:
        {
            // An empty value falls back to an attribute name built from the header key
            Map.Entry entry1 = (Map.Entry)obj;
            String value = ViewFinder.normalize((String)entry1.getValue());
            return value.isEmpty() ? "http.request.headers." + ViewFinder.formatKey((String)entry1.getKey()) : value;
        }

        case 2:
        {
            Map.Entry entry2 = (Map.Entry)obj;
            String value = ViewFinder.normalize((String)entry2.getValue());
            // Uses the same empty-value fallback as kind 1, but with the response-header prefix.
            return value.isEmpty() ? "http.response.headers." + ViewFinder.formatKey((String)entry2.getKey()) : value;
        }

        default:
        {
            SessionEvent event = (SessionEvent)obj;
            String json = SessionEvents.ENCODER.encode(event);
            EventType eventType = EventType.SESSION_START;
            FS.log_d("FirebaseSessions", "Session Event Type: SESSION_START");
            // The encoded event is returned as UTF-8 bytes.
            return json.getBytes(Charsets.UTF_8);
        }
        }
    }

    @Override
    public final void onToggled(boolean flag)
    {
    }

    @Override
    public final void onCompleted(boolean flag)
    {
        switch (kind)
        {
        case 14:
        {
            FeatureRegistry registry = FeatureRegistry.INSTANCE;
            // Feature checks start only when the completion flag is true and ReportGate allows it,
            // and each check gets its own ReportCallback kind.
            if (flag && ReportGate.isEnabled())
            {
                FeatureChecker.check(new ReportCallback(23), Feature.CrashReport);
                FeatureChecker.check(new ReportCallback(24), Feature.ErrorReport);
                FeatureChecker.check(new ReportCallback(25), Feature.AnrReport);
            }
            break;
        }

        case 15:
        {
            FeatureRegistry registry = FeatureRegistry.INSTANCE;
            // This is skipped once ReportTracker appears in ExceptionGuard.failedClasses. A throw
            // while adding or starting the listener is passed to ExceptionGuard.handle instead of
            // propagating.
            if (flag && !ExceptionGuard.failedClasses.contains(ReportTracker.class))
            {
                try
                {
                    ReportTrackerListener listener = new ReportTrackerListener();
                    ListenerRegistry.listeners.add(listener);
                    ListenerRegistry.start();
                }
                catch (Throwable throwable)
                {
                    ExceptionGuard.handle(ReportTracker.class, throwable);
                }
            }
            break;
        }

        default:
        {
            FeatureRegistry registry = FeatureRegistry.INSTANCE;
            break;
        }
        }
    }

    @Override
    public final void invoke(Object obj)
    {
        ((ExoPlayerListener)obj).onEvent();
    }

    @Override
    public final Object convert(Task task)
    {
        // The task is not inspected: kind 18 yields 403, every other kind yields -1, and the
        // result is returned boxed.
        int code;
        switch (kind)
        {
        case 18:
            code = 403;
            break;

        default:
            code = -1;
            break;
        }
        return code;
    }

    @Override
    public final InsetsState onApplyInsets(View view, InsetsState insets)
    {
        return EpubReaderFragment.applyInsets(view, insets);
    }

    @Override
    public final Object create(DependencyContainer dependencycontainer)
    {
        // Kinds 8, 9 and 10 return the values held by ExecutorsRegistrar.a, c and b, cast to
        // ScheduledExecutorService. Kind 11 returns MainThreadExecutor.INSTANCE, and any other
        // kind hands the container to FirebaseInstallationsRegistrar.a.
        switch (kind)
        {

        case 8:
            return (ScheduledExecutorService)ExecutorsRegistrar.a.get();

        case 9:
            return (ScheduledExecutorService)ExecutorsRegistrar.c.get();

        case 10:
            return (ScheduledExecutorService)ExecutorsRegistrar.b.get();

        case 11:
        {
            LazyValue background = ExecutorsRegistrar.a;
            return MainThreadExecutor.INSTANCE;
        }

        default:
            return FirebaseInstallationsRegistrar.a(dependencycontainer);
        }
    }

    // Throws the given exception without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
