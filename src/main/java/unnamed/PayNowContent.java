package unnamed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body with two layouts chosen by the constructor used: (state, onAction) builds the
 * pay-now content, (onAction, state) builds the top bar with a handle and a close button. Any
 * branch value other than 0 runs the second layout.
 */
public final class PayNowContent implements Function2 {
    public final int branch;
    public final PayNowState state;
    public final Function1 onAction;

    /**
     * This argument order alone selects branch 0.
     */
    public PayNowContent(PayNowState payNowState, Function1 function1) {
        this.branch = 0;
        this.state = payNowState;
        this.onAction = function1;
    }

    /**
     * This argument order alone selects branch 1.
     */
    public PayNowContent(Function1 function1, PayNowState payNowState) {
        this.branch = 1;
        this.onAction = function1;
        this.state = payNowState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every composer.f() result below is compared against this marker. A stored value is
        // replaced when it equals the marker, or, for callbacks that capture onAction, when
        // composer.R reports that onAction changed.
        ComposeEmpty empty = Defaults9.empty;
        Function1 function1 = this.onAction;
        switch (this.branch) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second argument is false only when the low two bits of the flag equal 2. For
                // example, 2 and 6 give false, while 0, 1 and 3 give true. When the check fails,
                // the whole body is replaced by composer.v().
                if (composer.D(intValue & 1, (intValue & 3) != 2)) {
                    FillModifier fillModifier = LayoutModifiers.horizontalFill;
                    MeasurePolicy measurePolicy = ComposeLayouts.getMeasurePolicy(Alignments.rootAlignment, false);
                    // Long.hashCode folds the 64-bit value into 32 bits by XOR-ing the high and
                    // low halves. For example, 0x0000000100000002 gives 1 ^ 2 = 3.
                    int hashCode = Long.hashCode(composer.w());
                    LocalsMap localsMap = composer.A();
                    Modifier materializeModifier = ModifierLayout.materializeModifier(composer, fillModifier);
                    UiNodes.companion.getClass();
                    NodeConstructor constructor = ComposeNodeSetters.constructor;
                    // Every node block starts with this check. Because of the throw null, nothing
                    // after it runs on this path even if invalidApplier returns normally.
                    if (composer.q() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.o();
                    // One path creates the node with the shared constructor and the other does
                    // not. The setters below run on both paths.
                    if (composer.l()) {
                        composer.s(constructor);
                    } else {
                        composer.C();
                    }
                    // Every node in this class applies its setters in the same order: measure
                    // policy, locals, key hash with its updater, then modifier.
                    NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                    Helpers.rememberAndUpdate(composer, measurePolicy, setMeasurePolicy);
                    NodeSetter setLocalMap = ComposeNodeSetters.setLocalMap;
                    Helpers.rememberAndUpdate(composer, localsMap, setLocalMap);
                    Integer keyHash = hashCode;
                    NodeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
                    Helpers.rememberAndUpdate(composer, keyHash, setKeyHash);
                    NodeUpdater keyHashUpdater = ComposeNodeSetters.keyHashUpdater;
                    Helpers.rememberCallback(composer, keyHashUpdater);
                    NodeSetter setModifier = ComposeNodeSetters.setModifier;
                    Helpers.rememberAndUpdate(composer, materializeModifier, setModifier);
                    // Inner column is aligned bottom-center inside the full-width root.
                    ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(ColumnArrangement.bottom, Alignments.bottomCenter, composer, 0);
                    int hashCode1 = Long.hashCode(composer.w());
                    LocalsMap localsMap1 = composer.A();
                    Modifier materializeModifier1 = ModifierLayout.materializeModifier(composer, fillModifier);
                    if (composer.q() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.o();
                    if (composer.l()) {
                        composer.s(constructor);
                    } else {
                        composer.C();
                    }
                    Helpers.rememberAndUpdate(composer, columnPolicy, setMeasurePolicy);
                    Helpers.rememberAndUpdate(composer, localsMap1, setLocalMap);
                    StringBuilderUtils.updateKeyHash(hashCode1, composer, setKeyHash, composer, keyHashUpdater);
                    Helpers.rememberAndUpdate(composer, materializeModifier1, setModifier);
                    PayNowState payNowState = this.state;
                    // Header comes first, then the padded column holding the button, the billing
                    // line and the footnote.
                    ComposeAppUtils.PayNowBodyHeader(payNowState, fillModifier, composer, 48);
                    // The spacing local is only null-checked here. The 24 and 12 values used below
                    // are literals, so theme spacing does not change them.
                    NullableStateFactory localSpacing = SpacingLocals.localSpacing;
                    ((Space6) composer.J(localSpacing)).getClass();
                    Modifier modifierPaddingHorizontal = Preconditions3.paddingHorizontal(fillModifier, 24.0F, 0.0F, 2);
                    ((Space6) composer.J(localSpacing)).getClass();
                    Modifier modifierPadding = Preconditions3.padding(modifierPaddingHorizontal, 0.0F, 0.0F, 0.0F, 24.0F, 7);
                    HorizontalAlign horizontalAlign = Alignments.horizontalAlignment;
                    ((Space6) composer.J(localSpacing)).getClass();
                    // 12 is the gap between the button, the billing line and the footnote.
                    ColumnPolicy columnPolicy2 = ColumnLayouts.columnMeasurePolicy(new ArrangementSpec(12.0F, true, new Logger4(5)), horizontalAlign, composer, 48);
                    int hashCode2 = Long.hashCode(composer.w());
                    LocalsMap localsMap2 = composer.A();
                    Modifier materializeModifier2 = ModifierLayout.materializeModifier(composer, modifierPadding);
                    if (composer.q() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.o();
                    if (composer.l()) {
                        composer.s(constructor);
                    } else {
                        composer.C();
                    }
                    Helpers.rememberAndUpdate(composer, columnPolicy2, setMeasurePolicy);
                    Helpers.rememberAndUpdate(composer, localsMap2, setLocalMap);
                    StringBuilderUtils.updateKeyHash(hashCode2, composer, setKeyHash, composer, keyHashUpdater);
                    Helpers.rememberAndUpdate(composer, materializeModifier2, setModifier);
                    // The button is disabled whenever payNowState.isLoading is true, which is the
                    // same condition that adds the overlay below.
                    ButtonProperties buttonProperties = new ButtonProperties(StringResources.getString(com.solvirel.app.reader0.R.string.pay_now_cta_button, composer), FilledLargeStyle.FILLED_LARGE,
                            null, !payNowState.isLoading, false, false, 108);
                    NullableStateFactory localTypography = ThemeProvider.localTypography;
                    TextStyleSpec titleStyle = TextStyleSpec.copyWith(((TypographySet) composer.J(localTypography)).titleMedium, 0L, ViewAlphaHelper.packInt(18), null, null, 0L, 0L, null, 16777213);
                    // A new callback is built only on a change or the empty marker. Otherwise the
                    // stored Function0 instance is handed over again on each run.
                    boolean zChanged = composer.R(function1);
                    Object objRememberedValue = composer.f();
                    if (zChanged || objRememberedValue == empty) {
                        objRememberedValue = new ActionLambda(function1, 7);
                        composer.G(objRememberedValue);
                    }
                    GeneralUtils.NumberRangeField(fillModifier, null, buttonProperties, titleStyle, (Function0) objRememberedValue, composer, 6, 2);
                    // billingDate is the only format argument passed to pay_now_billing_today.
                    String billingText = StringResources.getFormattedString(com.solvirel.app.reader0.R.string.pay_now_billing_today, new Object[]{payNowState.billingDate},
                            composer);
                    TextStyleSpec textStyle = ((TypographySet) composer.J(localTypography)).bodyMedium;
                    TextComposables.Text(billingText, null, ColorPalette.textColor, 0L, null, 0L, null, new TextOverflowSpec(3), 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 130042);
                    ((Space6) composer.J(localSpacing)).getClass();
                    Modifier modifierPadding2 = Preconditions3.padding(SizableModifier.base, 0.0F, 12.0F, 0.0F, 0.0F, 13);
                    // The three footnote callbacks pass codes 8, 9 and 10 to ActionLambda. Each
                    // one is remembered separately with the same change check.
                    boolean zChanged2 = composer.R(function1);
                    Object objRememberedValue2 = composer.f();
                    if (zChanged2 || objRememberedValue2 == empty) {
                        objRememberedValue2 = new ActionLambda(function1, 8);
                        composer.G(objRememberedValue2);
                    }
                    Function0 function0 = (Function0) objRememberedValue2;
                    boolean zChanged3 = composer.R(function1);
                    Object objRememberedValue3 = composer.f();
                    if (zChanged3 || objRememberedValue3 == empty) {
                        objRememberedValue3 = new ActionLambda(function1, 9);
                        composer.G(objRememberedValue3);
                    }
                    Function0 function02 = (Function0) objRememberedValue3;
                    boolean zChanged4 = composer.R(function1);
                    Object objRememberedValue4 = composer.f();
                    if (zChanged4 || objRememberedValue4 == empty) {
                        objRememberedValue4 = new ActionLambda(function1, 10);
                        composer.G(objRememberedValue4);
                    }
                    ComposeAppUtils.PayNowFootnote(payNowState, modifierPadding2, function0, function02, (Function0) objRememberedValue4, composer, 0);
                    composer.P();
                    composer.P();
                    // While loading, a scrim at 0.5 alpha is added with its own click handler.
                    // Each branch opens a replace group under a different literal key and closes
                    // it with E().
                    if (payNowState.isLoading) {
                        composer.startReplaceGroup(-1407895468);
                        Modifier modifierBackground = AppUtils.backgroundModifier(ModifierFactory.create(), ColorSpec.withAlpha(0.5F, ColorPalette.scrimColor), CommonUtils2.defaultCache);
                        Object objRememberedValue5 = composer.f();
                        // The stored value is reused when present. Otherwise
                        // StringBuilderUtils.createRememberedValue supplies one.
                        ColorScheme2 colorScheme2 = (ColorScheme2) (objRememberedValue5 == empty ? StringBuilderUtils.createRememberedValue(composer) : objRememberedValue5);
                        Object objRememberedValue6 = composer.f();
                        // This handler does not capture onAction, so it is created only while the
                        // slot holds the empty marker and is never rebuilt.
                        if (objRememberedValue6 == empty) {
                            objRememberedValue6 = new LazyServiceFactory(25);
                            composer.G(objRememberedValue6);
                        }
                        Modifier modifierClickable = ClickableKt.a(modifierBackground, colorScheme2, null, false, null, (Function0) objRememberedValue6, 28);
                        MeasurePolicy measurePolicy2 = ComposeLayouts.getMeasurePolicy(Alignments.overlayAlignment, false);
                        int hashCode3 = Long.hashCode(composer.w());
                        LocalsMap localsMap3 = composer.A();
                        Modifier materializeModifier3 = ModifierLayout.materializeModifier(composer, modifierClickable);
                        if (composer.q() == null) {
                            ComposeErrors.invalidApplier();
                            throw null;
                        }
                        composer.o();
                        if (composer.l()) {
                            composer.s(constructor);
                        } else {
                            composer.C();
                        }
                        Helpers.rememberAndUpdate(composer, measurePolicy2, setMeasurePolicy);
                        Helpers.rememberAndUpdate(composer, localsMap3, setLocalMap);
                        StringBuilderUtils.updateKeyHash(hashCode3, composer, setKeyHash, composer, keyHashUpdater);
                        Helpers.rememberAndUpdate(composer, materializeModifier3, setModifier);
                        AppHelpers3.Divider(null, composer, 0);
                        composer.P();
                        composer.E();
                    } else {
                        // The empty group keeps the idle branch opening and closing a group just
                        // like the loading branch.
                        composer.startReplaceGroup(-1407232378);
                        composer.E();
                    }
                    composer.P();
                } else {
                    composer.v();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Same flag test as branch 0. On failure the body is replaced by composer2.v().
                if (composer2.D(intValue2 & 1, (intValue2 & 3) != 2)) {
                    FillModifier fillModifier2 = LayoutModifiers.horizontalFill;
                    MeasurePolicy measurePolicy3 = ComposeLayouts.getMeasurePolicy(Alignments.rootAlignment, false);
                    int hashCode4 = Long.hashCode(composer2.w());
                    LocalsMap localsMap4 = composer2.A();
                    Modifier materializeModifier4 = ModifierLayout.materializeModifier(composer2, fillModifier2);
                    UiNodes.companion.getClass();
                    NodeConstructor constructor2 = ComposeNodeSetters.constructor;
                    if (composer2.q() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer2.o();
                    if (composer2.l()) {
                        composer2.s(constructor2);
                    } else {
                        composer2.C();
                    }
                    Helpers.rememberAndUpdate(composer2, measurePolicy3, ComposeNodeSetters.setMeasurePolicy);
                    Helpers.rememberAndUpdate(composer2, localsMap4, ComposeNodeSetters.setLocalMap);
                    Helpers.rememberAndUpdate(composer2, hashCode4, ComposeNodeSetters.setKeyHash);
                    Helpers.rememberCallback(composer2, ComposeNodeSetters.keyHashUpdater);
                    Helpers.rememberAndUpdate(composer2, materializeModifier4, ComposeNodeSetters.setModifier);
                    RowLayout rowLayout = RowLayout.instance;
                    BoxAlign handleAlign = Alignments.handleAlignment;
                    SizableModifier base = SizableModifier.base;
                    // The handle row is clickable. Its handler does not capture onAction, so it is
                    // created only when the slot is empty.
                    Modifier modifierAligned = ModifierFactory.align(base, handleAlign);
                    Object objRememberedValue7 = composer2.f();
                    if (objRememberedValue7 == empty) {
                        objRememberedValue7 = new ClasspathFilter(15);
                        composer2.G(objRememberedValue7);
                    }
                    rowLayout.Row(ModifierClick.clickable(modifierAligned, (Function1) objRememberedValue7), 0.0F, 0.0F, null, 0L, composer2, 196608, 30);
                    Modifier modifierAligned2 = ModifierFactory.align(base, Alignments.closeAlignment);
                    NullableStateFactory localSpacing2 = SpacingLocals.localSpacing;
                    ((Space6) composer2.J(localSpacing2)).getClass();
                    ((Space6) composer2.J(localSpacing2)).getClass();
                    // Padding uses 24 and 12 as literals, not the spacing local read above.
                    Modifier modifierPadding3 = Preconditions3.padding(modifierAligned2, 0.0F, 24.0F, 12.0F, 0.0F, 9);
                    // The close icon forwards to onAction through ActionLambda code 11, which
                    // differs from the 7–10 used in branch 0.
                    IconButtonProperties iconButtonProperties = new IconButtonProperties(IconButtonKinds.iconOnly, com.solvirel.app.reader0.R.drawable.close_16, null, null, false, 52);
                    boolean zChanged5 = com.solvirel.app.reader0.R(function1);
                    Object objRememberedValue8 = composer2.f();
                    if (zChanged5 || objRememberedValue8 == empty) {
                        objRememberedValue8 = new ActionLambda(function1, 11);
                        composer2.G(objRememberedValue8);
                    }
                    UiHelpers.renderStatusChip(modifierPadding3, null, iconButtonProperties, (Function0) objRememberedValue8, composer2, 0, 2);
                    // This reads this.state directly. The loading overlay follows the branch 0
                    // pattern, but uses ComposeLayouts.Container in place of a hand-built node.
                    if (this.state.isLoading) {
                        composer2.startReplaceGroup(-1370249919);
                        Modifier modifierBackground2 = AppUtils.backgroundModifier(ModifierFactory.create(), ColorSpec.withAlpha(0.5F, ColorPalette.scrimColor), CommonUtils2.defaultCache);
                        Object objRememberedValue9 = composer2.f();
                        ColorScheme2 colorScheme22 = (ColorScheme2) (objRememberedValue9 == empty ? StringBuilderUtils.createRememberedValue(composer2) : objRememberedValue9);
                        Object objRememberedValue10 = composer2.f();
                        if (objRememberedValue10 == empty) {
                            objRememberedValue10 = new LazyServiceFactory(26);
                            composer2.G(objRememberedValue10);
                        }
                        ComposeLayouts.Container(ClickableKt.a(modifierBackground2, colorScheme22, null, false, null, (Function0) objRememberedValue10, 28), composer2, 0);
                        composer2.E();
                    } else {
                        composer2.startReplaceGroup(-1369718486);
                        composer2.E();
                    }
                    composer2.P();
                } else {
                    composer2.v();
                }
                return Unit.INSTANCE;
        }
    }
}
