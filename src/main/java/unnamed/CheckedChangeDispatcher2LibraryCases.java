/*
 * Dispatches a compound button's checked change by kind, and only kind 0 does any work. That case
 * takes the target as a Chip. When A is set, it goes through GroupCheckedListener to a
 * SelectionCoordinator, which selects or deselects the chip and then applies the change. After
 * that, w, when set, gets the same event.
 */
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
 * Library twin, kept out of the build: kind 0 of CheckedChangeDispatcher2
 * (unnamed/CheckedChangeDispatcher2.java), Material's Chip checked-change listener that reports to
 * its ChipGroup's CheckableGroup (SelectionCoordinator), moved word for word. No file builds it; the
 * app uses the real library.
 */
final class CheckedChangeDispatcher2LibraryCases implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the case in onCheckedChanged; any kind other than 0 matches no case, and the change is
     * dropped.
     */
    public final int kind;
    /**
     * Cast only inside the case, so a target of the wrong type fails with ClassCastException on
     * the first change, not at construction.
     */
    public final Object target;

    public CheckedChangeDispatcher2LibraryCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                Chip target;
                target = (Chip) this.target;
        
                if (target.A != null) {
                    SelectionCoordinator coordinator = (SelectionCoordinator) ((GroupCheckedListener) target.A).delegate;

                    boolean changed;
                    if (isChecked) {
                        changed = coordinator.select(target);
                    } else {
                        changed = coordinator.deselect(target, coordinator.isEnabled);
                    }

                    // Apply runs only when select or deselect returned true, so a call that
                    // reports no change triggers no apply.
                    if (changed) {
                        coordinator.applyCheckedChange();
                    }
                }

                if (target.w != null) {
                    // Gets the original button and state after any apply step has run.
                    target.w.onCheckedChanged(buttonView, isChecked);
                }
                break;
        }
    }
}
