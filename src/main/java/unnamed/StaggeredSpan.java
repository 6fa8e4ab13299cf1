/*
 * Tracks the views of one span in a StaggeredGridLayoutManager. Start and end are cached, with
 * Integer.MIN_VALUE meaning not yet computed; they are filled from the first or last view on
 * demand and reset by clear2. The visibility and focus searches walk the view list in an order set
 * by the manager's Y flag. The second constructor puts unrelated values into the same fields,
 * while the span methods cast those fields, so those methods need an instance from the first
 * constructor.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class StaggeredSpan {
    public final Object views;
    public int cachedStart;
    public int cachedEnd;
    public int pendingCount;
    public final int spanIndex;
    public final Object layoutManager;

    public StaggeredSpan(StaggeredGridLayoutManager staggeredGridLayoutManager, int i) {
        this.layoutManager = staggeredGridLayoutManager;
        this.views = new ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.pendingCount = 0;
        this.spanIndex = i;
    }

    public int getStart(int i) {
        ArrayList arrayList = (ArrayList) this.views;
        int i2 = this.cachedStart;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        // With no views the fallback is returned uncached, so a later call still computes the
        // bound once views exist.
        if (arrayList.size() == 0) {
            return i;
        }
        View view = (View) arrayList.get(0);
        CustomLayoutParams2 layoutParams2 = (CustomLayoutParams2) view.getLayoutParams();
        this.cachedStart = ((StaggeredGridLayoutManager) this.layoutManager).T.g(view);
        layoutParams2.getClass();
        return this.cachedStart;
    }

    public int getEnd(int i) {
        int i2 = this.cachedEnd;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }
        if (((ArrayList) this.views).size() == 0) {
            return i;
        }
        updateEnd();
        return this.cachedEnd;
    }

    /**
     * Always recomputes and caches the end from the view that elementFromEnd(1, views) returns;
     * getEnd calls it only for a non-empty list.
     */
    public void updateEnd() {
        View view = (View) StringBuilderUtils.elementFromEnd(1, (ArrayList) this.views);
        CustomLayoutParams2 layoutParams2 = (CustomLayoutParams2) view.getLayoutParams();
        this.cachedEnd = ((StaggeredGridLayoutManager) this.layoutManager).T.d(view);
        layoutParams2.getClass();
    }

    /**
     * Resets both bounds to the sentinel, so the next getStart or getEnd recomputes them.
     */
    public void clear2() {
        ((ArrayList) this.views).clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.pendingCount = 0;
    }

    public int findFirstVisiblePosition() {
        // With Y set, the scan runs from the last view back to the first, otherwise forward;
        // findLastVisiblePosition uses the opposite order.
        return ((StaggeredGridLayoutManager) this.layoutManager).Y ? findVisibleChild(((ArrayList) this.views).size() - 1, -1, false, true) : findVisibleChild(0, ((ArrayList) this.views).size(), false, true);
    }

    public int findLastVisiblePosition() {
        return ((StaggeredGridLayoutManager) this.layoutManager).Y ? findVisibleChild(0, ((ArrayList) this.views).size(), false, true) : findVisibleChild(((ArrayList) this.views).size() - 1, -1, false, true);
    }

    /**
     * Walks from index i toward i2, excluding i2, and returns e.R of the first view whose T.g and
     * T.d values overlap the limits T.m and T.i, or -1 if none does. z2 makes the overlap test
     * inclusive at the limits. With z false, a view wholly inside the limits is skipped: for
     * limits 0 and 100, a view at -10..40 is returned but one at 10..40 is not.
     */
    public int findVisibleChild(int i, int i2, boolean z, boolean z2) {
        boolean z3;
        boolean z4;
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.layoutManager;
        int m = staggeredGridLayoutManager.T.m();
        int i3 = staggeredGridLayoutManager.T.i();
        int i4 = i2 > i ? 1 : -1;
        while (i != i2) {
            View view = (View) ((ArrayList) this.views).get(i);
            int g = staggeredGridLayoutManager.T.g(view);
            int d = staggeredGridLayoutManager.T.d(view);
            if (z2) {
                z3 = g <= i3;
            } else {
                z3 = g < i3;
            }
            if (z2) {
                z4 = d >= m;
            } else {
                z4 = d > m;
            }
            if (z3 && z4) {
                if (!z) {
                    if (g < m || d > i3) {
                        return androidx.recyclerview.widget.e.R(view);
                    }
                } else {
                    return androidx.recyclerview.widget.e.R(view);
                }
            }
            i += i4;
        }
        return -1;
    }

    /**
     * Scans from the end when i2 is not -1, otherwise from the start, and stops once a view's e.R
     * reaches or passes i, with Y choosing which side counts. It keeps the latest focusable view
     * and returns it, or null, at the first view that is not focusable or at the end of the scan.
     */
    public View findFocusableView(int i, int i2) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.layoutManager;
        ArrayList arrayList = (ArrayList) this.views;
        View view = null;
        if (i2 != -1) {
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                View view2 = (View) arrayList.get(size);
                if ((staggeredGridLayoutManager.Y && androidx.recyclerview.widget.e.R(view2) >= i) || (!staggeredGridLayoutManager.Y && androidx.recyclerview.widget.e.R(view2) <= i)) {
                    break;
                }
                if (view2.hasFocusable()) {
                    view = view2;
                } else {
                    return view;
                }
            }
        } else {
            int size2 = arrayList.size();
            for (int i3 = 0; i3 < size2; i3++) {
                View view3 = (View) arrayList.get(i3);
                if ((staggeredGridLayoutManager.Y && androidx.recyclerview.widget.e.R(view3) <= i) || (!staggeredGridLayoutManager.Y && androidx.recyclerview.widget.e.R(view3) >= i)) {
                    break;
                }
                if (view3.hasFocusable()) {
                    view = view3;
                } else {
                    return view;
                }
            }
        }
        return view;
    }
    public StaggeredSpan(int i, rg0 attributes, int i2, int i3, int i4, String str) {
        this.cachedStart = i;
        this.views = attributes;
        this.cachedEnd = i2;
        this.pendingCount = i3;
        this.spanIndex = i4;
        this.layoutManager = str;
    }
}
