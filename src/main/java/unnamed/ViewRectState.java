package unnamed;

/**
 * Passes parentLayoutId to ViewStateBase and adds a mutable elapsedMillis.
 */
public class ViewRectState extends ViewStateBase {
    public long elapsedMillis;

    public ViewRectState(int parentLayoutId) {
        super(parentLayoutId);
    }
}
