package unnamed

import androidx.compose.ui.text.AnnotatedString
import kotlin.math.max
import kotlin.math.min

// Library twin (kept out of the build): Compose's TextFieldValue helpers (getSelectedText,
// getTextAfterSelection, getTextBeforeSelection), moved word for word out of ComposeUtils' companion.
// No app code calls them; the real ones are in androidx.compose.ui.text.input.

class TextFieldValueKt {
    companion object {
        @JvmStatic
        fun getSelectedText(state: PackedSize0): AnnotatedString {
            return state.text.subSequence(TextRange2.start(state.selection), TextRange2.end(state.selection))
        }

        /**
         * Takes up to maxChars characters after the selection end, capped at the text length. The
         * xor test detects Int overflow of end + maxChars. For example, end 10 with maxChars
         * Int.MAX_VALUE wraps negative, so the full text length is used.
         */
        @JvmStatic
        fun textAfterSelection(state: PackedSize0, maxChars: Int): AnnotatedString {
            val text = state.text
            val i = TextRange2.end(state.selection) + maxChars
            return text.subSequence(
                TextRange2.end(state.selection),
                min(
                    a = if (((maxChars xor i) and (TextRange2.end(state.selection) xor i)) < 0) {
                        text.text.length
                    } else i,
                    b = text.text.length
                )
            )
        }

        /**
         * Takes up to maxChars characters before the selection start, floored at 0. For example,
         * start 5 with maxChars 3 gives the range 2..5. The xor test catches a subtraction that
         * overflows and then uses 0.
         */
        @JvmStatic
        fun textBeforeSelection(state: PackedSize0, maxChars: Int): AnnotatedString {
            val i = TextRange2.start(state.selection) - maxChars
            return state.text.subSequence(
                max(
                    a = 0,
                    b = if (((maxChars xor TextRange2.start(state.selection)) and (TextRange2.start(state.selection) xor i)) < 0) {
                        0
                    } else i
                ),
                TextRange2.start(state.selection)
            )
        }
    }
}
