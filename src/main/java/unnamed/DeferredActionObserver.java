/*
 * Data-change observer that reacts the same way to every adapter notification, whatever its range
 * or payload. Each callback routes to onChanged, which acts on the target chosen by kind.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class DeferredActionObserver extends DataChangeObserver {
    public final int kind;
    public final Object target;

    public DeferredActionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.DataChangeObserver
    public final void onChanged() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 treats the target as a ViewPager2 and sets two of its flags to true. Any other
        // kind treats it as a MultiRoleHolder and refreshes its accessibility actions. A target of
        // the wrong class throws ClassCastException.
        switch (kind) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) target;
                viewPager2.w = true;
                viewPager2.N.l = true;
                return;
            default:
                ((MultiRoleHolder) target).updateAccessibilityActions();
                return;
        }
    }

    @Override // unnamed.DataChangeObserver
    public final void onInserted(int position, int count) {
        onChanged();
    }

    @Override // unnamed.DataChangeObserver
    public final void onChangedRange(int position, int count, Object payload) {
        onChanged();
    }

    @Override // unnamed.DataChangeObserver
    public final void onRangeChanged(int position, int count) {
        onChanged();
    }

    @Override // unnamed.DataChangeObserver
    public final void onRemoved(int position, int count) {
        onChanged();
    }

    @Override // unnamed.DataChangeObserver
    public final void onMoved(int i, int i2) {
        onChanged();
    }
}
