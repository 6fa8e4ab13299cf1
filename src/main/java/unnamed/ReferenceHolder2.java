/*
 * Builds two MatcherWrapper constants from ReferenceNames at class load. A null name makes
 * requireNonNull throw, so class initialisation fails.
 */
package unnamed;

import java.util.Objects;

public abstract class ReferenceHolder2 {
    public static final MatcherWrapper FIRST_MATCHER;
    public static final MatcherWrapper SECOND_MATCHER;

    static {
        FIRST_MATCHER = new MatcherWrapper(Objects.requireNonNull(ReferenceNames.FIRST_REFERENCE));
        SECOND_MATCHER = new MatcherWrapper(Objects.requireNonNull(ReferenceNames.SECOND_REFERENCE));
    }
}
