/*
 * Byte accumulator whose writes and snapshot run under the object's monitor, so concurrent calls
 * do not interleave within one write.
 */
package unnamed;

public final class SynchronizedByteArrayStream extends ByteAccumulator {
    @Override
    public final synchronized void write(int i) {
        appendByte(i);
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        StreamCopier.checkBounds(i, bArr, i2);
        // Bounds are checked before locking, and a zero-length write skips the lock entirely.
        if (i2 != 0) {
            synchronized (this) {
                appendBytes(i, bArr, i2);
            }
        }
    }

    @Override
    public final synchronized byte[] snapshot() {
        return copyBytes();
    }
}
