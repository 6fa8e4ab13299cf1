/*
 * Wraps a list of note ids, which may contain nulls; equality, hash and text all delegate to that
 * list.
 */
package unnamed

class NotebookPageParameters(val noteIds: List<Int?>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NotebookPageParameters) return false

        return noteIds == other.noteIds
    }

    override fun hashCode(): Int = noteIds.hashCode()

    override fun toString(): String = "NotebookPageParameters(noteIds=$noteIds)"
}
