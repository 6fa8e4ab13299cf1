/*
 * Tests for a match in a character sequence using MatchInfo, and exposes a result object.
 */
package unnamed;

public interface TextMatcher {
    boolean matchAt(CharSequence charSequence, int i, int i2, MatchInfo matchInfo);

    Object getResult();
}
