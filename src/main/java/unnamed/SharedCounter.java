package unnamed;

/**
 * Holds an integer in a shared flow buffer. Reads and increments run under the instance lock, and
 * each increment emits latest + delta.
 */
public final class SharedCounter extends SharedFlowBase implements ValueHolder {
    // Reads the most recently buffered value.
    @Override
    public final Object getValue() {
        Integer value;
        synchronized (this) {
            Object[] slots = this.buffer;
            slots.getClass();
            // The index reduces to head + bufferSize − 1, the newest slot; the mask needs a
            // power-of-two buffer length. Head 6, bufferSize 3 and length 8 give 8 & 7 = 0.
            value = ((Number) slots[(int) (replayIndex + (int) (getHead() + bufferSize - replayIndex) - 1L) & slots.length - 1]).intValue();
        }
        return value;
    }

    public final void increment(int delta) {
        // Reading the latest value and emitting happen under one lock, so two concurrent
        // increments of 1 always add 2.
        synchronized (this) {
            Object[] slots = this.buffer;
            slots.getClass();
            this.emitValue(((Number) slots[(int) (replayIndex + (int) (getHead() + bufferSize - replayIndex) - 1L) & slots.length - 1]).intValue() + delta);
        }
    }

    public SharedCounter(int replay, int extraCapacity, BufferOverflow overflow) {
        super(replay, extraCapacity, overflow);
    }
}
