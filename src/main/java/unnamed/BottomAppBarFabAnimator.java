/*
 * Reacts to a floating action button being hidden. It sets the button's X translation to the value
 * bar.h returns for targetMode, then passes the button a new FabShowListener through l.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabAnimator extends FabVisibilityListener {
    public final BottomAppBar bar;
    /**
     * targetMode is the argument given to bar.h each time the button hides.
     */
    public final int targetMode;

    public BottomAppBarFabAnimator(BottomAppBar bar, int targetMode) {
        this.bar = bar;
        this.targetMode = targetMode;
    }

    @Override
    public final void onFabHidden(FloatingActionButton button) {
        int ignored = BottomAppBar.d0;
        button.setTranslationX(this.bar.h(this.targetMode));
        button.l(new FabShowListener(), true);
    }
}
