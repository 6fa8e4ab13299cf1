/*
 * Finds line ranges in getText(): getOffsets gives the first non-empty line at or after an offset
 * and getBounds the last one ending at or before it, each through getRange, or null when there is
 * none.
 */
package unnamed;

public final class TextLineNavigator extends AbstractPlayerProxy {

    public static TextLineNavigator instance;

    @Override
    public final int[] getOffsets(int offset) {
        int length = getText().length();
        if (length <= 0 || offset >= length) {
            return null;
        }

        if (offset < 0) {
            offset = 0;
        }
        // The condition reduces to skipping newline characters, so blank lines are passed over.
        while (offset < length
                && getText().charAt(offset) == '\n'
                && (getText().charAt(offset) == '\n'
                || (offset != 0 && getText().charAt(offset - 1) != '\n'))
        ) {
            offset++;
        }

        if (offset >= length) {
            return null;
        }

        // With text ab, newline, cd and offset 2, the newline is skipped to 3 and end grows until
        // isLineEnd(5), giving 3 to 5.
        int end = offset + 1;
        while (end < length
                && !isLineEnd(end)
        ) {
            end++;
        }

        return getRange(offset, end);
    }

    @Override
    public final int[] getBounds(int offset) {
        int length = getText().length();
        if (length <= 0 || offset <= 0) {
            return null;
        }

        if (offset > length) {
            offset = length;
        }
        while (offset > 0
                && getText().charAt(offset - 1) == '\n'
                && !isLineEnd(offset)
        ) {
            offset--;
        }

        if (offset <= 0) {
            return null;
        }

        // Walks back to a non-newline character preceded by a newline or at index 0; from offset 3
        // in the same text this yields 0 to 2.
        int start = offset - 1;
        while (start > 0
                && (getText().charAt(start) == '\n'
                || (start != 0 && getText().charAt(start - 1) != '\n'))
        ) {
            start--;
        }

        return getRange(start, offset);
    }

    public final boolean isLineEnd(int offset) {
        return offset > 0
                && getText().charAt(offset - 1) != '\n'
                && (offset == getText().length() || getText().charAt(offset) == '\n');
    }

    public TextLineNavigator(int playerId, boolean logEnabled) {
        super(playerId, logEnabled);
    }

}
