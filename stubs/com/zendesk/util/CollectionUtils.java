// Stand-in for the Zendesk SDK's collection helpers (com.zendesk, not served here).
package com.zendesk.util;

import java.util.ArrayList;
import java.util.List;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** {@code list} itself, or a new empty list when it is null. */
    public static <T> List<T> ensureEmpty(List<T> list) {
        return list != null ? list : new ArrayList<T>();
    }
}
