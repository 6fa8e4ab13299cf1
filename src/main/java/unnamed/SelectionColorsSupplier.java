/*
 * Computes the color set for a selectable control from its enabled flag, its CheckState and a
 * Boolean-valued animated state. Each call returns a new ColorSet.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SelectionColorsSupplier implements Function0 {
    public final boolean enabled;
    public final LocalColors colors;
    public final CheckState selectionMode;
    public final AnimatedFloatValue stateFlow;

    public SelectionColorsSupplier(boolean enabled, LocalColors localColors, CheckState selectionMode, OffsetState state) {
        this.enabled = enabled;
        this.colors = localColors;
        this.selectionMode = selectionMode;
        this.stateFlow = state;
    }

    @Override
    public final Object invoke() {
        boolean z = this.enabled;
        LocalColors colors = this.colors;
        // A disabled control uses disabledColor for both colors with contentColor, whatever its
        // selection or state.
        if (!z) {
            long j = colors.disabledColor;
            return new ColorSet(j, j, null, new ColorSpec(colors.contentColor), 4);
        }
        // The state value must be a Boolean. When it is false, an unselected control gets
        // inactiveContentColor; when it is true, it gets contentColor. A selected control
        // (CheckState.On) gets the same colors either way.
        if (!((Boolean) this.stateFlow.getValue()).booleanValue()) {
            return this.selectionMode == CheckState.On ? new ColorSet(colors.selectedColor, colors.baseColor, null, new ColorSpec(colors.contentColor), 4) : new ColorSet(colors.baseColor, colors.baseColor, null, new ColorSpec(colors.inactiveContentColor), 4);
        }
        switch (this.selectionMode) {
            case On:
                return new ColorSet(colors.selectedColor, colors.baseColor, null, new ColorSpec(colors.contentColor), 4);
            default:
                return new ColorSet(colors.baseColor, colors.baseColor, null, new ColorSpec(colors.contentColor), 4);
        }
    }
}
