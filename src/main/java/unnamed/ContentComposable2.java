package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws an icon button. color is read as a packed width and height pair;
 * when it is specified, the button is wrapped in a sized row.
 */
public final class ContentComposable2 implements Function2 {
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
        // The skip decision uses bit 0 of the mask and whether its low two bits equal 2; a mask of
        // 2 gives false and 3 gives true.
        if (composer.D(1 & intValue, (intValue & 3) != 2)) {
            long j = this.color;
            Modifier modifier2 = this.modifier;
            ComposeEmpty composeEmpty = ComposeSlots.EMPTY;
            // An unspecified size packs NaN into both halves
            if (j != 9205357640488583168L) {
                // The two branches use distinct group keys, so switching branch does not reuse the
                // other branch's remembered slots.
                composer.startReplaceGroup(3458246);
                HorizontalSpacing spacing = this.enabled ? IconArrangements.enabled : IconArrangements.disabled;
                // The minimum width and height are unpacked from the two halves of j.
                Modifier k = LayoutModifiers.sizeIn(modifier2, PxPair.widthOf(j), PxPair.heightOf(j), 0.0F, 0.0F, 12);
                RowLayoutPolicy rowMeasurePolicy = RowLayouts.measurePolicy(spacing, Alignments.rowAlignment, composer, 0);
                int hashCode = Long.hashCode(composer.w());
                LayoutNode2 layoutNode2 = composer.A();
                Modifier k0 = ModifierLayout.materialize(composer, k);
                ComposeNodeDefaults.DEFAULT_MODIFIER.getClass();
                NodeFactory nodeFactory = ComposeNodeSetters.createNode;
                // failInvalidApplier is expected to throw; the throw null after it marks this path
                // as never returning.
                if (composer.q() == null) {
                    Cache2.failInvalidApplier();
                    throw null;
                }
                composer.o();
                if (composer.l()) {
                    composer.s(nodeFactory);
                } else {
                    composer.C();
                }
                Helpers.rememberAndUpdate(composer, rowMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
                Helpers.rememberAndUpdate(composer, layoutNode2, ComposeNodeSetters.setLocalMap);
                Helpers.rememberAndUpdate(composer, hashCode, ComposeNodeSetters.setKeyHash);
                Helpers.rememberCallback(composer, ComposeNodeSetters.onNodeReady);
                Helpers.rememberAndUpdate(composer, k0, ComposeNodeSetters.setModifier);
                boolean k2 = composer.k(this.onClick);
                Object f = composer.f();
                // The invoker is rebuilt when k2 is set or the slot is still empty; otherwise the
                // remembered one is reused.
                if (k2 || f == composeEmpty) {
                    f = new ValueSourceInvoker(this.onClick, 0);
                    composer.G(f);
                }
                IconButtons.iconButton(6, composer, EmptyModifier.INSTANCE, (Function0) f, this.enabled);
                composer.P();
                composer.E();
            } else {
                // Unsized branch: the button takes the caller's modifier directly and uses invoker
                // variant 1.
                composer.startReplaceGroup(4389176);
                boolean k3 = composer.k(this.onClick);
                Object f2 = composer.f();
                if (k3 || f2 == composeEmpty) {
                    f2 = new ValueSourceInvoker(this.onClick, 1);
                    composer.G(f2);
                }
                IconButtons.iconButton(0, composer, modifier2, (Function0) f2, this.enabled);
                composer.E();
            }
        } else {
            composer.v();
        }
        return Unit.INSTANCE;
    }
}
