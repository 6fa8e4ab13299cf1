/*
 * Adapts a CharSequence to java.text.CharacterIterator over positions 0 to endIndex, where
 * endIndex is the one-past-last position and current() returns DONE there. Every navigation method
 * reads and writes the one mutable index field, so an instance holds a single cursor. clone()
 * makes a shallow copy with its own cursor over the same text. setIndex hands out-of-range
 * positions to ErrorReporter.report and, if that call returns, returns char 0 without moving the
 * cursor.
 */
package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    /**
     * Exclusive end of the range; valid cursor positions are 0 through endIndex inclusive.
     */
    public final int endIndex;
    public int index;
    public final CharSequence text;

    public CharSequenceIterator(int endIndex, CharSequence charSequence) {
        this.text = charSequence;
        this.endIndex = endIndex;
        this.index = 0;
    }

    @Override // java.text.CharacterIterator
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // Unreachable in practice, because CharacterIterator extends Cloneable, so
            // Object.clone does not throw here.
            throw new InternalError();
        }
    }

    @Override // java.text.CharacterIterator
    public final char current() {
        int i = this.index;
        return i == this.endIndex ? CharacterIterator.DONE : this.text.charAt(i);
    }

    @Override // java.text.CharacterIterator
    public final char first() {
        this.index = 0;
        return current();
    }

    @Override // java.text.CharacterIterator
    public final int getBeginIndex() {
        return 0;
    }

    @Override // java.text.CharacterIterator
    public final int getEndIndex() {
        return this.endIndex;
    }

    @Override // java.text.CharacterIterator
    public final int getIndex() {
        return this.index;
    }

    @Override // java.text.CharacterIterator
    public final char last() {
        int i = this.endIndex;
        // For an empty range (endIndex 0) the cursor parks at 0 and DONE is returned; for endIndex
        // 5 it moves to 4 and returns that char.
        if (i == 0) {
            this.index = i;
            return CharacterIterator.DONE;
        }
        int lastIndex = i - 1;
        this.index = lastIndex;
        return this.text.charAt(lastIndex);
    }

    @Override // java.text.CharacterIterator
    public final char next() {
        int i = this.index + 1;
        this.index = i;
        int end = this.endIndex;
        // Clamps at the end: with endIndex 5 and index 4, i becomes 5, the index stays 5 and DONE
        // is returned, and repeated calls stay at 5.
        if (i >= end) {
            this.index = end;
            return CharacterIterator.DONE;
        }
        return this.text.charAt(i);
    }

    @Override // java.text.CharacterIterator
    public final char previous() {
        int i = this.index;
        // At the start the index is left at 0 and DONE is returned, without touching the text.
        if (i <= 0) {
            return CharacterIterator.DONE;
        }
        int newIndex = i - 1;
        this.index = newIndex;
        return this.text.charAt(newIndex);
    }

    @Override // java.text.CharacterIterator
    public final char setIndex(int position) {
        // endIndex itself is accepted, so setIndex(endIndex) succeeds and returns DONE through
        // current().
        if (position <= this.endIndex && position >= 0) {
            this.index = position;
            return current();
        }
        ErrorReporter.report("invalid position");
        return (char) 0;
    }
}
