package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.solvirel.app.viewer.ZoomableImageViewer;

/**
 * The end of ZoomableImageViewer's zoom animations, by kind: 0 the opening zoom (CheckForUpdatesTask:
 * the zoomable photo view takes over from the animated copy), 1 the closing zoom (animateClose: the
 * viewer finishes). Either way the viewer no longer holds a running animation.
 */
public final class ZoomAnimatorListener extends AnimatorListenerAdapter {
    public final ZoomableImageViewer viewer;
    public final int kind;

    public ZoomAnimatorListener(ZoomableImageViewer viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        viewer.currentAnimator = null;
        if (kind == 0) {
            viewer.photoView.setVisibility(View.VISIBLE);
            viewer.zoomImageView.setVisibility(View.INVISIBLE);
        } else {
            viewer.finish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        viewer.currentAnimator = null;
    }
}
