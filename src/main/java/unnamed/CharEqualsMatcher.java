/*
 * Matches a single character. Mode 0 tests equality and any other mode tests inequality. Negation
 * flips the mode, and toString names the test in the CharMatcher.is / isNot style.
 */
package unnamed;

public final class CharEqualsMatcher extends FastCharMatcherBase {

    public final char character;
    public final int mode;

    public CharEqualsMatcher(char c, int mode) {
        super();
        this.mode = mode;
        this.character = c;
    }

    @Override
    public final boolean c(char value) {
        final int mode = this.mode;
        final char character = this.character;
        // Mode 0 returns true only when value equals character. Every other mode returns the
        // opposite, so modes 1 and 7 behave alike.
        switch (mode) {
            default: {
                if (value != character) {
                    return true;
                }
                return false;
            }
            case 0: {
                if (value == character) {
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final fw3 d() {
        final int mode = this.mode;
        final char character = this.character;
        // Builds the negated matcher: mode 0 becomes 1 and any nonzero mode becomes 0. Starting
        // from mode 5, negating twice gives mode 1, not 5.
        switch (mode) {
            default: {
                return new CharEqualsMatcher(character, 0);
            }
            case 0: {
                return new CharEqualsMatcher(character, 1);
            }
        }
    }

    @Override
    public final String toString() {
        final int mode = this.mode;
        final char character = this.character;
        // The text follows the same split: mode 0 prints is('…') and every other mode prints
        // isNot('…').
        switch (mode) {
            default: {
                final StringBuilder sb = new StringBuilder("CharMatcher.isNot('");
                sb.append(fw3.a(character));
                sb.append("')");
                return sb.toString();
            }
            case 0: {
                final StringBuilder sb = new StringBuilder("CharMatcher.is('");
                sb.append(fw3.a(character));
                sb.append("')");
                return sb.toString();
            }
        }
    }
}
