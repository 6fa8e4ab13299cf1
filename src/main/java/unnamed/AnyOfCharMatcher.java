/*
 * Matches a character only when it equals one of two fixed characters, and prints itself as a
 * CharMatcher.anyOf call.
 */
package unnamed;

public final class AnyOfCharMatcher extends CharMatcherBase {
    public final char first;
    public final char second;

    public AnyOfCharMatcher(char c, char c2) {
        this.first = c;
        this.second = c2;
    }

    @Override // unnamed.CharMatcherBase
    public final boolean matches(char c) {
        return c == this.first || c == this.second;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.anyOf(\"");
        sb.append(CharEscapes.toUnicodeEscape(this.first));
        // Both characters are escaped and placed back to back inside one quoted string, so the
        // text reads as anyOf with a two-character argument.
        sb.append(CharEscapes.toUnicodeEscape(this.second));
        sb.append("\")");
        return sb.toString();
    }
}
