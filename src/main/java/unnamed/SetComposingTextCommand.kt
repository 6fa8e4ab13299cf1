/*
 * Applies one composing-text edit to a TextEditBuffer. It replaces the active composition, or the
 * selection when there is none, marks the inserted text as the new composition, and then places
 * the cursor using an IME-relative offset.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

/**
 * Command that sets or replaces the current composing (e.g. IME) text.
 */
class SetComposingTextCommand(
  text: String,
  private val newCursorPosition: Int,
) : CommandInterface {
  val text: AnnotatedString = AnnotatedString(text)

  override fun applyTo(buffer: TextEditBuffer) {
    val compositionStart = buffer.compositionStart
    // A compositionStart of -1 means no composition exists. Empty text only deletes the range and
    // sets no composition.
    if (compositionStart != -1) {
      buffer.replace(compositionStart, buffer.compositionEnd, text.text)
      if (text.text.isNotEmpty()) {
        buffer.setComposition(compositionStart, compositionStart + text.text.length)
      }
    } else {
      val selectionStart = buffer.selectionStart
      buffer.replace(selectionStart, buffer.selectionEnd, text.text)
      if (text.text.isNotEmpty()) {
        buffer.setComposition(selectionStart, selectionStart + text.text.length)
      }
    }

    var newCursorCompatPosition = if (buffer.selectionStart == buffer.selectionEnd) {
      buffer.selectionEnd
    } else {
      -1 // The selection is not collapsed.
    }

    // Convert the IME's cursor position into a buffer offset, clamped to the text bounds.
    newCursorCompatPosition = if (newCursorPosition > 0) {
      // Example: with a collapsed cursor at 8 after inserting "abc", newCursorPosition 1 gives 8,
      // 2 gives 9, and 0 gives 8 - 3 = 5.
      newCursorCompatPosition + newCursorPosition - 1
    } else {
      newCursorCompatPosition + newCursorPosition - text.text.length
    }
    // The cast throws ClassCastException unless textBuffer is a GapTextBuffer.
    newCursorCompatPosition =
      newCursorCompatPosition.coerceIn(0, (buffer.textBuffer as GapTextBuffer).length)

    buffer.setCursor(newCursorCompatPosition, newCursorCompatPosition)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetComposingTextCommand) return false

    // Compares only the plain text, so the AnnotatedString wrapper plays no part.
    return text.text == other.text.text && newCursorPosition == other.newCursorPosition
  }

  override fun hashCode(): Int {
    return text.text.hashCode() * 31 + newCursorPosition
  }

  override fun toString(): String =
    "SetComposingTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
}
