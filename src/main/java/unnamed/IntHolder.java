/*
 * A mutable box for one int, starting at zero, so code holding the same reference sees each
 * change.
 */
package unnamed;

public final class IntHolder {
    public int value;
}
