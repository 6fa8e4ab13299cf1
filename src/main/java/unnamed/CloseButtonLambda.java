/*
 * Builds, as a Compose lambda over a Composer and a changed-flags int, a rollover body with a
 * close button added after it. Variant 0 emits one layout node with the horizontalFill modifier,
 * composes the body inside it, then adds an icon button whose click runs the close callback.
 * Variant 1 only calls the body again with the same state and callback. Both variants read the
 * same two fields and return Unit.
 */
package unnamed;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CloseButtonLambda implements Function2 {

    // 0: content with the close button, 1: recomposition of the body
    public final int variant;
    public final UnlockRolloverViewState e;
    /**
     * Close callback, passed to the body and, in variant 0, also wrapped in a remembered click
     * lambda for the button.
     */
    public final Function1 p;

    public CloseButtonLambda(UnlockRolloverViewState state, Function1 onCloseClick) {
        variant = 0;
        e = state;
        p = onCloseClick;
    }

    /**
     * The int argument only selects variant 1; its value is ignored.
     */
    public CloseButtonLambda(UnlockRolloverViewState state, Function1 onCloseClick, int unused) {
        variant = 1;
        e = state;
        p = onCloseClick;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Runs the content when the low two bits of changed are not 2 or the composer is
                // not skipping; otherwise skipToGroupEnd keeps the UI emitted last time.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier fillModifier = LayoutModifiers.horizontalFill;
                    MeasurePolicy measurePolicy = ComposeLayouts.getMeasurePolicy(Alignments.defaultAlignment, false);
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier layoutModifier = ModifierLayout.createLayoutModifier(composer, fillModifier);
                    Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
                    // Emitting a node needs an applier; without one the invalid-applier helper is
                    // called and the throw ends the branch.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // On first composition a node is created from the factory; on recomposition
                    // the existing node is reused instead.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Each value is paired with the node setter it feeds: measure policy,
                    // composition locals, key hash, then the modifier.
                    Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                    Helpers.rememberAndUpdate(composer, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Helpers.rememberAndUpdate(composer, compositeKeyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                    Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    Helpers.rememberAndUpdate(composer, layoutModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
                    // Emitted between startReusableNode and endNode, so the body and the button
                    // below become children of this node, with the button after the body.
                    MiscUtils.UnlockRolloverBody(e, p, composer, 0);
                    BoxAlignment cornerAlignment = Alignments.cornerAlignment;
                    // The button is placed with cornerAlignment and then padded by 12 inside that
                    // placement.
                    Modifier alignedModifier = AlignModifiers.align(Modifier.Companion, cornerAlignment);
                    composer.consume(ComposeHolder.LocalStyle);
                    Modifier paddedModifier = PaddingModifiers.padding(alignedModifier, 12.0F);
                    String description = StringResources_androidKt.stringResource(com.solvirel.app.reader0.R.string.unlock_rollover_close_button_description, composer, 0);
                    IconButtonProperties iconProperties = new IconButtonProperties(IconButtonType.DEFAULT,
                            com.solvirel.app.reader0.R.drawable.close_16, null, description, false, 52);
                    // The click lambda is kept across recompositions and rebuilt only when p
                    // changes or nothing is stored yet, so the button gets a stable callback.
                    boolean callbackChanged = composer.changed(p);
                    Object onClick = composer.rememberedValue();
                    if (callbackChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ClickLambda(p, 6);
                        composer.updateRememberedValue(onClick);
                    }
                    UiHelpers.renderStatusChip(paddedModifier, null, iconProperties, (Function0) onClick, composer, 0, 2);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // Ignores changedArg and calls the body with the flags from updateChangedFlags(1)
                // instead.
                MiscUtils.UnlockRolloverBody(e, p, composer, RecomposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
