/*
 * Routes a CompoundButton's checked change to the object in target, with kind choosing the branch.
 * Kinds 1 and 2 pass the button and its new state to DevFeaturesAdapter's handlers for a
 * DevFeatureToggleWithText or a DevFeatureToggle. Kinds 4 and 5, and every other value, cast
 * target to a tag selector and report the button's text and state to its select-changed callback.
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
 * One checked-change listener for several switches; kind picks the target and what a change does.
 * Kind 0 (Material Chip's own group listener) stands in the library twin
 * CheckedChangeDispatcher2LibraryCases.java, kind 3 (the display options' auto-brightness switch,
 * built by no file) in CheckedChangeDispatcher2UnbuiltCases.java.
 */
public final class CheckedChangeDispatcher2 implements CompoundButton.OnCheckedChangeListener {


    /**
     * Fixed at construction; it also fixes the type that target must have, because a mismatch
     * fails with ClassCastException at the cast in onCheckedChanged.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (kind) {
            case 1:
                DevFeatureToggleWithText target1;
                target1 = (DevFeatureToggleWithText) this.target;
        
                DevFeaturesAdapter.onDevFeatureWithTextToggled(target1, buttonView, isChecked);
                break;
            case 2:
                DevFeatureToggle target2;
                target2 = (DevFeatureToggle) this.target;
        
                DevFeaturesAdapter.onDevFeatureToggled(target2, buttonView, isChecked);
                break;
            case 4:
                TagButtonSelector target4;
                target4 = (TagButtonFlowSelector) this.target;

                int i = TagButtonFlowSelector.DEFAULT_INDEX;
                // getClass() throws NullPointerException for a null button before its text is
                // read.
                buttonView.getClass();
                // With no callback set, the change is dropped without any effect.
                Function2<String, Boolean, Unit> onSelectChangedCallback = target4.getOnSelectChangedCallback();
                if (onSelectChangedCallback != null) {
                    // The tag is identified by the button's visible text; a chip labelled "Jazz"
                    // turned on yields invoke("Jazz", true).
                    onSelectChangedCallback.invoke(buttonView.getText().toString(), Boolean.valueOf(isChecked));
                }
                break;
            case 5:
                TagButtonSelector target5;
                target5 = (TagButtonHorizontalListSelector) this.target;

                int i2 = TagButtonHorizontalListSelector.DEFAULT_INDEX;
                buttonView.getClass();
                Function2<String, Boolean, Unit> onSelectChangedCallback2 = target5.getOnSelectChangedCallback();
                if (onSelectChangedCallback2 != null) {
                    onSelectChangedCallback2.invoke(buttonView.getText().toString(), Boolean.valueOf(isChecked));
                }
                break;
            default:
                TagButtonSelector target6;
                // The default branch covers every kind except 1, 2, 4 and 5, including 0 and 3, so
                // target must be a TagButtonListSelector for those kinds.
                target6 = (TagButtonListSelector) this.target;

                int i3 = TagButtonListSelector.DEFAULT_INDEX;
                buttonView.getClass();
                Function2<String, Boolean, Unit> onSelectChangedCallback3 = target6.getOnSelectChangedCallback();
                if (onSelectChangedCallback3 != null) {
                    onSelectChangedCallback3.invoke(buttonView.getText().toString(), Boolean.valueOf(isChecked));
                    break;
                }
                break;
        }
    }
}
