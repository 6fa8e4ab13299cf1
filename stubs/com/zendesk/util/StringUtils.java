// Stand-in for the Zendesk SDK's string helpers (com.zendesk, not served here).
package com.zendesk.util;

/** String checks. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Whether {@code s} is non-null and not empty. */
    public static boolean hasLength(String s) {
        return s != null && !s.isEmpty();
    }
}
