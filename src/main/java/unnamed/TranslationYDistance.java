/*
 * Computes the off-screen translationY of a view by moving it one full parent height from its
 * current position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class TranslationYDistance extends SubscriptionUtils {
    public final int kind;

    public TranslationYDistance(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final float getGoneY(ViewGroup viewGroup, View view) {
        // Kind 0 moves up, so translationY 10 in a 200-high parent gives -190, while other kinds
        // move down to 210.
        switch (this.kind) {
            case 0:
                return view.getTranslationY() - viewGroup.getHeight();
            default:
                return view.getTranslationY() + viewGroup.getHeight();
        }
    }
}
