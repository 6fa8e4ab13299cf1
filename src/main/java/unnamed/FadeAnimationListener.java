package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * The dictionary card's fades: kind 0 (fade in) shows the card as it starts, kind 1 (fade out)
 * removes it from the layout once it ends.
 */
public final class FadeAnimationListener implements Animation.AnimationListener {
    public final DictionaryPopup popup;
    public final int kind;

    public FadeAnimationListener(DictionaryPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.kind == 0) {
            this.popup.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.kind == 1) {
            this.popup.container.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
