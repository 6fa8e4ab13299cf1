/*
 * Composable decoration wrapper for a text field. Given the inner field content, it calls
 * CoroutineContextKey.decorationBox with the captured title, flags, text transformation,
 * interaction state, content and colors. It also passes a remembered ContainerContent built from
 * the same values. Its change flags decide whether the body can be skipped.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DecorationBoxLambda implements Function3 {
    public final String title;
    /**
     * Holds the field colors despite its name; theme likewise holds the field shape.
     */
    public final FieldColors actions;
    public final boolean showHeader;
    public final boolean showFooter;
    public final TextTransformation submitState;
    public final InteractionState viewState;
    public final boolean hasSubmit;
    public final Function2 content;
    public final FieldShape theme;

    public DecorationBoxLambda(String str, boolean z, boolean z2, TextTransformation textTransformation, InteractionState interactionState, boolean z3, Function2 function2, FieldColors fieldColors, FieldShape fieldShape) {
        this.title = str;
        this.showHeader = z;
        this.showFooter = z2;
        this.submitState = textTransformation;
        this.viewState = interactionState;
        this.hasSubmit = z3;
        this.content = function2;
        this.actions = fieldColors;
        this.theme = fieldShape;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i;
        FieldColors fieldColors = this.actions;
        Function2 function2 = this.content;
        FieldShape fieldShape = this.theme;
        Function2 innerContent = (Function2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When the caller did not report whether innerContent changed, the code asks the composer:
        // 4 if the instance changed, 2 if it is the same.
        if ((intValue & 6) == 0) {
            i = intValue | (true != composer.changedInstance(innerContent) ? 2 : 4);
        } else {
            i = intValue;
        }
        // The body is skipped only when (i & 19) == 18. For example, incoming flags of 16 with the
        // same inner content give i = 16 | 2 = 18, so the composer may skip to the group end.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            CoroutineContextKey coroutineContextKey = CoroutineContextKey.INSTANCE;
            boolean z = this.showHeader;
            String str = this.title;
            boolean z2 = this.showFooter;
            TextTransformation textTransformation = this.submitState;
            InteractionState interactionState = this.viewState;
            boolean z3 = this.hasSubmit;
            // The shift and mask move innerContent's change bits from this lambda's first-argument
            // slot to decorationBox's second-argument slot.
            coroutineContextKey.decorationBox(str, innerContent, z, z2, textTransformation, interactionState, z3, function2, fieldColors, null, ComposableLambdaKt.rememberComposableLambda(-656940872, true, new ContainerContent(z, z3, interactionState, fieldColors, fieldShape), composer, 54), composer, (i << 3) & 112);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
