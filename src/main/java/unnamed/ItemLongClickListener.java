package unnamed;

import android.view.View;

/**
 * The long press on a data viewer row (kind 0): runs the row's long-press action, when it has one.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public ItemLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                Runnable action = ((DataViewerItem) this.target).onLongClick;
                if (action == null) {
                    return false;
                }
                action.run();
                return true;
            }
            default:
                ErrorReporter.unreachable();
                return false;
        }
    }
}
