/*
 * Holds one shared Regex compiled from an empty pattern.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class Patterns2 {
    public static final Regex emptyRegex;

    static {
        emptyRegex = new Regex("");
    }
}
