/*
 * Immutable value holding one character offset; equality, hash and string form all depend on that
 * int alone, so two instances with the same offset are interchangeable, including as map or set
 * keys.
 */
package unnamed;

public final class CharacterOffset extends DiffCallbackBase {
    public final int charOffset;

    public CharacterOffset(int charOffset) {
        this.charOffset = charOffset;
    }

    @Override
    public final String toString() {
        return ReadingFilter.join(this.charOffset, "CharacterOffset(charOffset=", ")");
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.charOffset);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CharacterOffset)) {
            return false;
        }
        CharacterOffset diff = (CharacterOffset) other;
        return this.charOffset == diff.charOffset;
    }
}
