/*
 * Holds the arguments of one of six composable calls and replays that call when it is invoked as a
 * two-argument function with a Composer and an Integer. Each constructor fixes mode from 0 to 5
 * and stores its values in the shared slots state, primary, secondary, style, modifier and flag,
 * so the same slot holds a different type in each mode. invoke casts the slots back in the order
 * each composable expects and passes the stored changed flags with the lowest bit set. A
 * constructor and its switch case must agree on which value sits in which slot; otherwise the cast
 * fails with ClassCastException when invoke runs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Re-invokes one of several composables with its captured arguments; mode selects which.
public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Values 0 to 4 select their own case; the mode 5 constructor, and any other value, reach the
     * default branch, which calls SheetLayout.
     */
    public final int mode;
    public final Modifier modifier;
    /**
     * Typed Object because each mode stores a different type here: TriStateValue in modes 0 and 1,
     * String in mode 2, LayoutMeasurer in mode 3, ProgressCallback in mode 4 and SheetState in
     * mode 5.
     */
    public final Object state;
    public final boolean flag;
    public final Object secondary;
    public final Object primary;
    public final Object style;
    /**
     * The int given last to every constructor; invoke ORs in 1 and passes the result through
     * UiHelpers2.spreadBits before calling the composable.
     */
    public final int changedFlags;

    /**
     * Mode 5: the arguments arrive in the same order that SheetLayout takes them.
     */
    public ComposableLambdaWrapper(SheetState sheetState, ComposableContent composableContent, SheetColors sheetColors, Modifier modifier, boolean z, ComposableContent composableContent2, int i) {
        this.mode = 5;
        this.state = sheetState;
        this.primary = composableContent;
        this.style = sheetColors;
        this.modifier = modifier;
        this.flag = z;
        this.secondary = composableContent2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        int i2 = this.changedFlags;
        Object secondary = this.secondary;
        Object style = this.style;
        Object primary = this.primary;
        Object state = this.state;
        // The locals are copied once, and each case casts them to the types of its own
        // constructor.
        switch (i) {
            case 0:
                // The second argument is unboxed, so a null or non-Integer value fails here; its
                // value is not passed on.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TriStateComponents.TriStateCheckboxPadded((TriStateValue) state, (Function0) primary, this.modifier, this.flag, (ColorTokens) style, (ColorScheme2) secondary, composer, UiHelpers2.spreadBits(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                TriStateComponents.TriStateToggle(this.flag, (TriStateValue) state, this.modifier, (ColorTokens) style, (StrokeStyle) primary, (StrokeStyle) secondary, composer2, UiHelpers2.spreadBits(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Mode 2 passes secondary, the Function3 content, before primary, the Function0,
                // which is the reverse of the order in modes 0 and 3.
                ChipKt.ChipButton((String) state, this.flag, (ChipColors) style, this.modifier, (Function3) secondary, (Function0) primary, composer3, UiHelpers2.spreadBits(i2 | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                UiHelpers2.ComposeClickableBox(this.modifier, (Function0) primary, this.flag, (LayoutMeasurer) state, (ClickIndication) style, (Function2) secondary, composer4, UiHelpers2.spreadBits(i2 | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // In mode 4, secondary holds the ColorScheme2 and the second content slot is
                // style.
                Slider.SliderLayout(this.modifier, (ProgressCallback) state, this.flag, (ColorScheme2) secondary, (ComposableContent) primary, (ComposableContent) style, composer5, UiHelpers2.spreadBits(i2 | 1));
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                SheetLayouts.SheetLayout((SheetState) state, (ComposableContent) primary, (SheetColors) style, this.modifier, this.flag, (ComposableContent) secondary, composer6, UiHelpers2.spreadBits(i2 | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 0: style holds the ColorTokens and secondary the ColorScheme2 for
     * TriStateCheckboxPadded.
     */
    public ComposableLambdaWrapper(TriStateValue triStateValue, Function0 function0, Modifier modifier, boolean z, ColorTokens colorTokens, ColorScheme2 colorScheme2, int i) {
        this.mode = 0;
        this.state = triStateValue;
        this.primary = function0;
        this.modifier = modifier;
        this.flag = z;
        this.style = colorTokens;
        this.secondary = colorScheme2;
        this.changedFlags = i;
    }

    /**
     * Mode 4: the two ComposableContent values go to primary and then style.
     */
    public ComposableLambdaWrapper(Modifier modifier, ProgressCallback progressCallback, boolean z, ColorScheme2 colorScheme2, ComposableContent composableContent, ComposableContent composableContent2, int i) {
        this.mode = 4;
        this.modifier = modifier;
        this.state = progressCallback;
        this.flag = z;
        this.secondary = colorScheme2;
        this.primary = composableContent;
        this.style = composableContent2;
        this.changedFlags = i;
    }

    /**
     * Mode 3: state holds the LayoutMeasurer, style the ClickIndication and secondary the
     * Function2 content.
     */
    public ComposableLambdaWrapper(Modifier modifier, Function0 function0, boolean z, LayoutMeasurer layoutMeasurer, ClickIndication clickIndication, Function2 function2, int i) {
        this.mode = 3;
        this.modifier = modifier;
        this.primary = function0;
        this.flag = z;
        this.state = layoutMeasurer;
        this.style = clickIndication;
        this.secondary = function2;
        this.changedFlags = i;
    }

    /**
     * Mode 2: state holds the chip text and primary the Function0.
     */
    public ComposableLambdaWrapper(String str, boolean z, ChipColors chipColors, Modifier modifier, Function3 function3, Function0 function0, int i) {
        this.mode = 2;
        this.state = str;
        this.flag = z;
        this.style = chipColors;
        this.modifier = modifier;
        this.secondary = function3;
        this.primary = function0;
        this.changedFlags = i;
    }

    /**
     * Mode 1: flag comes first, and the two StrokeStyle values fill primary and secondary in that
     * order.
     */
    public ComposableLambdaWrapper(boolean z, TriStateValue triStateValue, Modifier modifier, ColorTokens colorTokens, StrokeStyle strokeStyle, StrokeStyle strokeStyle2, int i) {
        this.mode = 1;
        this.flag = z;
        this.state = triStateValue;
        this.modifier = modifier;
        this.style = colorTokens;
        this.primary = strokeStyle;
        this.secondary = strokeStyle2;
        this.changedFlags = i;
    }
}
