/*
 * Renders an icon button whose click runs onClick, as a composable lambda. When color holds a
 * specified packed size, it emits a Row layout node sized from that width and height, with spacing
 * chosen by enabled, and places the button inside it. Otherwise it places the button directly with
 * the given modifier. Each branch has its own replace group key. The click wrapper is remembered
 * and rebuilt only when onClick is a different instance.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposable2 implements Function2 {
    /**
     * Read as a packed width and height pair by PxPair; the constant checked in invoke marks it
     * unspecified.
     */
    public final long color;
    public final boolean enabled;
    public final Modifier modifier;
    public final ValueSource onClick;

    public ContentComposable2(long j, boolean z, Modifier modifier2, ValueSource valueSource) {
        this.color = j;
        this.enabled = z;
        this.modifier = modifier2;
        this.onClick = valueSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the changed mask equal 2 and bit 0 does not
        // force execution; otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
            long j = this.color;
            Modifier modifier2 = this.modifier;
            Object composeEmpty = Composer.Companion.getEmpty();
            // An unspecified size packs NaN into both halves
            if (j != 9205357640488583168L) {
                // Separate group keys for the two branches let the composer tell them apart when
                // the size switches between specified and unspecified.
                composer.startReplaceGroup(3458246);
                HorizontalSpacing spacing = this.enabled ? IconArrangements.enabled : IconArrangements.disabled;
                // Width and height are unpacked from j and passed to sizeIn on the caller's
                // modifier.
                Modifier k = LayoutModifiers.sizeIn(modifier2, PxPair.widthOf(j), PxPair.heightOf(j), 0.0F, 0.0F, 12);
                RowLayoutPolicy rowMeasurePolicy = RowLayouts.measurePolicy(spacing, Alignments.rowAlignment, composer, 0);
                int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap layoutNode2 = composer.getCurrentCompositionLocalMap();
                Modifier k0 = ComposedModifierKt.materializeModifier(composer, k);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
                // A node can be emitted only while an applier is present; otherwise
                // failInvalidApplier is called and the branch throws.
                if (composer.getApplier() == null) {
                    Cache2.failInvalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                // A new node is created on first insertion; on recomposition the existing node is
                // reused.
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // Each setter runs only when its value differs from the remembered one, so the
                // node is updated without redundant writes.
                Helpers.rememberAndUpdate(composer, rowMeasurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                Helpers.rememberAndUpdate(composer, layoutNode2, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Helpers.rememberAndUpdate(composer, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                Helpers.rememberAndUpdate(composer, k0, (Function2) ComposeUiNode.Companion.getSetModifier());
                boolean k2 = composer.changedInstance(this.onClick);
                Object f = composer.rememberedValue();
                // The wrapper is rebuilt when onClick is a different instance, so the button
                // always calls the current callback.
                if (k2 || f == composeEmpty) {
                    f = new ValueSourceInvoker(this.onClick, 0);
                    composer.updateRememberedValue(f);
                }
                // Inside the Row the button gets a plain Modifier, because the caller's modifier
                // was already applied to the Row.
                IconButtons.iconButton(6, composer, Modifier.Companion, (Function0) f, this.enabled);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(4389176);
                boolean k3 = composer.changedInstance(this.onClick);
                Object f2 = composer.rememberedValue();
                if (k3 || f2 == composeEmpty) {
                    f2 = new ValueSourceInvoker(this.onClick, 1);
                    composer.updateRememberedValue(f2);
                }
                IconButtons.iconButton(0, composer, modifier2, (Function0) f2, this.enabled);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
