/*
 * Receives list change notifications: ranges that changed with a payload, ranges inserted or
 * removed, and single items moved between positions.
 */
package unnamed;

public interface ListUpdateListener {
    void onChanged(int position, int count, Object payload);

    void onInserted(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onRemoved(int position, int count);
}
