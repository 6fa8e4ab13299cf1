/*
 * Immutable DictionaryState value carrying one flag, whose equality, hash and text form all depend
 * on that flag alone.
 */
package unnamed;

public final class DictionaryEvent extends DictionaryState {

    public final boolean hasDictionary;

    @Override
    public final boolean getHasDictionary() {
        return this.hasDictionary;
    }

    public DictionaryEvent(boolean hasDictionary) {
        this.hasDictionary = hasDictionary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DictionaryEvent)) {
            return false;
        }
        // Equal exactly when the flags match, so every instance holding true equals every other
        // one and shares its hash.
        return this.hasDictionary == ((DictionaryEvent) obj).hasDictionary;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasDictionary);
    }

    @Override
    public final String toString() {
        // The text form is labelled Hide rather than with the class name.
        return TextFormat.wrap("Hide(hasDictionary=", ")", this.hasDictionary);
    }
}
