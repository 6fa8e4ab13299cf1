/*
 * One Function1 class serves three callbacks, picked by kind and all bound to the same
 * SemanticsScope. Kind 0 releases a Wrapper and runs its onRelease with the scope. Every other
 * kind reads a toggle value from an ActionInfo and sets the scope's toggleable state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ToggleActionLambda implements Function1 {
    public final int kind;
    public final SemanticsScope target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public ToggleActionLambda(SemanticsScope action, int i) {
        this.kind = i;
        this.target = action;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        boolean handled = false;
        SemanticsScope semanticsScope = this.target;
        Boolean bool = null;
        switch (i) {
            case 0:
                // p0 must be a Wrapper; any other Attachable makes this cast throw.
                Attachable attachable = (Attachable) p0;
                Wrapper wrapper = (Wrapper) attachable;
                // released is set before onRelease and invalidate run, so code called from them
                // already sees the wrapper as released.
                wrapper.released = true;
                wrapper.onRelease.invoke(semanticsScope);
                CoroutineLauncher2.invalidate(wrapper);
                // This kind always reports false.
                return Boolean.FALSE;
            case 1:
                ActionInfo toggleInfo = (ActionInfo) p0;
                if (toggleInfo.action.isToggle()) {
                    bool = toggleInfo.action.getToggleValue();
                }
                // Only a toggle action with a non-null value updates the state. Otherwise the
                // scope is left untouched and false is returned.
                if (bool != null) {
                    SemanticsHelper.setToggleableState(semanticsScope, ToggleableStates.fromBoolean(bool));
                    handled = true;
                }
                return Boolean.valueOf(handled);
            // Follows the same steps as kind 1.
            default:
                ActionInfo actionInfo = (ActionInfo) p0;
                if (actionInfo.action.isToggle()) {
                    bool = actionInfo.action.getToggleValue();
                }
                if (bool != null) {
                    SemanticsHelper.setToggleableState(semanticsScope, ToggleableStates.fromBoolean(bool));
                    handled = true;
                }
                return Boolean.valueOf(handled);
        }
    }
}
