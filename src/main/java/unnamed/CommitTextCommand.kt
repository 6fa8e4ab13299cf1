@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.EditCommand as CommandInterface
import androidx.compose.ui.text.input.EditingBuffer as TextEditingBuffer

/**
 * A [CommandInterface] that commits text to the text buffer and sets the new cursor position.
 *
 * Apply [CommitTextCommand] by replacing the current [TextEditingBuffer] composition, if one exists.
 * Otherwise the text is inserted in the position of the cursor. If [newCursorPosition] >= 1,
 * the new cursor position will be set to the end of the inserted text + [newCursorPosition] - 1.
 * Otherwise, the cursor will be placed at the beginning of the inserted text + [newCursorPosition]
 */
class CommitTextCommand(
    val annotatedText: AnnotatedString,
    val newCursorPosition: Int
) : CommandInterface {
    constructor(text: String, newCursorPosition: Int) : this(
        annotatedText = AnnotatedString(text),
        newCursorPosition = newCursorPosition
    )

    override fun applyTo(buffer: TextEditingBuffer) {
        // -1 means there is no composition, so the text replaces the selection instead. An empty
        // selection inserts at the cursor.
        if (buffer.compositionStart != -1) {
            buffer.replace(buffer.compositionStart, buffer.compositionEnd, annotatedText.text)
        } else {
            buffer.replace(buffer.selectionStart, buffer.selectionEnd, annotatedText.text)
        }
        // -1 when a range is still selected after the replace.
        val cursor = if (buffer.selectionStart == buffer.selectionEnd) buffer.selectionEnd else -1
        val newCursor = if (newCursorPosition > 0) {
            cursor + (newCursorPosition - 1)
        } else {
            // Example: "abc" with the cursor ending at 10 gives 10 + 0 - 3 = 7 for
            // newCursorPosition 0, the start of the inserted text. For 1 it gives 10, the end.
            cursor + newCursorPosition - annotatedText.text.length
        }
        // keep the new cursor within the bounds of the buffer
        val min = 0
        val max = buffer.length
        buffer.setSelection(newCursor.coerceIn(min, max), newCursor.coerceIn(min, max))
    }

    /**
     * Only the plain text is compared, so commands whose spans differ are equal. hashCode follows
     * the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false
        return annotatedText.text == other.annotatedText.text &&
            newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        var result = annotatedText.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "CommitTextCommand(text='${annotatedText.text}', newCursorPosition=$newCursorPosition)"
    }
}
