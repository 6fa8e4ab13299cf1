/*
 * Static helpers that convert a reading filter between its code and its strings, plus small
 * helpers for string building and arithmetic. Code 1 means saved, 2 finished reading and 3
 * everything. filterName gives the lowercase keys for codes 1 and 2, while filterLabel and
 * filterName for code 3 give uppercase names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ReadingFilter {
    /**
     * "saved" gives 1 and "finished_reading" gives 2. Any other string, null included, gives 3,
     * because equals is called on the literal.
     */
    public static int parseFilter(String s) {
        if ("saved".equals(s)) {
            return 1;
        }
        if ("finished_reading".equals(s)) {
            return 2;
        }
        return 3;
    }

    /**
     * 1 gives "saved", 2 gives "finished_reading" and 3 gives "EVERYTHING". Any other code throws
     * a NullPointerException through throw null. parseFilter(filterName(3)) still returns 3,
     * because "EVERYTHING" matches neither key.
     */
    public static final String filterName(int filter) {
        if (filter == 1) {
            return "saved";
        }
        if (filter == 2) {
            return "finished_reading";
        }
        String name;
        if (filter != 1) {
            if (filter != 2) {
                if (filter != 3) {
                    throw null;
                }
                name = "EVERYTHING";
            } else {
                name = "FINISHED";
            }
        } else {
            name = "SAVED";
        }
        return name;
    }

    /**
     * 1 gives 0 and 2 gives 1; 3 or any other code throws a NullPointerException.
     */
    public static short toShortCode(int filter) {
        if (filter != 1) {
            if (filter != 2) {
                throw null;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Integer division truncates before the offset is added: (7, 3, 2, 1) gives 21 / 2 = 10, then
     * 11. The product wraps on int overflow.
     */
    public static int scaleAndAdd(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * A null item throws a NullPointerException; the sum and product wrap on overflow.
     */
    public static int mixHash(Object item, int seed, int factor) {
        return (item.hashCode() + seed) * factor;
    }

    public static int mixListHash(ArrayList list, int seed, int factor) {
        return (list.hashCode() + seed) * factor;
    }

    /**
     * An offset of 1 gives the last element; 0 or more than the list size throws
     * IndexOutOfBoundsException.
     */
    public static Object elementFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    /**
     * For example, (5, "[", "]") gives "[5]".
     */
    public static String join(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * For example, (2, "x=", ", y=", 3, ")") gives "x=2, y=3)".
     */
    public static String joinTwoInts(int first, String prefix, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static String joinLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The builder is changed in place, and the whole builder contents are returned, not only the
     * appended part.
     */
    public static String appendWithChar(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The map is appended through its toString.
     */
    public static String appendMap(StringBuilder builder, Map map, String suffix) {
        builder.append(map);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The flag is appended as "true" or "false".
     */
    public static String appendBoolean(StringBuilder builder, boolean flag, char c) {
        builder.append(flag);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder builderWithTwoInts(int first, String prefix, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder builderWithIntAndBoolean(int value, String prefix, String middle, boolean flag, String suffix) {
        return new StringBuilder(prefix).append(value).append(middle).append(flag).append(suffix);
    }

    /**
     * The long value is appended last, after prefix, number and middle: (9L, "a", 1, "-") gives
     * "a1-9".
     */
    public static StringBuilder builderWithIntAndLong(long value, String prefix, int number, String middle) {
        return new StringBuilder(prefix).append(number).append(middle).append(value);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Appending the boxed Long gives the same digits as appending the long directly.
     */
    public static void appendBoxedLong(long value, String suffix, StringBuilder builder) {
        builder.append((Object) kotlin.coroutines.jvm.internal.Boxing.boxLong(value));
        builder.append(suffix);
    }

    /**
     * 1 gives "EVENT" and 2 gives "META"; any other kind throws a NullPointerException.
     */
    public static String recordKindName(int kind) {
        if (kind != 1) {
            if (kind != 2) {
                throw null;
            }
            return "META";
        }
        return "EVENT";
    }

    /**
     * Unlike filterName, an unknown code gives the string "null" instead of throwing, and every
     * label is an uppercase name.
     */
    public static String filterLabel(int filter) {
        if (filter != 1) {
            if (filter != 2) {
                if (filter != 3) {
                    return "null";
                }
                return "EVERYTHING";
            }
            return "FINISHED";
        }
        return "SAVED";
    }

    /** The text prefix + value + suffix, as toString and messages build it. */
    public static String concatWithInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The text prefix + value + suffix, as toString and messages build it. */
    public static String concatWithLong(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }
}
