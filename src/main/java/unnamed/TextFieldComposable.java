/*
 * Captures every argument of one os4.a composable call so the call can be repeated as a Function2
 * taking a Composer and an Integer. invoke rebuilds the call from the stored fields, adding the
 * supplied Composer and the two bit masks after olh.a0 has transformed them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.ImeOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.text.TextStyle;

public final class TextFieldComposable implements Function2 {

    public final ppg state;

    public final Function1 onValueChange;

    public final Modifier modifier;

    public final TextStyle textStyle;

    public final cjh interactionSource;

    public final Function1 onFocusChanged;

    public final upb cursorBrush;

    public final uqf selection;

    public final boolean singleLine;

    public final int minLines;

    public final int maxLines;

    public final ImeOptions imeOptions;

    public final qt9 keyboardActions;

    public final boolean enabled;

    public final Function3 innerTextField;

    /**
     * Holds the changed bits of the captured call. invoke forces bit 0 on before passing them
     * through olh.a0.
     */
    public final int changed;

    /**
     * Holds the default bits of the captured call. invoke passes them through olh.a0 without
     * altering any bit first.
     */
    public final int changedDefault;

    /**
     * Stores each argument as given, with no checks. The field order here mirrors the argument
     * order that os4.a expects.
     */
    public TextFieldComposable(ppg packedSize, Function1 function1, Modifier modifier, TextStyle textStyle, cjh errorThrower, Function1 function12, upb colorScheme2, uqf drawStyle2, boolean z, int i, int i2, ImeOptions imeOptions, qt9 keyboardActions, boolean z2, Function3 function3, int i3, int i4) {
        this.state = packedSize;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.interactionSource = errorThrower;
        this.onFocusChanged = function12;
        this.cursorBrush = colorScheme2;
        this.selection = drawStyle2;
        this.singleLine = z;
        this.minLines = i;
        this.maxLines = i2;
        this.imeOptions = imeOptions;
        this.keyboardActions = keyboardActions;
        this.enabled = z2;
        this.innerTextField = function3;
        this.changed = i3;
        this.changedDefault = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // OR with 1 sets the lowest bit, so a changed value of 6 becomes 7 before olh.a0
        // transforms it.
        int i = olh.a0(this.changed | 1);
        int bits = olh.a0(this.changedDefault);
        Composer composer = (Composer) obj;
        ppg packedSize = this.state;
        Modifier modifier = this.modifier;
        boolean z = this.singleLine;
        int i4 = this.minLines;
        int i5 = this.maxLines;
        TextStyle textStyle = this.textStyle;
        // Arguments follow constructor order, with the Composer and the two transformed masks
        // appended at the end.
        os4.a(packedSize, this.onValueChange, modifier, textStyle, this.interactionSource, this.onFocusChanged, this.cursorBrush, this.selection, z, i4, i5, this.imeOptions, this.keyboardActions, this.enabled, this.innerTextField, composer, i, bits);
        // Returns Unit because Function2 needs a return value. The work happens inside the os4.a
        // call.
        return Unit.INSTANCE;
    }
}
