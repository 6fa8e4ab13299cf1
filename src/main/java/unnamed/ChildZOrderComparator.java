package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ChildZOrderComparator implements Comparator<View> {
    // Children without the decor flag come first; the rest are ordered by position.
    @Override
    public final int compare(View lhs, View rhs) {
        ChildLayoutParams lp = (ChildLayoutParams) lhs.getLayoutParams();
        ChildLayoutParams rlp = (ChildLayoutParams) rhs.getLayoutParams();
        if (lp.isDecor != rlp.isDecor) {
            return lp.isDecor ? 1 : -1;
        }
        return lp.position - rlp.position;
    }
}
