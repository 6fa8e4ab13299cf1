package unnamed;

import java.util.Map;

public interface RequestHeaderHolder {

    /**
     * Requires a HeaderHolderImpl; any other implementation fails the cast.
     */
    static void applyHeaders(RequestHeaderHolder requestHeaderHolder, String str, Map map) {
        LogSink.logEvent2(((HeaderHolderImpl) requestHeaderHolder).sink, str, map, false, null, 24);
    }
}
