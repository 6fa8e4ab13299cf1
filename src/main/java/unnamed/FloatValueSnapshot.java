/*
 * A LinkedNode carrying one float; link copies that float from another node, and derive passes it
 * to a new node built with the given j.
 */
package unnamed;

public final class FloatValueSnapshot extends LinkedNode {
    public float value2;

    public FloatValueSnapshot(float value, long j) {
        super(j);
        this.value2 = value;
    }

    @Override
    public final void link(LinkedNode source) {
        source.getClass();
        // The source must be a FloatValueSnapshot, or the cast throws.
        this.value2 = ((FloatValueSnapshot)source).value2;
    }

    @Override
    public final LinkedNode derive(long j) {
        return new FloatValueSnapshot(this.value2, j);
    }
}
