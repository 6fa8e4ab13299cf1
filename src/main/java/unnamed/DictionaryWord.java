/*
 * Value object pairing a word's display text with its definitions list; equality requires both
 * fields to be equal.
 */
package unnamed;

import java.util.ArrayList;

public final class DictionaryWord {
    public final WordText wordDisplay;
    public final ArrayList definitions;

    public DictionaryWord(WordText wordDisplay, ArrayList definitions) {
        this.wordDisplay = wordDisplay;
        this.definitions = definitions;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // A null wordDisplay here throws NullPointerException rather than returning false.
            return (other instanceof DictionaryWord) && this.wordDisplay.equals(((DictionaryWord) other).wordDisplay) && this.definitions.equals(((DictionaryWord) other).definitions);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes wordDisplay.text rather than the whole WordText, times 31, plus the definitions'
        // hash; a null text throws.
        return this.definitions.hashCode() + (this.wordDisplay.text.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "DictionaryWord(wordDisplay=" + this.wordDisplay + ", definitions=" + this.definitions + ')';
    }
}
