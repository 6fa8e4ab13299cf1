/*
 * One class serving several callback interfaces, with the mode fixed at construction choosing the
 * behaviour. As an event listener, it forwards each event to EventHub with a function reference to
 * the filter's accept method. As a transform, it strips query strings from URLs: mode 0 handles
 * resource payloads and any other mode handles error resources. The invoke path only null-checks
 * its argument.
 */
package unnamed;

import com.solvirel.app.startup.DatadogInitializer;

import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class ModeDispatcher implements ValueTransform, EventListener8, ListenerSet {
    public final int mode;

    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Never returns normally. The exception text is message, then value, then suffix, so ("x",
     * "bad: ", "!") gives "bad: x!".
     */
    public static void throwInvalidArgument(Object value, String message, Object suffix) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).append(suffix).toString());
    }

    public ModeDispatcher(DatadogInitializer initializer, int mode){
        this.mode = mode;
       
    }
    @Override
    public void onEvent(Object obj, MapWriter filter) {
        // requireNonNull throws on a null filter before anything reaches EventHub. The adapter
        // exposes the filter's two-String accept method as a two-argument function.
        EventHub.INSTANCE.invoke(obj, new FunctionReferenceAdapter(2, Objects.requireNonNull(filter), MapWriter.class, "accept", "accept(Ljava/lang/String;Ljava/lang/String;)Z", 0, 0));
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.mode;
        ModeTarget directionCounters = (ModeTarget) obj;
        // Every case, default included, does the same thing: getClass throws NullPointerException
        // on a null argument, and otherwise nothing happens beyond the ModeTarget cast.
        switch (i) {
            case 4:
                directionCounters.getClass();
                return;
            case 5:
                directionCounters.getClass();
                return;
            case 6:
                directionCounters.getClass();
                return;
            case 7:
                directionCounters.getClass();
                return;
            case 8:
                directionCounters.getClass();
                return;
            case 9:
                directionCounters.getClass();
                return;
            case 10:
                directionCounters.getClass();
                return;
            case 11:
                directionCounters.getClass();
                return;
            case 12:
                directionCounters.getClass();
                return;
            case 13:
                directionCounters.getClass();
                return;
            case 14:
                directionCounters.getClass();
                return;
            case 15:
                directionCounters.getClass();
                return;
            case 16:
                directionCounters.getClass();
                return;
            case 17:
                directionCounters.getClass();
                return;
            case 18:
                directionCounters.getClass();
                return;
            case 19:
                directionCounters.getClass();
                return;
            case 20:
                directionCounters.getClass();
                return;
            case 21:
                directionCounters.getClass();
                return;
            case 22:
                directionCounters.getClass();
                return;
            case 23:
                directionCounters.getClass();
                return;
            case 24:
                directionCounters.getClass();
                return;
            case 25:
                directionCounters.getClass();
                return;
            case 26:
                directionCounters.getClass();
                return;
            case 27:
                directionCounters.getClass();
                return;
            case 28:
                directionCounters.getClass();
                return;
            default:
                directionCounters.getClass();
                return;
        }
    }

    // Cuts the query string off the event's URL.
    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                RumEvent event = (RumEvent) obj;
                List hosts = DatadogInitializer.firstPartyHosts;
                event.getClass();
                ResourcePayload payload = event.payload;
                // Passing the URL itself as the fallback leaves URLs without '?' unchanged, while
                // "a/b?c=1" becomes "a/b". Everything after the first '?' is dropped. The payload
                // is changed in place and the same event is returned.
                payload.url = StringsKt.substringBefore(payload.url, '?', payload.url);
                return event;
            // Any mode other than 0 lands here, so the argument must be a ResourceEvent.
            default:
                ResourceEvent event2 = (ResourceEvent) obj;
                List hosts2 = DatadogInitializer.firstPartyHosts;
                event2.getClass();
                ErrorResource resource = event2.error.resource;
                // Error events without a resource pass through untouched.
                if (resource != null) {
                    resource.url = StringsKt.substringBefore(resource.url, '?', resource.url);
                }
                return event2;
        }
    }
}
