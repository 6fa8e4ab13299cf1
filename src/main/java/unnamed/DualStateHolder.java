/*
 * Holds two separate HorizontalHistory instances, each created along with the holder.
 */
package unnamed;

public final class DualStateHolder {
    public final HorizontalHistory primary = new HorizontalHistory();
    public final HorizontalHistory secondary = new HorizontalHistory();
}
