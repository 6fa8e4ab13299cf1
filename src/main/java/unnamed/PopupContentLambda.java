/*
 * Composable popup body chosen by index. Index 0 emits one layout node. Its modifier carries the
 * properties function from LambdaHolder.noOpProperties and a PopupLayoutAction callback, plus a
 * shadowModifierWithOffset layer with alpha 0 while the popup layout cannot yet calculate its
 * position. The node then gets its measure policy, composition locals and key hash, and the
 * content held in OffsetState is composed inside it. Any other index provides
 * PopupAnimations.localFlag as true and composes an index-0 instance that uses the same popup
 * layout and content.
 */
package unnamed;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.window.PopupLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PopupContentLambda extends Lambda implements Function2 {
    /**
     * Read through getValue each time index 0 runs, so the composable run inside the node is
     * whatever the state holds at that composition.
     */
    public final OffsetState content;
    /**
     * 0 emits the node itself. Any other value runs the provider branch, which creates an index-0
     * instance in turn.
     */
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
                // The low two bits of the changed mask equal to 2 mean unchanged parameters, so
                // the composer may skip. Bit 0 is passed as the second argument to shouldExecute.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Only the first composition finds Composer.Empty and stores the properties
                    // function, so later passes reuse the same instance.
                    if (remembered == empty) {
                        remembered = LambdaHolder.noOpProperties;
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier semanticsModifier = ModifierClick.withProperties(Modifier.Companion, false, (Function1) remembered);
                    boolean changed = composer.changedInstance(this.popupLayout);
                    Object rememberedAction = composer.rememberedValue();
                    // A new PopupLayoutAction is built on first composition or when popupLayout is
                    // a different instance from last time; otherwise the remembered one is reused.
                    if (changed || rememberedAction == empty) {
                        rememberedAction = new PopupLayoutAction(this.popupLayout, 1);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    Modifier modifier = Density2.withCallback(semanticsModifier, (Function1) rememberedAction);
                    float alpha = 0.0f;
                    // Alpha is 1 once the layout can calculate its position and 0 before that.
                    // Only alpha 0 adds the extra modifier, so the popup's content is drawn at
                    // alpha 0 until its position can be calculated.
                    if (this.popupLayout.getCanCalculatePosition()) {
                        alpha = 1.0f;
                    }
                    if (alpha != 1.0f) {
                        modifier = AppUtils.shadowModifierWithOffset(modifier, alpha, 0.0f, null, 520187);
                    }
                    CompositionLocalKey localKey = PopupAnimations.localKey;
                    Function2 function2 = (Function2) this.content.getValue();
                    Object rememberedPolicy = composer.rememberedValue();
                    // Stored once on first composition; later passes read back the same
                    // MeasurePolicy object.
                    if (rememberedPolicy == empty) {
                        rememberedPolicy = ar.c;
                        composer.updateRememberedValue(rememberedPolicy);
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) rememberedPolicy;
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier resolvedModifier = ModifierLayout.resolve(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
                    // A null applier calls Cache2.failMissingApplier; if that call returns, throw
                    // null raises NullPointerException.
                    if (composer.getApplier() == null) {
                        Cache2.failMissingApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // While inserting, a new node is built through the ComposeUiNode constructor.
                    // Otherwise the existing node at this position is reused.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy, locals, key hash, the deactivated-node assertion and the
                    // modifier are handed to the node before any child is composed.
                    Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                    Helpers.rememberAndUpdate(composer, locals, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Helpers.rememberAndUpdate(composer, Integer.valueOf(hashCode), (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                    Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    Helpers.rememberAndUpdate(composer, resolvedModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
                    // The content composes as children of this node with a changed mask of 0, and
                    // endNode then closes the node.
                    function2.invoke(composer, 0);
                    composer.endNode();
                } else {
                    // Skipping keeps the group's earlier output as it was.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Composes a new index-0 lambda under a provider that sets localFlag to true.
                    // rememberComposableLambda with its fixed key keeps one lambda across
                    // recompositions of this group.
                    FilterBase2.provide(PopupAnimations.localFlag.withValue(Boolean.TRUE), ComposableLambdaKt.rememberComposableLambda(1022273628, true, new PopupContentLambda(this.popupLayout, this.content, 0), composer2, 54), composer2, 56);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
