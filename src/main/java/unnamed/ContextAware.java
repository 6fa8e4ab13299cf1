/*
 * Contract for receiving a Context and handling host events with one.
 */
package unnamed;

import android.content.Context;

public interface ContextAware {
    void attachContext(Context context);

    void handleEvent(HostEvent event, Context context);
}
