/*
 * Immutable holder for one int; equality stays reference-based since nothing overrides it.
 */
package unnamed;

public final class IntWrapper {
    public final int value;

    public IntWrapper(int value) {
        this.value = value;
    }
}
