/*
 * Holds a node's attachment, dirty, layout and measure flags, its measured size, weight, children
 * and six anchor references; the constructor sets only root, spanCount and reverse, so children
 * starts null and the anchors start null until assigned.
 */
package unnamed;

import java.util.ArrayList;

public final class MeasureNode {
    public boolean isAttached;
    public boolean isDirty;
    public int measuredHeight;
    public int measuredWidth;
    public boolean needsLayout;
    public boolean needsMeasure;
    public final boolean reverse;
    public final lm4 root;
    public final int spanCount;
    public float weight = 0.0f;
    public ArrayList children;
    public lm4 topAnchor = null;
    public lm4 bottomAnchor = null;
    public lm4 baselineAnchor = null;
    public lm4 leftAnchor = null;
    public lm4 rightAnchor = null;
    public lm4 centerAnchor = null;

    public MeasureNode(lm4 root, int spanCount, boolean reverse) {
        this.root = root;
        this.spanCount = spanCount;
        this.reverse = reverse;
    }
}
