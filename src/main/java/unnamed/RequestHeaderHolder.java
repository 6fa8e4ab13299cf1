/*
 * Default applyHeaders logs the named event and parameters to the implementor's sink; implementors
 * must be HeaderHolderImpl, since it casts this.
 */
package unnamed;

import java.util.Map;

public interface RequestHeaderHolder {

    default void applyHeaders(String eventName, Map params) {
        LogSink.logEvent2(((HeaderHolderImpl) this).sink, eventName, params, false, null, 24);
    }
}
