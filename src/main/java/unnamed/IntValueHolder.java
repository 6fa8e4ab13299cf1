/*
 * Passes an int to IntValueBase and adds no behavior of its own.
 */
package unnamed;

public final class IntValueHolder extends IntValueBase {
    public IntValueHolder(int value) {
        super(value);
    }
}
