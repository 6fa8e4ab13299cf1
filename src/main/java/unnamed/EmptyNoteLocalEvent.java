/*
 * Stateless value type: every instance equals every other and hashes to 0.
 */
package unnamed;

public final class EmptyNoteLocalEvent {
    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof EmptyNoteLocalEvent;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // The text is a fixed string because there is no field to print.
        return "In(noteLocalId=null)";
    }
}
