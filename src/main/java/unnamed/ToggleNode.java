/*
 * Makes a clickable element behave as a toggle: it keeps the checked state and the change
 * callback. Its semantics report the toggle state, the toggle role and an on-click action, plus an
 * autofill toggle value on API 26 and above.
 */
package unnamed;

import android.os.Build;
import android.view.autofill.AutofillValue;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function1;

public final class ToggleNode extends ClickableBaseNode {
    public boolean checked;
    public Function1 onCheckedChange;
    public final CaseDispatchFunction0 clickAction;

    public ToggleNode(boolean checked, MenuPatternKeys4 menuPatternKeys4, boolean enabled, Role role, Function1 onCheckedChange) {
        // The click lambda handed to the base class captures onCheckedChange and the checked value
        // that were passed to this constructor.
        super(menuPatternKeys4, null, false, enabled, null, role, new CheckedChangeLambda(onCheckedChange, checked, 2));
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.clickAction = new CaseDispatchFunction0(26, this);
    }

    @Override
    public final void applySemantics(SemanticsPropertyBuilder semanticsPropertyBuilder) {
        SemanticsHelper.setToggleState(semanticsPropertyBuilder, ToggleState.of(this.checked));
        SemanticsHelper.setRole(semanticsPropertyBuilder, SemanticTypes.TOGGLE);
        AutofillData autofillData;
        // toggle autofill values exist only from API 26 on
        if (Build.VERSION.SDK_INT >= 26) {
            autofillData = new AutofillData(AutofillValue.forToggle(this.checked));
        } else {
            autofillData = null;
        }
        // This null check is what leaves out the autofill value below API 26.
        if (autofillData != null) {
            SemanticsHelper.setAutofillValue(semanticsPropertyBuilder, autofillData);
        }
        SemanticsHelper.setOnClick(semanticsPropertyBuilder, new ToggleActionLambda(semanticsPropertyBuilder, 1));
    }
}
