/*
 * Lazily builds a diagnostic message about a malformed web event JSON object, chosen by kind, as a
 * zero-argument Kotlin function; nothing is formatted until invoke runs.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageSupplier2 extends Lambda implements Function0 {
    public final int kind;
    public final JsonObject event;

    public ErrorMessageSupplier2(JsonObject event, int kind) {
        super(0);
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Locale.US keeps the formatting independent of the device locale.
        switch (this.kind) {
            case 0:
                // Kind 0 reports a missing event type and lists the keys that were present,
                // printed as a set such as [view, date].
                return String.format(Locale.US, "The web event is missing the event type. Received keys: %s.",
                        Arrays.copyOf(new Object[]{this.event.keySet()}, 1));
            case 1:
                // Kind 1 reports a missing wrapped event object, listing the present keys in the
                // same way.
                return String.format(Locale.US, "The web event is missing the wrapped event object. Received keys: %s.",
                        Arrays.copyOf(new Object[]{this.event.keySet()}, 1));
            case 2:
                // Kind 2 and every other kind share one deserialization message that embeds the
                // whole JSON object.
                return String.format(Locale.US, "Error while trying to deserialize the RumEvent: %s",
                        Arrays.copyOf(new Object[]{this.event}, 1));
            default:
                return String.format(Locale.US, "Error while trying to deserialize the RumEvent: %s",
                        Arrays.copyOf(new Object[]{this.event}, 1));
        }
    }
}
