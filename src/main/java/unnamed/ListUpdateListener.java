package unnamed;

/**
 * Callbacks receive positions and counts; onChanged also carries a payload object.
 */
public interface ListUpdateListener {
    void onChanged(int i, int i2, Object obj);

    void onInserted(int i, int i2);

    void onMoved(int i, int i2);

    void onRemoved(int i, int i2);
}
