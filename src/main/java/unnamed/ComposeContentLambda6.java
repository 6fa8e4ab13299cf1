/*
 * Packs six composable content bodies into one three-argument function. invoke picks a body by
 * caseId, then casts its first argument to that body's scope, its second to the Composer and its
 * third to the Integer change flags. It also reads three captured objects whose types differ per
 * case. Every case but 0 runs only when the flags and the composer allow, and otherwise skips its
 * group; case 0 always emits a layout node by hand. Callbacks built inside are kept in the
 * composer's remembered slots and rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda6 implements Function3 {
    /**
     * Selects the branch in invoke: 0 to 4 pick their own case, and 5 or any other value falls to
     * the footer branch.
     */
    public final int caseId;
    /**
     * The three captures are untyped and each case casts them to its own types. A constructor must
     * therefore put each value in the slot its case reads, or invoke throws ClassCastException.
     */
    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;

    /**
     * Stores obj in capturedA, obj2 in capturedC and obj3 in capturedB, not in parameter order.
     * For case 0 that is LocalColors, typography and tooltip text; for case 2 the list, the
     * Function2 and the OffsetState; for case 4 the ViewState6, the OffsetState and the Function1.
     */
    public ComposeContentLambda6(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.capturedA = obj;
        this.capturedC = obj2;
        this.capturedB = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.caseId;
        // The code treats this value from composer.rememberedValue() as an empty remembered slot. Each case
        // builds and stores its object with G() only on a match or when an input changed.
        Object composeEmpty = Composer.Companion.getEmpty();
        Modifier.Companion modifierDefaults = Modifier.Companion;
        Object capturedC = this.capturedC;
        Object capturedB = this.capturedB;
        Object capturedA = this.capturedA;
        switch (i) {
            case 0:
                LabelBoxScope labelBoxScope = (LabelBoxScope) obj;
                String tooltipText = (String) capturedB;
                x9h typography = (x9h) capturedC;
                LocalColors localColors = (LocalColors) capturedA;
                ((Integer) obj3).getClass();
                Composer composer = (Composer) obj2;
                labelBoxScope.getClass();
                long containerColor = localColors.containerColor;
                ComposeHolder.themeOf(composer).getClass();
                // The background uses the container colour with corners of 8, and the padding
                // below uses 12 and 4; all three values pass through scaleForDensity first.
                Modifier background = AppUtils.backgroundModifier(modifierDefaults, containerColor, AbstractListenableFuture1.roundedCorners(ReaderMenuItemsKt.scaleForDensity((float) 8.0d, composer)));
                ((SpacingValues) composer.consume(ComposeHolder.LocalStyle)).getClass();
                float horizontalPadding = ReaderMenuItemsKt.scaleForDensity((float) 12.0d, composer);
                ((SpacingValues) composer.consume(ComposeHolder.LocalStyle)).getClass();
                Modifier padded = PaddingModifiers.symmetricPadding(background, horizontalPadding, ReaderMenuItemsKt.scaleForDensity((float) 4.0d, composer));
                MeasurePolicy measurePolicy = ComposeLayouts.getMeasurePolicy(m79.w, false);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                ComposeUiNode.Companion.getClass();
                Function0 lazyDefaults = (Function0) ComposeUiNode.Companion.getConstructor();
                // Without an applier no node can be created, so the branch stops here before
                // touching the node tree.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                // startReusableNode and endNode bracket the node. createNode runs only while the
                // composer is inserting, and useNode takes up the existing node on recomposition,
                // before the measure policy, locals, key hash and modifier are applied.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(lazyDefaults);
                } else {
                    composer.useNode();
                }
                Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                Helpers.rememberAndUpdate(composer, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Helpers.rememberAndUpdate(composer, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                Helpers.rememberAndUpdate(composer, materialized, (Function2) ComposeUiNode.Companion.getSetModifier());
                // The semantics block has no inputs, so it is built once on first composition and
                // then reused from the remembered slot.
                Object semanticsBlock = composer.rememberedValue();
                if (semanticsBlock == composeEmpty) {
                    semanticsBlock = new UiEventFunction(26);
                    composer.updateRememberedValue(semanticsBlock);
                }
                TextComposables.text(tooltipText, ModifierClick.withSemantics(modifierDefaults, (Function1) semanticsBlock), localColors.contentColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, typography.m, composer, 0, 0, 131064);
                // Closes the node opened by startReusableNode; any early return between the two
                // would leave it open.
                composer.endNode();
                return Unit.INSTANCE;
            case 1:
                String title = (String) capturedB;
                ItemColors itemColors = (ItemColors) capturedA;
                SupportingTextProperties supportingTextProperties = (SupportingTextProperties) capturedC;
                k84 rowScope = (k84) obj;
                // These flags decide skipping below: (flags & 17) != 16 is false only when bit 4
                // is set and bit 0 is clear. For example, 16 gives false and lets the composer
                // skip, while 0 or 17 gives true.
                int rowFlags = ((Integer) obj3).intValue();
                Composer composer2 = (Composer) obj2;
                rowScope.getClass();
                if (composer2.shouldExecute((rowFlags & 17) != 16, rowFlags & 1)) {
                    Cache2.titleText(PaddingModifiers.paddingSymmetric(modifierDefaults, 0.0f, 6.0f, 1), title, new ColorSpec(itemColors.textColor), composer2, 6, 0);
                    // Supporting text is shown only when it exists and is not right-aligned. The
                    // empty group uses a different key from the filled one, so switching branches
                    // replaces the group and does not reuse stale slots.
                    if (supportingTextProperties == null || supportingTextProperties.isRightAligned) {
                        composer2.startReplaceGroup(-1405823725);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1405998627);
                        Cache2.subtitleText(null, supportingTextProperties.text, itemColors.secondaryTextColor, composer2, 0, 1);
                        composer2.endReplaceGroup();
                    }
                } else {
                    // Skipping still has to move the composer past this group so the slot table
                    // stays in step.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                List list = (List) capturedA;
                Function2 function2 = (Function2) capturedC;
                OffsetState offsetState = (OffsetState) capturedB;
                k84 listScope = (k84) obj;
                int listFlags = ((Integer) obj3).intValue();
                Composer composer3 = (Composer) obj2;
                listScope.getClass();
                if (composer3.shouldExecute((listFlags & 17) != 16, listFlags & 1)) {
                    Iterator it = list.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        // index turns negative only after passing Integer.MAX_VALUE items, and
                        // throwIndexOverflow reports that.
                        if (index < 0) {
                            CollectionUtils2.throwIndexOverflow();
                            throw null;
                        }
                        OptionItem option = (OptionItem) next;
                        // The non-short-circuit | makes all three changed() calls run on every
                        // pass. The click callback is rebuilt when the function, the position or
                        // the option differs from the last composition.
                        boolean optionChanged = composer3.changed(function2) | composer3.changed(index) | composer3.changed(option);
                        Object onClick = composer3.rememberedValue();
                        if (optionChanged || onClick == composeEmpty) {
                            onClick = new UiActionLambda2(function2, index, option, offsetState);
                            composer3.updateRememberedValue(onClick);
                        }
                        lp1.d(null, option, null, (Function0) onClick, composer3, 0);
                        // every row but the last is followed by a divider
                        if (index < list.size() - 1) {
                            // With three options, dividers are drawn after indices 0 and 1, and
                            // the last row gets only the empty group.
                            composer3.startReplaceGroup(-1579701378);
                            DataUtils.divider(null, null, composer3, 0, 3);
                            composer3.endReplaceGroup();
                        } else {
                            composer3.startReplaceGroup(-1579644679);
                            composer3.endReplaceGroup();
                        }
                        index = nextIndex;
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                String semanticsText = (String) capturedB;
                ItemColors buttonColors = (ItemColors) capturedA;
                String buttonText = (String) capturedC;
                ButtonContentScope buttonScope = (ButtonContentScope) obj;
                int buttonFlags = ((Integer) obj3).intValue();
                Composer composer4 = (Composer) obj2;
                buttonScope.getClass();
                if (composer4.shouldExecute((buttonFlags & 17) != 16, buttonFlags & 1)) {
                    // Only semanticsText feeds this remembered lambda, so a change in buttonText
                    // does not rebuild it. The button content is instead remembered as a
                    // composable lambda under key 1251532045.
                    boolean textChanged = composer4.changed(semanticsText);
                    Object buttonSemantics = composer4.rememberedValue();
                    if (textChanged || buttonSemantics == composeEmpty) {
                        buttonSemantics = new StringCaptureLambda(semanticsText, 10);
                        composer4.updateRememberedValue(buttonSemantics);
                    }
                    LifecycleOwnerScopeKt.button(ModifierClick.withMergedSemantics(modifierDefaults, false, (Function1) buttonSemantics), buttonColors.backgroundColor, buttonColors.textColor, ComposableLambdaKt.rememberComposableLambda(1251532045, true, new TextContentLambda(buttonText, 1), composer4, 54), composer4, 3072);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                SizeMetrics sizeMetrics = (SizeMetrics) obj;
                ViewState6 viewState6 = (ViewState6) capturedA;
                OffsetState offsetState2 = (OffsetState) capturedC;
                Function1 function1 = (Function1) capturedB;
                int metricsFlags = ((Integer) obj3).intValue();
                Composer composer5 = (Composer) obj2;
                sizeMetrics.getClass();
                // When bits 1 and 2 are both clear, the caller has not reported whether
                // sizeMetrics changed, so it is checked here: 4 is added if it changed, otherwise
                // 2. For example, flags 16 with unchanged metrics become 18, and 18 & 19 == 18
                // lets the composer skip; flags 16 with changed metrics become 20 and the body
                // runs.
                if ((metricsFlags & 6) == 0) {
                    metricsFlags |= composer5.changed(sizeMetrics) ? 4 : 2;
                }
                if (composer5.shouldExecute((metricsFlags & 19) != 18, metricsFlags & 1)) {
                    Modifier metricsModifier = Preconditions3.paddingMetrics(modifierDefaults, sizeMetrics);
                    // The action callback captures all three values, so a change in any of them
                    // builds a new SwitchLambda3.
                    boolean stateChanged = composer5.changed(viewState6) | composer5.changed(offsetState2) | composer5.changed(function1);
                    Object onAction = composer5.rememberedValue();
                    if (stateChanged || onAction == composeEmpty) {
                        onAction = new SwitchLambda3(viewState6, offsetState2, function1, 21);
                        composer5.updateRememberedValue(onAction);
                    }
                    CommonUtils2.ModalSurface(metricsModifier, null, null, null, null, null, false, null, (Function1) onAction, composer5, 0, 510);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Reached for caseId 5. The captured modifier, not the default one, receives the
                // title padding, and the subtitle appears only when it is non-null.
                Modifier modifier = (Modifier) capturedA;
                String footerTitle = (String) capturedB;
                String footerSubtitle = (String) capturedC;
                k84 footerScope = (k84) obj;
                int footerFlags = ((Integer) obj3).intValue();
                Composer composer6 = (Composer) obj2;
                footerScope.getClass();
                if (composer6.shouldExecute((footerFlags & 17) != 16, footerFlags & 1)) {
                    Cache2.titleText(PaddingModifiers.paddingSymmetric(modifier, 0.0f, 6.0f, 1), footerTitle, null, composer6, 0, 4);
                    if (footerSubtitle != null) {
                        composer6.startReplaceGroup(-892017891);
                        Cache2.subtitleText(null, footerSubtitle, null, composer6, 0, 5);
                        composer6.endReplaceGroup();
                    } else {
                        composer6.startReplaceGroup(-892017892);
                        composer6.endReplaceGroup();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets caseId 5, which invoke handles in its default footer branch.
     */
    public ComposeContentLambda6(Modifier modifier, String str, String str2) {
        this.caseId = 5;
        this.capturedA = modifier;
        this.capturedB = str;
        this.capturedC = str2;
    }

    /**
     * Used by cases 1 and 3, which read the string from capturedB, the ItemColors from capturedA,
     * and the supporting text or button text from capturedC.
     */
    public ComposeContentLambda6(String str, ItemColors itemColors, Object obj, int i) {
        this.caseId = i;
        this.capturedB = str;
        this.capturedA = itemColors;
        this.capturedC = obj;
    }
}
