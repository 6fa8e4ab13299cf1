package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.window.PopupLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two composable bodies selected by index. Index 0 lays out the popup content. Any other index
 * provides the local flag and then composes an index-0 instance.
 */
public final class PopupContentLambda extends Lambda implements Function2 {
    public final OffsetState content;
    public final int index;
    public final PopupLayout popupLayout;

    public PopupContentLambda(PopupLayout popupLayout, OffsetState offsetState, int i) {
        super(2);
        this.index = i;
        this.popupLayout = popupLayout;
        this.content = offsetState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Passes bit 0 of the changed mask, and whether bits 0 and 1 differ from 2. When
                // the call returns false, the else branch runs instead of the body.
                if (composer.D(intValue & 1, (intValue & 3) != 2)) {
                    Object remembered = composer.f();
                    ComposeEmpty empty = Defaults9.empty;
                    // empty marks a slot never written, so the properties function is stored once
                    // and reused.
                    if (remembered == empty) {
                        remembered = LambdaHolder.noOpProperties;
                        composer.G(remembered);
                    }
                    Modifier semanticsModifier = ModifierClick.withProperties(ModifierDefaults.base, false, (Function1) remembered);
                    boolean changed = composer.k(this.popupLayout);
                    Object rememberedAction = composer.f();
                    // Rebuilt when popupLayout changes or on first composition, so the action
                    // always refers to the current layout.
                    if (changed || rememberedAction == empty) {
                        rememberedAction = new PopupLayoutAction(this.popupLayout, 1);
                        composer.G(rememberedAction);
                    }
                    Modifier modifier = Density2.withCallback(semanticsModifier, (Function1) rememberedAction);
                    // alpha stays 0 until the position can be calculated, so the content is not
                    // shown before its place is known.
                    float alpha = 0.0f;
                    if (this.popupLayout.getCanCalculatePosition()) {
                        alpha = 1.0f;
                    }
                    // Only the invisible case adds the shadow modifier; at alpha 1 the chain is
                    // left unchanged.
                    if (alpha != 1.0f) {
                        modifier = AppUtils.shadowModifierWithOffset(modifier, alpha, 0.0f, null, 520187);
                    }
                    CompositionLocalKey localKey = PopupAnimations.localKey;
                    Function2 function2 = (Function2) this.content.getValue();
                    Object rememberedPolicy = composer.f();
                    if (rememberedPolicy == empty) {
                        rememberedPolicy = ar.c;
                        composer.G(rememberedPolicy);
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) rememberedPolicy;
                    int hashCode = Long.hashCode(composer.w());
                    LayoutNode2 locals = composer.A();
                    Modifier resolvedModifier = ModifierLayout.resolve(composer, modifier);
                    ModifierSetter.DEFAULT_MODIFIER.getClass();
                    NodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
                    if (composer.q() == null) {
                        Cache2.failMissingApplier();
                        throw null;
                    }
                    composer.o();
                    if (composer.l()) {
                        composer.s(nodeFactory);
                    } else {
                        composer.C();
                    }
                    // Node properties are set before the content is invoked, so the children
                    // compose into a configured node.
                    Helpers.set(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
                    Helpers.set(composer, locals, ComposeNodeSetters.setLocals);
                    Helpers.set(composer, Integer.valueOf(hashCode), ComposeNodeSetters.setKeyHash);
                    Helpers.update(composer, ComposeNodeSetters.finishUpdate);
                    Helpers.set(composer, resolvedModifier, ComposeNodeSetters.setModifier);
                    function2.invoke(composer, 0);
                    composer.P();
                } else {
                    composer.v();
                }
                return Unit.a;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.D(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Sets localFlag to true for a nested index-0 body built with the same
                    // popupLayout and content.
                    FilterBase2.provide(PopupAnimations.localFlag.withValue(Boolean.TRUE), ComposableLambdaKt.b(1022273628, new PopupContentLambda(this.popupLayout, this.content, 0), composer2), composer2, 56);
                } else {
                    composer2.v();
                }
                return Unit.a;
        }
    }
}
