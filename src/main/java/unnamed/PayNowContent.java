/*
 * Renders one of two composable pieces of a pay-now screen from a PayNowState and an onAction
 * callback, and the constructor used fixes which one. Branch 0 builds a full-width box holding a
 * bottom-arranged column. That column holds a header and a padded inner column with the pay
 * button, a billing line and a footnote, and while loading a half-transparent scrim overlay is
 * added. Branch 1 builds a box with a clickable handle row, a close icon button and, while
 * loading, a scrim container. Each layout node is emitted by hand: start a reusable node, create
 * or reuse it, push its measure policy, locals, key hash and modifier, then end it.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PayNowContent implements Function2 {
    /**
     * 0 selects the main body with the pay button. Any other value, which in practice is 1 from
     * the second constructor, selects the handle-and-close layout through the default case.
     */
    public final int branch;
    public final PayNowState state;
    public final Function1 onAction;

    /**
     * Argument order alone picks the branch. This order gives 0, and the other constructor takes
     * the same two values reversed and gives 1.
     */
    public PayNowContent(PayNowState payNowState, Function1 function1) {
        this.branch = 0;
        this.state = payNowState;
        this.onAction = function1;
    }

    public PayNowContent(Function1 function1, PayNowState payNowState) {
        this.branch = 1;
        this.onAction = function1;
        this.state = payNowState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every composer.rememberedValue() result below is compared against this marker. A stored value is
        // replaced when it equals the marker, or, for callbacks that capture onAction, when
        // composer.R reports that onAction changed.
        Object empty = Composer.Companion.getEmpty();
        Function1 function1 = this.onAction;
        switch (this.branch) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second argument is false only when the low two bits of the flag equal 2. For
                // example, 2 and 6 give false, while 0, 1 and 3 give true. When the check fails,
                // the whole body is replaced by composer.skipToGroupEnd().
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // This horizontal-fill modifier is shared by the outer box, the outer column,
                    // the header, the base of the inner column's padding and the pay button.
                    Modifier fillModifier = LayoutModifiers.horizontalFill;
                    MeasurePolicy measurePolicy = ComposeLayouts.getMeasurePolicy(Alignments.rootAlignment, false);
                    // The composite key hash is read again before each node, because each node
                    // sits at a different point in the composition. Long.hashCode folds the long
                    // into an int.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                    ComposeUiNode.Companion.getClass();
                    // One node constructor and one set of setters, looked up once here, serve all
                    // four nodes in this branch.
                    Function0 constructor = (Function0) ComposeUiNode.Companion.getConstructor();
                    // Emitting a node needs an applier. invalidApplier reports that it is missing,
                    // and throw null ends this path in case it returns.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // While inserting, a new node is created from the constructor. On
                    // recomposition the existing node is reused, and the calls that follow push
                    // only values that changed.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
                    // The setter calls run in a fixed order: measure policy, resolved locals, key
                    // hash, deactivation assertion, then modifier. Every node in both branches
                    // repeats this order.
                    Helpers.rememberAndUpdate(composer, measurePolicy, setMeasurePolicy);
                    Function2 setLocalMap = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Helpers.rememberAndUpdate(composer, localsMap, setLocalMap);
                    Integer keyHash = hashCode;
                    Function2 setKeyHash = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
                    Helpers.rememberAndUpdate(composer, keyHash, setKeyHash);
                    Function1 keyHashUpdater = (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                    Helpers.rememberCallback(composer, keyHashUpdater);
                    Function2 setModifier = (Function2) ComposeUiNode.Companion.getSetModifier();
                    Helpers.rememberAndUpdate(composer, materializeModifier, setModifier);
                    // The outer column stacks its children toward the bottom and centers them
                    // horizontally.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getBottom(), Alignment.Companion.getCenterHorizontally(), composer, 0);
                    int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localsMap1 = composer.getCurrentCompositionLocalMap();
                    Modifier materializeModifier1 = ComposedModifierKt.materializeModifier(composer, fillModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Helpers.rememberAndUpdate(composer, columnPolicy, setMeasurePolicy);
                    Helpers.rememberAndUpdate(composer, localsMap1, setLocalMap);
                    Helpers.rememberAndUpdate(composer, hashCode1, setKeyHash); Helpers.rememberCallback(composer, keyHashUpdater);
                    Helpers.rememberAndUpdate(composer, materializeModifier1, setModifier);
                    PayNowState payNowState = this.state;
                    // The header is the outer column's first child and comes before the padded
                    // inner column that holds the controls.
                    ComposeAppUtils.PayNowBodyHeader(payNowState, fillModifier, composer, 48);
                    ProvidableCompositionLocal localSpacing = SpacingLocals.localSpacing;
                    ((Space6) composer.consume(localSpacing)).getClass();
                    // The inner column's modifier is built in two steps from fillModifier:
                    // paddingSymmetric with 24 and 0, then padding whose only nonzero float is 24.
                    // The LocalSpacing lookups around these calls are only null-checked.
                    Modifier modifierPaddingHorizontal = PaddingModifiers.paddingSymmetric(fillModifier, 24.0F, 0.0F, 2);
                    ((Space6) composer.consume(localSpacing)).getClass();
                    Modifier modifierPadding = PaddingModifiers.padding(modifierPaddingHorizontal, 0.0F, 0.0F, 0.0F, 24.0F, 7);
                    HorizontalAlign horizontalAlign = Alignments.horizontalAlignment;
                    ((Space6) composer.consume(localSpacing)).getClass();
                    // The inner column uses an ArrangementSpec of 12 together with the shared
                    // horizontal alignment.
                    MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(new ArrangementSpec(12.0F, true, new Logger4(5)), horizontalAlign, composer, 48);
                    int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localsMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(composer, modifierPadding);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Helpers.rememberAndUpdate(composer, columnPolicy2, setMeasurePolicy);
                    Helpers.rememberAndUpdate(composer, localsMap2, setLocalMap);
                    Helpers.rememberAndUpdate(composer, hashCode2, setKeyHash); Helpers.rememberCallback(composer, keyHashUpdater);
                    Helpers.rememberAndUpdate(composer, materializeModifier2, setModifier);
                    // The button label comes from the pay_now_cta_button resource. !isLoading is
                    // passed in, so the button properties change whenever the loading flag
                    // changes.
                    ButtonProperties buttonProperties = new ButtonProperties(StringResources_androidKt.stringResource(com.solvirel.app.reader0.R.string.pay_now_cta_button, composer, 0), FilledLargeStyle.FILLED_LARGE,
                            null, !payNowState.isLoading, false, false, 108);
                    ProvidableCompositionLocal localTypography = ThemeProvider.localTypography;
                    // Starts from the theme's titleMedium style and copies it with one field set
                    // from ViewAlphaHelper.packInt(18).
                    TextStyleSpec titleStyle = TextStyleSpec.copyWith(((TypographySet) composer.consume(localTypography)).titleMedium, 0L, ViewAlphaHelper.packInt(18), null, null, 0L, 0L, null, 16777213);
                    // The pay action is ActionLambda tag 7 wrapped around onAction. When
                    // recomposition brings the same callback, NumberRangeField receives the same
                    // Function0 instance as before.
                    boolean zChanged = composer.changed(function1);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == empty) {
                        objRememberedValue = new ActionLambda(function1, 7);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // NumberRangeField receives the button properties, the title style and the
                    // remembered pay action.
                    GeneralUtils.NumberRangeField(fillModifier, null, buttonProperties, titleStyle, (Function0) objRememberedValue, composer, 6, 2);
                    // The billing line fills the pay_now_billing_today string with
                    // state.billingDate as its single argument.
                    String billingText = StringResources_androidKt.stringResource(com.solvirel.app.reader0.R.string.pay_now_billing_today, new Object[]{payNowState.billingDate}, composer, 0);
                    TextStyleSpec textStyle = ((TypographySet) composer.consume(localTypography)).bodyMedium;
                    // The billing text uses bodyMedium from the same typography local, and
                    // ColorPalette.textColor.
                    TextComposables.Text(billingText, null, ColorPalette.textColor, 0L, null, 0L, null, new TextOverflowSpec(3), 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 130042);
                    ((Space6) composer.consume(localSpacing)).getClass();
                    // The footnote's modifier starts from the base modifier, not fillModifier,
                    // with 12 as its only nonzero padding.
                    Modifier modifierPadding2 = PaddingModifiers.padding(SizableModifier.base, 0.0F, 12.0F, 0.0F, 0.0F, 13);
                    boolean zChanged2 = composer.changed(function1);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == empty) {
                        objRememberedValue2 = new ActionLambda(function1, 8);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    // The footnote gets three separate callbacks, ActionLambda tags 8, 9 and 10,
                    // each remembered in its own slot. The order of these rememberedValue calls
                    // must stay the same between compositions, or slots would be read back into
                    // the wrong callback.
                    Function0 function0 = (Function0) objRememberedValue2;
                    boolean zChanged3 = composer.changed(function1);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (zChanged3 || objRememberedValue3 == empty) {
                        objRememberedValue3 = new ActionLambda(function1, 9);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 function02 = (Function0) objRememberedValue3;
                    boolean zChanged4 = composer.changed(function1);
                    Object objRememberedValue4 = composer.rememberedValue();
                    if (zChanged4 || objRememberedValue4 == empty) {
                        objRememberedValue4 = new ActionLambda(function1, 10);
                        composer.updateRememberedValue(objRememberedValue4);
                    }
                    ComposeAppUtils.PayNowFootnote(payNowState, modifierPadding2, function0, function02, (Function0) objRememberedValue4, composer, 0);
                    // The first endNode closes the inner padded column and the second closes the
                    // outer column. The outer box stays open, so the loading overlay becomes its
                    // second child.
                    composer.endNode();
                    composer.endNode();
                    // The overlay sits inside a replace group with its own key, and the
                    // non-loading case opens an empty group under a different key. A change in
                    // isLoading therefore swaps the group's content and does not misalign the
                    // slots that follow.
                    if (payNowState.isLoading) {
                        composer.startReplaceGroup(-1407895468);
                        // The scrim background is scrimColor at alpha 0.5, with
                        // CommonUtils2.defaultCache as its third argument.
                        Modifier modifierBackground = AppUtils.backgroundModifier(ModifierFactory.create(), ColorSpec.withAlpha(0.5F, ColorPalette.scrimColor), CommonUtils2.defaultCache);
                        Object objRememberedValue5 = composer.rememberedValue();
                        // Reuses the stored ColorScheme2 when one is present, and on first
                        // composition takes the one from StringBuilderUtils.createRememberedValue.
                        ColorScheme2 colorScheme2 = (ColorScheme2) (objRememberedValue5 == empty ? StringBuilderUtils.createRememberedValue(composer) : objRememberedValue5);
                        Object objRememberedValue6 = composer.rememberedValue();
                        // The overlay's click handler is built from a constant alone, so it is
                        // stored once and never replaced.
                        if (objRememberedValue6 == empty) {
                            objRememberedValue6 = new LazyServiceFactory(25);
                            composer.updateRememberedValue(objRememberedValue6);
                        }
                        // The scrim background is made clickable with the remembered ColorScheme2
                        // and handler.
                        Modifier modifierClickable = ClickableKt.a(modifierBackground, colorScheme2, null, false, null, (Function0) objRememberedValue6, 28);
                        // The overlay box uses overlayAlignment for its own child, a single
                        // Divider.
                        MeasurePolicy measurePolicy2 = ComposeLayouts.getMeasurePolicy(Alignments.overlayAlignment, false);
                        int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localsMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier materializeModifier3 = ComposedModifierKt.materializeModifier(composer, modifierClickable);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Helpers.rememberAndUpdate(composer, measurePolicy2, setMeasurePolicy);
                        Helpers.rememberAndUpdate(composer, localsMap3, setLocalMap);
                        Helpers.rememberAndUpdate(composer, hashCode3, setKeyHash); Helpers.rememberCallback(composer, keyHashUpdater);
                        Helpers.rememberAndUpdate(composer, materializeModifier3, setModifier);
                        AppHelpers3Composables.Divider(null, composer, 0);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1407232378);
                        composer.endReplaceGroup();
                    }
                    // Closes the outer box opened first in this branch.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Same flag test as branch 0. On failure the body is replaced by composer2.skipToGroupEnd().
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Branch 1 opens a single box, and everything emitted after it, up to the
                    // final endNode, is its child.
                    Modifier fillModifier2 = LayoutModifiers.horizontalFill;
                    MeasurePolicy measurePolicy3 = ComposeLayouts.getMeasurePolicy(Alignments.rootAlignment, false);
                    int hashCode4 = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap localsMap4 = composer2.getCurrentCompositionLocalMap();
                    Modifier materializeModifier4 = ComposedModifierKt.materializeModifier(composer2, fillModifier2);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor2 = (Function0) ComposeUiNode.Companion.getConstructor();
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor2);
                    } else {
                        composer2.useNode();
                    }
                    Helpers.rememberAndUpdate(composer2, measurePolicy3, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                    Helpers.rememberAndUpdate(composer2, localsMap4, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Helpers.rememberAndUpdate(composer2, hashCode4, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                    Helpers.rememberCallback(composer2, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    Helpers.rememberAndUpdate(composer2, materializeModifier4, (Function2) ComposeUiNode.Companion.getSetModifier());
                    RowLayout rowLayout = RowLayout.instance;
                    BoxAlign handleAlign = Alignments.handleAlignment;
                    SizableModifier base = SizableModifier.base;
                    // The handle row is aligned with handleAlignment on the base modifier and made
                    // clickable with a ClasspathFilter(15) handler. That handler does not depend
                    // on onAction, so it is remembered once.
                    Modifier modifierAligned = ModifierFactory.align(base, handleAlign);
                    Object objRememberedValue7 = composer2.rememberedValue();
                    if (objRememberedValue7 == empty) {
                        objRememberedValue7 = new ClasspathFilter(15);
                        composer2.updateRememberedValue(objRememberedValue7);
                    }
                    rowLayout.Row(ModifierClick.clickable(modifierAligned, (Function1) objRememberedValue7), 0.0F, 0.0F, null, 0L, composer2, 196608, 30);
                    Modifier modifierAligned2 = ModifierFactory.align(base, Alignments.closeAlignment);
                    ProvidableCompositionLocal localSpacing2 = SpacingLocals.localSpacing;
                    ((Space6) composer2.consume(localSpacing2)).getClass();
                    ((Space6) composer2.consume(localSpacing2)).getClass();
                    // The close button is aligned with closeAlignment and padded with 24 and 12 in
                    // its second and third floats. The two LocalSpacing lookups are only
                    // null-checked.
                    Modifier modifierPadding3 = PaddingModifiers.padding(modifierAligned2, 0.0F, 24.0F, 12.0F, 0.0F, 9);
                    IconButtonProperties iconButtonProperties = new IconButtonProperties(IconButtonKinds.iconOnly, com.solvirel.app.reader0.R.drawable.close_16, null, null, false, 52);
                    // The close action is ActionLambda tag 11 around onAction, rebuilt under the
                    // same rule as the pay action in branch 0.
                    boolean zChanged5 = composer2.changed(function1);
                    Object objRememberedValue8 = composer2.rememberedValue();
                    if (zChanged5 || objRememberedValue8 == empty) {
                        objRememberedValue8 = new ActionLambda(function1, 11);
                        composer2.updateRememberedValue(objRememberedValue8);
                    }
                    // renderStatusChip receives the padded modifier, the icon-only properties with
                    // the close_16 drawable, and the remembered close action.
                    UiHelpers.renderStatusChip(modifierPadding3, null, iconButtonProperties, (Function0) objRememberedValue8, composer2, 0, 2);
                    // Uses the same pattern of paired replace groups as branch 0, with its own
                    // keys. Here the scrim is a Container with handler tag 26 and holds no
                    // Divider.
                    if (this.state.isLoading) {
                        composer2.startReplaceGroup(-1370249919);
                        Modifier modifierBackground2 = AppUtils.backgroundModifier(ModifierFactory.create(), ColorSpec.withAlpha(0.5F, ColorPalette.scrimColor), CommonUtils2.defaultCache);
                        Object objRememberedValue9 = composer2.rememberedValue();
                        ColorScheme2 colorScheme22 = (ColorScheme2) (objRememberedValue9 == empty ? StringBuilderUtils.createRememberedValue(composer2) : objRememberedValue9);
                        Object objRememberedValue10 = composer2.rememberedValue();
                        if (objRememberedValue10 == empty) {
                            objRememberedValue10 = new LazyServiceFactory(26);
                            composer2.updateRememberedValue(objRememberedValue10);
                        }
                        ComposeLayouts.Container(ClickableKt.a(modifierBackground2, colorScheme22, null, false, null, (Function0) objRememberedValue10, 28), composer2, 0);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1369718486);
                        composer2.endReplaceGroup();
                    }
                    // Closes the box that holds the handle row, the close button and, while
                    // loading, the scrim.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
