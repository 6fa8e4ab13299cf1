/*
 * Clips a frame layout to an outline supplied by a provider tied to this helper, with the provider
 * installed once at construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class OutlineClipHelper extends PathOverlay {
    public OutlineClipHelper(FrameLayout layout) {
        super();
        this.installOutlineProvider(layout);
    }

    private void installOutlineProvider(View view) {
        view.setOutlineProvider(new RoundedOutlineProvider(4, this));
    }

    /**
     * Clipping is on only while not attached. An attached layout gets a full invalidate, while an
     * unattached one only recomputes its outline.
     */
    @Override
    public final void attachTo(FrameLayout layout) {
        boolean clip;
        if (!this.isAttached) {
            clip = true;
        } else {
            clip = false;
        }

        layout.setClipToOutline(clip);
        if (this.isAttached) {
            layout.invalidate();
        } else {
            layout.invalidateOutline();
        }

    }

    @Override
    public final boolean isVisible() {
        return this.isAttached;
    }
}
