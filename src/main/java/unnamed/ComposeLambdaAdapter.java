/*
 * One Function3 class serves three composable bodies, chosen by kind, and all of them share the
 * SuspendBlock2 state. Each body receives a scope argument, the Composer and an Integer of changed
 * flags. When the flags show nothing to redo, it calls skipToGroupEnd; otherwise it emits UI. Kind
 * 0 builds a padded modal surface with a remembered callback, launches an effect and renders the
 * content. Kind 1 shows a screen built from five values held by the state, and any other kind
 * shows the bottom-sheet buttons preview.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaAdapter implements Function3 {
    public final int kind;
    public final SuspendBlock2 state;

    public ComposeLambdaAdapter(SuspendBlock2 suspendBlock2, int kind) {
        this.kind = kind;
        this.state = suspendBlock2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SuspendBlock2 content = this.state;
        switch (this.kind) {
            case 0:
                SizeMetrics item = (SizeMetrics) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Bits 1-2 (mask 6) hold nothing about item yet, so the composer is asked, and 4
                // is recorded if item changed or 2 if it did not.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(item) ? 4 : 2;
                }
                // Mask 19 keeps bits 16, 2 and 1, and the value 18 means the body is skipped. For
                // example, flags 18 give 18 and skip, while flags 20 give 16 and run.
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    Modifier itemModifier = Preconditions3.applyItemScope(LayoutModifiers.bothFill, item);
                    ProvidableCompositionLocal style = ComposeHolder.LocalStyle;
                    composer.consume(style);
                    Modifier padding = PaddingModifiers.paddingSymmetric(itemModifier, 16.0f, 0.0f, 2);
                    composer.consume(style);
                    ContentSpacing contentPadding = new ContentSpacing(4.0f, 4.0f, 4.0f, 4.0f);
                    composer.consume(style);
                    ShapeSpec arrangement = new ShapeSpec(32.0f, true, new Logger4(5));
                    boolean contentChanged = composer.changed(content);
                    // Remembered slots are matched by position, so this value and the effect below
                    // must be read in this same order on every pass.
                    Object onContent = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // A new callback is made on the first pass, when the slot holds the empty
                    // marker, or whenever content changed, so the surface never keeps a callback
                    // for an older content.
                    if (contentChanged || onContent == empty) {
                        onContent = new ActionLambda(26, content);
                        composer.updateRememberedValue(onContent);
                    }
                    CommonUtils2.ModalSurface(padding, null, contentPadding, arrangement, null, null, false, null, (Function1) onContent, composer, 0, 490);
                    Object effect = composer.rememberedValue();
                    // This is made only when its slot is empty. It is not rebuilt when content
                    // changes.
                    if (effect == empty) {
                        effect = new FlowCollectorWrapper(2, 4, null);
                        composer.updateRememberedValue(effect);
                    }
                    // The key Unit.INSTANCE is a constant, so it never differs between
                    // recompositions.
                    AppContainer.launchEffect(composer, Unit.INSTANCE, (Function2) effect);
                    ComposeDirtier.render(null, content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ModifierExtensions Screen = (ModifierExtensions) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                // Mask 17 keeps bits 16 and 1, and the value 16 means skip. For example, flags 16
                // skip and flags 17 run. These bodies never ask the composer whether their first
                // argument changed.
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // All five values are read each time the body runs, so the screen gets their
                    // current contents.
                    ContentTypeResolver.showScreen(null, (Function2) content.contentValue.getValue(), (String) content.titleValue.getValue(), (List) content.itemsValue.getValue(), (Function2) content.actionsValue.getValue(), (Function3) content.footerValue.getValue(), composer2, 0, 1);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ComposeItem Items = (ComposeItem) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    CommonUtils.BottomSheetButtonsPreview(content, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
