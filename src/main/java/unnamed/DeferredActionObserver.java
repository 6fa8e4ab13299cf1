package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Reacts to every data change the same way, chosen by kind. Kind 0 expects a ViewPager2 target and
 * any other kind expects a MultiRoleHolder.
 */
public final class DeferredActionObserver extends DataChangeObserver {
    public final int kind;
    public final Object target;

    public DeferredActionObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.DataChangeObserver
    public final void onChanged() {
        int i = this.kind;
        Object obj = this.target;
        // A target of the wrong type for its kind throws ClassCastException.
        switch (i) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                viewPager2.w = true;
                viewPager2.N.l = true;
                return;
            default:
                ((MultiRoleHolder) obj).updateAccessibilityActions();
                return;
        }
    }

    /**
     * Positions and counts are ignored, and every range event falls back to onChanged.
     */
    @Override // unnamed.DataChangeObserver
    public final void onInserted(int i, int i2) {
        onChanged();
    }

    @Override // unnamed.DataChangeObserver
    public final void onChangedRange(int i, int i2, Object obj) {
        onChanged();
    }

    @Override // unnamed.DataChangeObserver
    public final void onRangeChanged(int i, int i2) {
        onChanged();
    }

    @Override // unnamed.DataChangeObserver
    public final void onRemoved(int i, int i2) {
        onChanged();
    }

    @Override // unnamed.DataChangeObserver
    public final void onMoved(int i, int i2) {
        onChanged();
    }
}
