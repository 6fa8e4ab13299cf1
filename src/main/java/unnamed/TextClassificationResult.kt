package unnamed

import android.view.textclassifier.TextClassification

/**
 * @property text The classified text.
 * @property selection The selected range, packed into a [Long].
 * @property textClassification The result of the text classification.
 */
class TextClassificationResult(val text: CharSequence, val selection: Long, val textClassification: TextClassification) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextClassificationResult) return false

        if (text != other.text) return false
        // The packed selection is compared with SelectionRange.areEqual rather than ==.
        if (!SelectionRange.areEqual(selection, other.selection)) return false
        if (textClassification != other.textClassification) return false

        return true
    }

    override fun hashCode(): Int {
        val result = text.hashCode() * 31
        // The text hash is scaled by 31 before the selection is mixed in, and the classification's
        // hash is added last.
        return textClassification.hashCode() + HashCodes.mix(result, 31, selection)
    }

    override fun toString(): String {
        // The selection is printed through SelectionRange.describe instead of as its raw Long.
        return "TextClassificationResult(text=$text, selection=${SelectionRange.describe(selection)}, textClassification=$textClassification)"
    }
}
