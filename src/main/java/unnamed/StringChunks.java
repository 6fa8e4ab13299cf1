/*
 * Wraps a string for iteration in chunks, computing the chunk count and length once at
 * construction. Iteration is handed to StringChunkIterator.
 */
package unnamed;

import java.util.Iterator;

public final class StringChunks implements Iterable {
    public final String text;
    public final int chunkCount;
    public final int length;

    public StringChunks(String str) {
        this.text = str;
        int length = str.length();
        this.length = length;
        // The count is one more than the number of whole 3992-character blocks: 0 or 3991
        // characters give 1, 3992 gives 2, and 8000 gives 3.
        this.chunkCount = (length / 3992) + 1;
    }

    @Override
    public final Iterator iterator() {
        return new StringChunkIterator(this);
    }
}
