/*
 * Search text update whose selection position is the text length, which places the cursor at the
 * end.
 */
package unnamed

data class UpdateSearchText(
    val text: String,
) : SearchTextState {
    /**
     * For text "abc" the position is 3.
     */
    val selectionPosition = text.length;

    override fun hashCode(): Int {
        // Combines the text hash times 31 with the position, the same two fields that equals
        // compares.
        return this.text.hashCode() * 31 + this.selectionPosition;
    }

    override fun toString(): String {
        return "UpdateSearchText(text=$text, selectionPosition=$selectionPosition)";
    }

    override fun equals(other: Any?): Boolean {
        if ((this === other)) return true;
        if ((other !is UpdateSearchText)) return false;
        val other: UpdateSearchText = other;
        if (this.text != other.text) return false;
        if (selectionPosition != other.selectionPosition) return false;
        return true;
    }
}
