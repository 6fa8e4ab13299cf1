/*
 * Clickable text span that, when tapped, puts its span id in a Bundle under
 * ACCESSIBILITY_CLICKABLE_SPAN_ID and calls performAction on the node's info, passing mViewId as
 * the action argument.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan
extends ClickableSpan {
    public final NodeInfo mNodeInfo;
    public final int mSpanId;
    public final int mViewId;

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.mSpanId);
        this.mNodeInfo.info.performAction(this.mViewId, bundle);
    }

    public AccessibilityClickableSpan(int spanId, NodeInfo nodeInfo, int viewId) {
        this.mSpanId = spanId;
        this.mNodeInfo = nodeInfo;
        this.mViewId = viewId;
    }
}
