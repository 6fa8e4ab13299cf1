/*
 * Iterates a RingBuffer's elements in order, starting from the head and size captured at
 * construction. Each computeNext reads the slot at readIndex and advances it modulo capacity. Once
 * remaining reaches zero it sets state to 2.
 */
package unnamed;

public final class RingBufferIterator<T> extends AbstractIterator<T> {
    public final RingBuffer<T> ring;
    public int remaining;
    public int readIndex;

    public RingBufferIterator(RingBuffer<T> ring) {
        super(0);
        this.ring = ring;
        this.remaining = ring.size;
        this.readIndex = ring.head;
    }

    @Override
    public final void computeNext() {
        if (this.remaining == 0) {
            this.state = 2;
        } else {
            RingBuffer ringBuffer = this.ring;
            Object[] elements = ringBuffer.elements;
            this.nextValue = (T) elements[this.readIndex];
            this.state = 1;
            // With capacity 4, head 3 and size 2, slot 3 is read first and then slot 0.
            this.readIndex = (this.readIndex + 1) % ringBuffer.capacity;
            remaining--;
        }
    }
}
