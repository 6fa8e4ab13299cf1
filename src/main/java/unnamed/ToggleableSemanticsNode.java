/*
 * Semantics node that writes its checked flag into the semantics properties each time
 * applySemantics runs.
 */
package unnamed;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;

public final class ToggleableSemanticsNode extends SemanticsNodeBase {
    /**
     * Read only when semantics are applied, so a change takes effect only after the next
     * applySemantics call.
     */
    public boolean checked;

    public ToggleableSemanticsNode(ColorScheme2 colorScheme, SemanticsConfig semanticsConfig, boolean z, boolean z2, String str, Role role, Function0 function0) {
        super(colorScheme, semanticsConfig, z, z2, str, role, function0);
    }

    @Override // unnamed.SemanticsNodeBase
    public void applySemantics(SemanticsPropertyBuilder semanticsPropertyBuilder) {
        // The base version is not called, so only the checked state is written here.
        SemanticsHelper.setChecked(semanticsPropertyBuilder, this.checked);
    }
}
