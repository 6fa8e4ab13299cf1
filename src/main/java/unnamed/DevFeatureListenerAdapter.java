/*
 * Two-argument function bound to one DevFeatureManager, whose mode picks which default listener to
 * apply. Mode 0 treats the arguments as a choice and its change listener. Every other mode treats
 * them as a text toggle and its text-change listener. The arguments are cast without checks, so
 * mismatched types fail with ClassCastException.
 */
package unnamed;

import com.solvirel.app.features.DevFeatureChoice;
import com.solvirel.app.features.DevFeatureManager;
import com.solvirel.app.features.DevFeatureToggleWithText;

import kotlin.jvm.functions.Function2;

public final class DevFeatureListenerAdapter implements Function2 {
    public final int mode;
    public final DevFeatureManager devFeatureManager;

    public DevFeatureListenerAdapter(DevFeatureManager devFeatureManager, int i) {
        this.mode = i;
        this.devFeatureManager = devFeatureManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        DevFeatureManager devFeatureManager = this.devFeatureManager;
        switch (i) {
            case 0:
                return DevFeatureManager.applyDefaultChoiceChangeListener(devFeatureManager, (DevFeatureChoice) obj, (DevFeatureChoice.ChoiceChangeListener) obj2);
            default:
                return DevFeatureManager.applyDefaultToggleWithTextChangeListener(devFeatureManager, (DevFeatureToggleWithText) obj, (DevFeatureToggleWithText.OnTextChange) obj2);
        }
    }
}
