/*
 * Holds the arguments for one SwitchComposables.SwitchWithLabel call as a Function2. When invoked,
 * it takes a Composer from the first argument and passes the thirteen stored values to
 * SwitchWithLabel. The last two arguments of that call are two flag words derived from $flags and
 * $this_Dialog.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class DialogContentLambda implements Function2 {
    public final boolean $enabled;
    public final Function0 $onClick;
    public final ComposableLambda $modifier;
    public final Modifier $typography;
    public final Function2 $content;
    public final Function2 $action;
    public final Shape2 $shapes;
    public final ContentSpec $content$inlined;
    public final BackgroundSpec $backgroundColor$inlined;
    public final ij1 $screenModel$inlined;
    public final ColorScheme3 $contentColor$inlined;
    public final int $flags;
    public final int $this_Dialog;

    /**
     * Each argument goes into the field at the same position. invoke forwards the fields in this
     * same order, so any change to the parameter list must be made in both places or values reach
     * the wrong SwitchWithLabel parameter.
     */
    public DialogContentLambda(boolean z, Function0 function0, ComposableLambda slot, Modifier modifier, Function2 function2, Function2 function22, Shape2 shape2, ContentSpec contentSpec, BackgroundSpec backgroundSpec, ij1 screenModel, ColorScheme3 colorScheme3, int i, int i2) {
        this.$enabled = z;
        this.$onClick = function0;
        this.$modifier = slot;
        this.$typography = modifier;
        this.$content = function2;
        this.$action = function22;
        this.$shapes = shape2;
        this.$content$inlined = contentSpec;
        this.$backgroundColor$inlined = backgroundSpec;
        this.$screenModel$inlined = screenModel;
        this.$contentColor$inlined = colorScheme3;
        this.$flags = i;
        this.$this_Dialog = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is read, and it must be a Composer or the cast throws. The
        // second argument is ignored.
        Composer composer = (Composer) obj;
        // Bit 0 of $flags is forced on before conversion, while $this_Dialog is converted as
        // stored. For example, stored flags 6 become 7 before going through updateChangedFlags.
        int changedFlags = RecomposeScope2.updateChangedFlags(this.$flags | 1);
        int defaultFlags = RecomposeScope2.updateChangedFlags(this.$this_Dialog);
        SwitchComposables.SwitchWithLabel(this.$enabled, this.$onClick, this.$modifier, this.$typography, this.$content, this.$action, this.$shapes, this.$content$inlined, this.$backgroundColor$inlined, this.$screenModel$inlined, this.$contentColor$inlined, composer, changedFlags, defaultFlags);
        // Returns Unit.INSTANCE because a Kotlin Function2 must return an object even when the
        // call has no result.
        return Unit.INSTANCE;
    }
}
