/*
 * Toolbar animation listener that, on every state change, stretches the toolbar to its parent's
 * width when built with expandWidth; the PreferenceStore argument is not kept.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public final class ExpandToolbarListener implements ToolbarAnimationListener {
    public final boolean expandWidth;
    public final Toolbar toolbar;

    public ExpandToolbarListener(PreferenceStore findPager, boolean expandWidth, Toolbar toolbar) {
        this.expandWidth = expandWidth;
        this.toolbar = toolbar;
    }

    @Override
    public final void onStateChanged(ViewState2 view, boolean active, float progress) {
        if (this.expandWidth) {
            ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT; active and progress don't affect it, so
            // the width is reapplied on each callback.
            layoutParams.width = -1;
            this.toolbar.setLayoutParams(layoutParams);
        }
    }
}
