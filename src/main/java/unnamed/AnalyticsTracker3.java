package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helpers for the int-coded enums the analytics and view code pass around, where constant n of an
 * enum is stored as n + 1 and 0 stands for null, and the library filter analytics values.
 */
public final class AnalyticsTracker3 {

    private AnalyticsTracker3() {
    }

    /** The codes of an enum with count constants, in declaration order: 1, 2, ... count. */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** Same as values: the codes of an enum with count constants. */
    public static int[] ordinals(int count) {
        return values(count);
    }

    /** The declaration index of a coded constant; code 0 is null and throws. */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("enum code 0 is null");
        }
        return code - 1;
    }

    /** The declaration index of a message's syntax level code (PROTO2 is 0, PROTO3 is 1). */
    public static int toSyntaxOrdinal(int syntaxLevel) {
        return ordinal(syntaxLevel);
    }

    /** Whether the coded value equals the expected constant; the expected code must not be 0. */
    public static boolean shouldTrack(int expected, int value) {
        if (expected == 0) {
            throw new NullPointerException("enum code 0 is null");
        }
        return expected == value;
    }

    /**
     * The availability filters (locked, unlocked) among the library filters, by their analytics
     * names and comma-separated; null when neither is set.
     */
    public static String availabilityOf(Collection<LibraryContentType> filters) {
        List<String> names = new ArrayList<>();
        for (LibraryContentType filter : filters) {
            if (filter == LibraryContentType.LOCKED || filter == LibraryContentType.UNLOCKED) {
                names.add(filter.analyticsName);
            }
        }
        return names.isEmpty() ? null : String.join(",", names);
    }
}
