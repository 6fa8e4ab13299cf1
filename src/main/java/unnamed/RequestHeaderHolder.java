package unnamed;

import java.util.Map;

public interface RequestHeaderHolder {

    /**
     * Requires a HeaderHolderImpl; any other implementation fails the cast.
     */
    default void applyHeaders(String str, Map map) {
        LogSink.logEvent2(((HeaderHolderImpl) this).sink, str, map, false, null, 24);
    }
}
