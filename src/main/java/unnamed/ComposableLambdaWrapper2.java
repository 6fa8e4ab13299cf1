/*
 * Packs the arguments of one of two composable calls into a two-argument function, so the call can
 * run later with a Composer. Each constructor fixes kind, and invoke switches on it, casting the
 * shared fields back to the types that constructor stored. The second argument to invoke must be
 * an Integer; it is unboxed and then ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposableLambdaWrapper2 implements Function2 {
    /**
     * The slot constructor sets 0 and the string constructor sets 1; invoke treats every value
     * other than 0 as the string case.
     */
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    public ComposableLambdaWrapper2(ComposableLambda slot, Modifier modifier, boolean z, ComposableLambda slot2, int i) {
        this.kind = 0;
        this.first = slot;
        this.third = modifier;
        this.flag = z;
        this.second = slot2;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ComposableLambda slot = (ComposableLambda) this.first;
                Modifier modifier = (Modifier) this.third;
                ComposableLambda slot2 = (ComposableLambda) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed flags come from a fixed constant, never from the Integer argument,
                // so every call passes the same value.
                int changed = UiHelpers2.spreadBits(24583);
                MiscUtils.renderSlots(slot, modifier, this.flag, slot2, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) this.first;
                FieldState fieldState = (FieldState) this.second;
                Function1 function1 = (Function1) this.third;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = UiHelpers2.spreadBits(1);
                ComposeFunctions.renderField(str, this.flag, fieldState, function1, composer2, changed2);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableLambdaWrapper2(String str, boolean z, FieldState fieldState, Function1 function1, int i) {
        this.kind = 1;
        this.first = str;
        this.flag = z;
        this.second = fieldState;
        this.third = function1;
    }
}
