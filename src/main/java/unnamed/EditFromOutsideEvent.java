/*
 * Note edit source carrying a note id, with value equality on that id.
 */
package unnamed;

public final class EditFromOutsideEvent extends NoteEditSource {
    public final long noteId;

    public EditFromOutsideEvent(long noteId) {
        this.noteId = noteId;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Only another EditFromOutsideEvent with the same noteId is equal. This matches hashCode,
        // which is Long.hashCode of that id, so equal events always hash alike.
        return other instanceof EditFromOutsideEvent ? this.noteId == ((EditFromOutsideEvent)other).noteId : false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.noteId);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithLong("EditFromOutsideReader(noteId=", this.noteId, ")");
    }
}
