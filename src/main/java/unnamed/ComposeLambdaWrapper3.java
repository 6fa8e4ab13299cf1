/*
 * Captures the arguments of one of two composable calls so the call can be replayed later as a
 * function of a Composer and an Integer. Each constructor stores its arguments in the shared
 * generic slots first through fifth and fixes kind: 0 for Layout arguments and 1 for IconLabelRow
 * arguments. invoke switches on kind, casts the slots back to the types that constructor stored,
 * and makes the call with the Composer it receives.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper3 implements Function2
{
    /**
     * Passed on after OR-ing in 0x1 and going through UiHelpers2.spreadBits; defaultFlags is
     * passed unchanged.
     */
    public final int changed;
    public final int defaultFlags;
    public final float weight;
    public final Modifier modifier;
    /**
     * Selects the branch in invoke and must match the constructor used, because the slots hold
     * different types per kind; a mismatch would throw ClassCastException.
     */
    public final int kind;
    /**
     * Untyped slots shared by both kinds; for example second is a Function2 for kind 0 but a
     * String for kind 1.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    
    public ComposeLambdaWrapper3(final ComposableLambdaImpl first, final Modifier modifier, final Function2 second, final Function3 third, final float weight, final ComposeState2 fourth, final LayoutConfig fifth, final int changed, final int defaultFlags) {
        this.kind = 0;
        this.first = first;
        this.modifier = modifier;
        this.second = second;
        this.third = third;
        this.weight = weight;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        Unit result = null;
        switch (this.kind) {
            // Handles every kind except 0, and the constructors only ever set 1 besides 0.
            default: {
                final Painter basePainter = (Painter)this.first;
                final String s = (String)this.second;
                final Alignment2 alignment2 = (Alignment2)this.third;
                final ContentScale contentScale = (ContentScale)this.fourth;
                final ColorFilter2 colorFilter = (ColorFilter2)this.fifth;
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // The second argument was only checked for being a non-null Integer: the cast
                // throws ClassCastException otherwise, and getClass throws NullPointerException on
                // null; its value is never used.
                AppUtils2.IconLabelRow(basePainter, s, this.modifier, alignment2, contentScale, this.weight, colorFilter, composer, UiHelpers2.spreadBits(this.changed | 0x1), this.defaultFlags);
                result = Unit.INSTANCE;
                return result;
            }
            case 0: {
                final ComposableLambdaImpl content = (ComposableLambdaImpl)this.first;
                final Function2 function2 = (Function2)this.second;
                final Function3 function3 = (Function3)this.third;
                final ComposeState2 composeState2 = (ComposeState2)this.fourth;
                final LayoutConfig layoutConfig = (LayoutConfig)this.fifth;
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                LayoutComposables.Layout(content, this.modifier, function2, function3, this.weight, composeState2, layoutConfig, composer2, UiHelpers2.spreadBits(this.changed | 0x1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
    
    public ComposeLambdaWrapper3(final Painter first, final String second, final Modifier modifier, final Alignment2 third, final ContentScale fourth, final float weight, final ColorFilter2 fifth, final int changed, final int defaultFlags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
        this.fourth = fourth;
        this.weight = weight;
        this.fifth = fifth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
}
