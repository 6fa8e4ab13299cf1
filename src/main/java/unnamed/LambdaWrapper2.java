/*
 * One Function2 whose behavior is chosen by kind, carrying one captured object and one boolean.
 * Kinds 0 to 4 treat the arguments as a Composer and an int and forward the capture and flag to a
 * render function. Kind 5 draws into a DrawScope at an offset. Any other kind builds a swipe
 * anchor table and pairs it with a state's current value. The captured object must have the type
 * that the chosen kind casts to, or invoke throws ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaWrapper2 implements Function2 {
    /**
     * Fixed at construction: values 0 to 5 pick their own case, and every other value falls to the
     * default branch.
     */
    public final int kind;

    public LambdaWrapper2(Object cap0, boolean cap1, int kind) {
        this.kind = kind;
        this.captured = cap0;
        this.flag = cap1;
    }

    /**
     * Works like the first constructor; the extra int is not stored.
     */
    public LambdaWrapper2(Object cap0, boolean cap1, int ignored, int kind) {
        this.kind = kind;
        this.captured = cap0;
        this.flag = cap1;
    }

    /**
     * Takes the boolean first, but leaves the fields the same as the other constructors do.
     */
    public LambdaWrapper2(boolean cap0, Object cap1, int ignored, int kind) {
        this.kind = kind;
        this.flag = cap0;
        this.captured = cap1;
    }

    public final Object captured;
    public final boolean flag;


    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kinds 0 to 4 differ only in the render target and the argument order it expects, and
        // each passes spreadBits(1) as its last argument.
        switch (kind) {
            case 0:
                Function0 function0 = (Function0) captured;
                boolean z = flag;
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                Density2.render(z, function0, composer, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            case 1:
                SelectionController selectionState = (SelectionController) captured;
                boolean z2 = flag;
                Composer composer2 = (Composer) p0;
                ((Number) p1).intValue();
                Layout2.render(selectionState, z2, composer2, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            case 2:
                DialogActionButtonData dialogUiState = (DialogActionButtonData) captured;
                boolean z3 = flag;
                Composer composer3 = (Composer) p0;
                ((Number) p1).intValue();
                CtaButtonActionComposables.DisplayLabelPair(dialogUiState, z3, composer3, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            case 3:
                Modifier modifier = (Modifier) captured;
                boolean z4 = flag;
                Composer composer4 = (Composer) p0;
                ((Number) p1).intValue();
                ItemFactory2.render(z4, modifier, composer4, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            case 4:
                Function1 function1 = (Function1) captured;
                boolean z5 = flag;
                Composer composer5 = (Composer) p0;
                ((Number) p1).intValue();
                ComposeFunctions.render(z5, function1, composer5, UiHelpers2.spreadBits(1));
                return Unit.INSTANCE;
            case 5:
                StateColors colors = (StateColors) captured;
                boolean z6 = flag;
                DrawScope drawScope = (DrawScope) p0;
                OffsetCalculator offset = (OffsetCalculator) p1;
                IndicatorDefaults defaults = IndicatorDefaults.INSTANCE;
                // The colour depends on flag through colors.color, with true as its second
                // argument. The radius is half of what d0 returns for IndicatorDefaults.size.
                long a = colors.color(z6, true);
                float i = IndicatorDefaults.size;
                DrawScope.e0(drawScope, a, drawScope.d0(i) / 2.0f, offset.value, null, 120);
                return Unit.INSTANCE;
            default:
                ComposeState4 composeState4 = (ComposeState4) captured;
                boolean z7 = flag;
                Flags f11 = (Flags) p0;
                ConstraintsHelper constraints = (ConstraintsHelper) p1;
                DispatchHolder dispatch = new DispatchHolder(28);
                // Width comes from the upper 32 bits of packedValue, read as an int, so a packed
                // value whose high half is 200 yields 200.0.
                float i2 = (int) (f11.packedValue >> 32);
                // Anchors are Settled at 0, StartToEnd at +width only when flag is true, and
                // EndToStart at -width. With width 200 and flag false, the table holds two
                // entries: 0 and -200.
                dispatch.addWeightedItem(DocumentEvent.Settled, 0.0f);
                if (z7) {
                    dispatch.addWeightedItem(DocumentEvent.StartToEnd, i2);
                }
                dispatch.addWeightedItem(DocumentEvent.EndToStart, -i2);
                ArrayList primary = (ArrayList) dispatch.primary;
                float[] secondary = (float[]) dispatch.secondary;
                int size = primary.size();
                // The weights are cut to the number of events, so each event gets exactly one
                // weight; the check guards the bound of that copy.
                RangeChecks.checkEndIndex(size, secondary.length);
                AnchorTable anchorTable = new AnchorTable(primary, Arrays.copyOfRange(secondary, 0, size));
                DocumentEvent value = (DocumentEvent) ((StateHolder) composeState4.state.currentValue).getValue();
                return new Pair(anchorTable, value);
        }
    }
}
