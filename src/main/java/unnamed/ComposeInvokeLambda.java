/*
 * Composable content function whose kind picks one of three bodies: a full-width modal surface, or
 * one of two padded buttons with different label content. Each body runs only when the composer
 * says it must and otherwise skips its group. Each body remembers its action or click lambda,
 * built from the coroutine scope and suspend callback, and rebuilds that lambda when either input
 * changes. The result is always Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeInvokeLambda implements Function2 {
    public final SuspendBlock2 callback;
    public final CoroutineScope state;
    public final int kind;

    public ComposeInvokeLambda(CoroutineScope state, SuspendBlock2 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer)first;
                int flags = (Integer)second;
                // Passes shouldExecute whether the low two flag bits differ from 2, plus bit 0;
                // when it answers no, the else branch skips the whole group.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    Modifier fillModifier = LayoutModifiers.horizontalFill;
                    composer.consume(ComposeHolder.LocalStyle);
                    composer.consume(ComposeHolder.LocalStyle);
                    composer.consume(ComposeHolder.LocalStyle);
                    composer.consume(ComposeHolder.LocalStyle);
                    // Padding is 8 on the first three sides and 2 on the last, in the order
                    // EdgeInsets takes them.
                    EdgeInsets contentPadding = new EdgeInsets(8.0F, 8.0F, 8.0F, 2.0F);
                    // The non-short-circuit | makes both change checks run every time, which the
                    // composer's slot bookkeeping depends on.
                    boolean inputsChanged = composer.changedInstance(this.state) | composer.changed(this.callback);
                    Object onAction = composer.rememberedValue();
                    // A fresh lambda is stored on first composition, when the slot holds the Empty
                    // marker, or whenever scope or callback changed. Otherwise the remembered one
                    // is reused, so the surface keeps a stable callback.
                    if (inputsChanged || onAction == Composer.Companion.getEmpty()) {
                        onAction = new MultiCaseLambda(25, this.state, this.callback);
                        composer.updateRememberedValue(onAction);
                    }

                    // The trailing 6 and 506 are change and default bitmasks for this call, so
                    // they must be kept in step with the argument list if it changes.
                    MeasureState.ModalSurface(fillModifier, null, contentPadding, null, null, null, false, null, (Function1)onAction, composer, 6, 506);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)first;
                int flags = (Integer)second;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.consume(ComposeHolder.LocalStyle);
                    // Only the last side, 2, takes effect; mask 7 flags the first three sides as
                    // defaulted, so the zeros passed for them are ignored.
                    Modifier modifier = PaddingModifiers.padding(Modifier.Companion, 0.0F, 0.0F, 0.0F, 2.0F, 7);
                    boolean inputsChanged = composer.changedInstance(this.state) | composer.changed(this.callback);
                    Object onClick = composer.rememberedValue();
                    if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new StateCallbackLambda(this.state, this.callback, 7);
                        composer.updateRememberedValue(onClick);
                    }

                    UiHelpers2.ComposeButton((Function0)onClick, modifier, false, null, null, ComposeLambdas.buttonLabelContent, composer, 1572864, 60);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            // This case differs from case 1 only in the click lambda's tag, 11 instead of 7, and
            // in the label content passed to the button.
            default: {
                Composer composer = (Composer)first;
                int flags = (Integer)second;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.consume(ComposeHolder.LocalStyle);
                    Modifier modifier = PaddingModifiers.padding(Modifier.Companion, 0.0F, 0.0F, 0.0F, 2.0F, 7);
                    boolean inputsChanged = composer.changedInstance(this.state) | composer.changed(this.callback);
                    Object onClick = composer.rememberedValue();
                    if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new StateCallbackLambda(this.state, this.callback, 11);
                        composer.updateRememberedValue(onClick);
                    }

                    UiHelpers2.ComposeButton((Function0)onClick, modifier, false, null, null, ComposeLambdas.alternateButtonLabelContent, composer, 1572864, 60);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
