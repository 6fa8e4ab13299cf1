/*
 * Lifecycle listener that, when a view is detached, requires both layout width and height to be
 * match_parent (-1) and reports an illegal state otherwise. Attaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class MatchParentPageChecker implements ViewLifecycleListener {
    public MatchParentPageChecker() {
    }

    @Override
    public final void onAttach(View view) {
    }

    @Override
    public final void onDetach(View view) {
        // Layout params of any other class throw ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        if (layoutParams.width != -1 || layoutParams.height != -1) {
            ErrorReporter.illegalState("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }
}
