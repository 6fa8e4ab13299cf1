/*
 * Four shared character matchers chosen by a kind code from 0 to 3. Each tests characters through
 * one switch and prints as its description.
 */
package unnamed;

public final class CharMatcherPreset extends CharMatcherBase {

    public static final CharMatcherPreset ANY = new CharMatcherPreset("CharMatcher.any()", 0);

    public static final CharMatcherPreset ASCII = new CharMatcherPreset("CharMatcher.ascii()", 1);

    public static final CharMatcherPreset JAVA_ISO_CONTROL = new CharMatcherPreset("CharMatcher.javaIsoControl()", 2);

    public static final CharMatcherPreset NONE = new CharMatcherPreset("CharMatcher.none()", 3);

    public final int kind;

    public final String description;

    public CharMatcherPreset(String description, int kind) {
        this.kind = kind;
        this.description = description;
    }

    @Override
    public final boolean matches(char c) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // Codes 0 to 127 count as ASCII. The control case below also takes 127 to 159, so
                // character 127 matches both presets.
                return c <= 127;
            case 2:
                return c <= 31 || c >= 127 && c <= 159;
            // The default branch covers kind 3 and any other code, and matches nothing.
            default:
                return false;
        }
    }

    @Override
    public CharPredicate negate() {
        // Only ANY and NONE negate into each other here; ASCII and JAVA_ISO_CONTROL get the
        // general negation from CharMatcherBase.
        int kind = this.kind;
        if (kind == 0) {
            return NONE;
        }
        if (kind != 3) {
            return super.negate();
        }
        return ANY;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
