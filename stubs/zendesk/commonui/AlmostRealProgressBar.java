// Stand-in for the Zendesk common UI (zendesk.commonui, not served here): a horizontal progress bar
// whose progress is animated; the app's code runs its finishing animation through these members.
package zendesk.commonui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Horizontal progress bar (0 to 100) moved by animations. */
public class AlmostRealProgressBar extends ProgressBar {
    /** The pending update posted for the bar; cleared when the bar is finished. */
    public Runnable w;
    /** The running advance animation, if any. */
    public AnimatorHandle d;
    /** The running finish animation, if any. */
    public AnimatorHandle e;

    public AlmostRealProgressBar(Context context) {
        this(context, null);
    }

    public AlmostRealProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** An animation of the progress from {@code from} to {@code to} over {@code durationMs}. */
    public ObjectAnimator a(int from, int to, long durationMs) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", from, to);
        animator.setDuration(durationMs);
        return animator;
    }

    /** A running animation of the bar. */
    public static final class AnimatorHandle {
        public final Animator animator;

        public AnimatorHandle(Animator animator) {
            this.animator = animator;
        }
    }
}
