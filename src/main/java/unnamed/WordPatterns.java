/*
 * The first group captures the leading run of word characters, so "abc def" gives "abc".
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class WordPatterns {
    public static final Pattern FIRST_WORD_PATTERN = Pattern.compile("(\\w+).*");
}
