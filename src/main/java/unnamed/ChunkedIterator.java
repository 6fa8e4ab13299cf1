/*
 * Walks a structure element by element: q7e yields its chunks, each chunk is wrapped in vr1 for
 * item access, and a countdown taken from rope.e decides when iteration ends.
 */
package unnamed;

import java.util.Iterator;

public final class ChunkedIterator implements Iterator {
    public final q7e chunks;
    public vr1 currentChunk;
    public int remaining;

    public ChunkedIterator(s7e rope) {
        q7e leafIterator = new q7e(rope);
        this.chunks = leafIterator;
        sia next = leafIterator.next();
        this.currentChunk = new vr1(next);
        // hasNext relies only on this count, not on whether more chunks exist.
        this.remaining = rope.e;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.remaining > 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        // When the current chunk is used up, the iterator moves to the next chunk before taking an
        // item.
        if (!this.currentChunk.hasNext()) {
            sia next = this.chunks.next();
            this.currentChunk = new vr1(next);
        }
        this.remaining--;
        return this.currentChunk.a();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
