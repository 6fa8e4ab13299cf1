package unnamed;
import android.widget.CompoundButton;
import com.google.android.material.chip.Chip;
import com.solvirel.app.features.DevFeatureToggle;
import com.solvirel.app.features.DevFeatureToggleWithText;
import com.solvirel.app.features.DevFeaturesAdapter;
import com.solvirel.app.ui.tagselector.TagButtonFlowSelector;
import com.solvirel.app.ui.tagselector.TagButtonHorizontalListSelector;
import com.solvirel.app.ui.tagselector.TagButtonListSelector;
import com.solvirel.app.ui.tagselector.TagButtonSelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Unbuilt cases, kept out of the build like a twin: kind 3 of
 * CheckedChangeDispatcher2 (unnamed/CheckedChangeDispatcher2.java), the reader display options'
 * auto-brightness switch, moved word for word: no file builds it, and DisplayOptionsPresenter is in no
 * file.
 */
final class CheckedChangeDispatcher2UnbuiltCases implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher2UnbuiltCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 3:
                DisplayOptionsController2 target3;
                target3 = (DisplayOptionsController2) this.target;
        
                buttonView.getClass();
                target3.setAutoBrightness(isChecked);
                DisplayOptionsPresenter displayOptionsPresenter = target3.displayPresenter;
                if (displayOptionsPresenter != null) {
                    displayOptionsPresenter.updateAutoBrightness(isChecked);
                }
                break;
        }
    }
}
