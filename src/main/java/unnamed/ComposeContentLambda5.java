/*
 * A two-argument Compose content function that draws the fragment's content through renderContent.
 * The constructor used sets switchIndex, which picks the branch in invoke: one branch asks the
 * composer first, the other always renders.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import component.ComposeComponentsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda5 implements Function2 {
    public final int switchIndex;
    public final ComposeComponentsFragment fragment;

    /**
     * switchIndex 0 renders only when composer.D allows it, and otherwise calls composer.skipToGroupEnd().
     */
    public ComposeContentLambda5(ComposeComponentsFragment composeComponentsFragment) {
        this.switchIndex = 0;
        this.fragment = composeComponentsFragment;
    }

    /**
     * The int argument is ignored; this constructor always selects switchIndex 1.
     */
    public ComposeContentLambda5(ComposeComponentsFragment composeComponentsFragment, int n) {
        this.switchIndex = 1;
        this.fragment = composeComponentsFragment;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.switchIndex;
        ComposeComponentsFragment composeComponentsFragment = this.fragment;
        Composer composer = (Composer) object;
        Object obj3 = object2;
        switch (n) {
            case 0: {
                Integer n2 = (Integer) obj3;
                // The first argument is true unless the low two bits of the Integer equal 2. For
                // example, 6 gives false together with bit 0 equal to 0, and 3 gives true with bit
                // 0 equal to 1.
                if (((composer.shouldExecute((n2 & 3) != 2, n2 & 1)) ? 1 : 0) != 0) {
                    composeComponentsFragment.renderContent(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any switchIndex other than 0 renders without asking the composer. The Integer is
            // only null-checked through getClass, and spreadBits(1) is passed as the int argument.
            default: {
                ((Integer) obj3).getClass();
                composeComponentsFragment.renderContent(UiHelpers2.spreadBits(1), composer);
                return Unit.INSTANCE;
            }
        }
    }
}
