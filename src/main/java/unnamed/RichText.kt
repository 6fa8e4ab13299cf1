/*
 * A JSON string value holding its text as a string; when escaped is set, toString passes the text
 * through JsonEscaper.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class RichText(text: Any, private val escaped: Boolean, private val style: SerialDescriptor?) : JsonStringValue() {
    private val text = text.toString()
    init {
        // A style descriptor, when one is given, must be inline, or construction throws
        // IllegalArgumentException.
        if (style != null) {
            require(style.isInline) { "Failed requirement." }
        }
    }
    override fun asString() = text
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as RichText
        // The style is left out, so values that differ only in style are equal.
        return escaped == other.escaped && this.text == other.text
    }
    override fun hashCode(): Int = 31 * escaped.hashCode() + text.hashCode()
    override fun toString(): String {
        val text = text
        // asString always returns the raw text.
        if (!escaped) return text
        
        val builder = StringBuilder()
        JsonEscaper.escapeInto(builder, text)
        return builder.toString()
    }
}
