/*
 * Dictionary state carrying a word with its definition and an optional part of speech and
 * pronunciation, compared by value over all four fields. hasDefinition always reports true for
 * this subtype.
 */
package unnamed

public class WordDefinition(
    public val word: String,
    public val definition: String,
    public val partOfSpeech: String?,
    public val pronunciation: String?
) : DictionaryState() {

    /**
     * Fixed for this subtype, whatever the field contents.
     */
    override fun hasDefinition(): Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is WordDefinition) {

            if (word != other.word) return false
            if (definition != other.definition) return false
            if (partOfSpeech != other.partOfSpeech) return false
            if (pronunciation != other.pronunciation) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = word.hashCode()
        result = 31 * result + definition.hashCode()
        // Null optional fields contribute 0, so instances that are equal, including when both
        // fields are null, hash the same.
        result = 31 * result + (partOfSpeech?.hashCode() ?: 0)
        result = 31 * result + (pronunciation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WordDefinition(" +
            "word=$word, " +
            "definition=$definition, " +
            "partOfSpeech=$partOfSpeech, " +
            "pronunciation=$pronunciation" +
            ")"
}
