/*
 * Supplies a fixed long, set at construction, through the ValueSource interface.
 */
package unnamed;

public final class LongValueSource implements ValueSource {
    public final long value;

    public LongValueSource(long j) {
        this.value = j;
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
