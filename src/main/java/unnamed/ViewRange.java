/*
 * A mutable holder that pairs a RecyclerView view holder with four edge coordinates.
 */
package unnamed;

public final class ViewRange {
    public androidx.recyclerview.widget.RecyclerView.ViewHolder layoutManager;
    public int top;
    public int right;
    public int bottom;
    public int left;
}
