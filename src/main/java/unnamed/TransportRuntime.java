/*
 * Process-wide entry point for sending events. initialize builds a dependency graph once from the
 * application context and stores it in component, and getInstance then fetches the runtime from
 * that graph, so initialize must run first. The constructor keeps two clocks, an event store and a
 * work scheduler, and queues a task on the persister's executor. newTransport turns a destination
 * into a factory bound to the "cct" backend, with its encodings and optional extras bytes.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {
    /**
     * Volatile, so the double-checked initialize publishes the finished graph to other threads.
     */
    public static volatile ProviderBundle component = null;
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final EventStore eventStore;
    public final DisappearingItemsAnimator workScheduler;

    public TransportRuntime(Clock wallClock,
                            Clock uptimeClock,
                            EventStore eventStore,
                            DisappearingItemsAnimator workScheduler,
                            MultiRoleHolder persister) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        ((Executor) persister.source).execute(new TaskRunnable(0, persister));
    }

    public static TransportRuntime getInstance() {
        ProviderBundle p = component;
        if (p == null) {
            // Calling this before initialize reports "Not initialized!" through the error helper.
            ErrorReporter.fail("Not initialized!");
            return null;
        }
        return (TransportRuntime) p.settingsProvider.get();
    }

    public static void initialize(Context applicationContext) {
        ProviderBundle pb = component;
        // Double-checked locking: the unlocked read keeps repeated calls cheap, and the second
        // read under the lock stops two threads from both building a graph.
        if (pb == null) {
            synchronized (TransportRuntime.class) {
                pb = component;
                if (pb == null) {
                    SurveyInputValidator svy = new SurveyInputValidator();
                    applicationContext.getClass();
                    svy.context = applicationContext;
                    pb = svy.createGraph();
                    component = pb;
                }
            }
        }
    }

    public final RuntimeTransportFactory newTransport(CctDestination jobInfo) {
        Set personality;
        // A CctDestination contributes its supported encodings as a read-only set; otherwise only
        // proto is offered.
        if (jobInfo instanceof CctDestination) {
            personality = Collections.unmodifiableSet(CctDestination.SUPPORTED_ENCODINGS);
        } else {
            personality = Collections.singleton(new Encoding("proto"));
        }
        IndexEntry builder = TransportContext.builder();
        jobInfo.getClass();
        builder.first = "cct";
        String apiKey = jobInfo.apiKey;
        String extras = jobInfo.extras;
        if (extras == null && apiKey == null) {
            builder.second = null;
        } else {
            // When both values are null, no extras are set. Otherwise the helper joins "1$",
            // apiKey, a backslash and extras (empty when null), and the result is encoded as
            // UTF-8.
            builder.second = StringConcat.concat("1$", apiKey, "\\", extras != null ? extras : "")
                    .getBytes(Charset.forName("UTF-8"));
        }
        return new RuntimeTransportFactory(personality, builder.build(), this);
    }
}
