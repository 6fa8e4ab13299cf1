/*
 * Two callbacks share one Function1 class, chosen by kind. Kind 0 places an array of Placeables in
 * a box layout. Any other kind fills progress semantics on a receiver: a description, a formatted
 * value, range info and a set-progress action. The seven constructor slots hold different types
 * per kind, and invoke casts them back.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsLambda implements Function1
{
    /**
     * 0 selects the placement branch; every other value selects the semantics branch.
     */
    public final int kind;
    public final Serializable payload;
    public final Object callback;
    public final Object source;
    public final Serializable extra;
    public final Object coords;
    public final Object state;
    
    /**
     * Semantics uses the slots as label, formatter, range, step, value source and state. Placement
     * uses them as placeables, measurables, scope, width box, height box and box policy.
     */
    public SemanticsLambda(final Serializable serializable, final Object o, final Object o2, final Serializable serializable2, final Object o3, final Object o4, final int n) {
        this.kind = n;
        this.payload = serializable;
        this.callback = o;
        this.source = o2;
        this.extra = serializable2;
        this.coords = o3;
        this.state = o4;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        final Object state = this.state;
        final Object coords = this.coords;
        final Serializable extra = this.extra;
        final Object source = this.source;
        final Object callback = this.callback;
        final Serializable payload = this.payload;
        int i = 0;
        switch (kind) {
            default: {
                final String s = (String)payload;
                final Function1 function1 = (Function1)callback;
                final FloatRange range = (FloatRange)source;
                final Float n = (Float)extra;
                final FloatSource valueSource = (FloatSource)coords;
                final OffsetState stateHolder = (OffsetState)state;
                final SemanticsReceiver receiver = (SemanticsReceiver)o;
                // With a null label, no description is set.
                if (s != null) {
                    SemanticsHelpers.setDescription(receiver, s);
                }
                if (function1 != null) {
                    // With step 0.25 and current 0.6, 0.6/0.25 = 2.4 rounds to 2, so the formatter
                    // gets 0.5. With no step it gets 0.6 unchanged.
                    final float g = valueSource.current();
                    // Snap the reported value to the step size when one is set
                    final String s2 = (String)function1.invoke((n != null) ? MathUtils.roundToInt(g / n) * n : g);
                    receiver.set(SemanticsProperties.b, s2);
                }
                // The step count is (end - start)/step truncated, minus one. For range 0 to 1 with
                // step 0.25 that is 4 - 1 = 3. Without a step, i is still 0 here, so the count is
                // 0.
                SemanticsHelpers.setRangeInfo(receiver, new RangeInfo(valueSource.current(), (n != null) ? ((int)((range.end - range.start) / n) - 1) : i, range));
                // The action writes through a SetProgressLambda of kind 1 that shares the same
                // range, step, value source and state.
                final SetProgressLambda setProgress = new SetProgressLambda(range, n, valueSource, stateHolder, 1);
                receiver.set(SemanticsActions.i, new LabeledAction(null, setProgress));
                return Unit.INSTANCE;
            }
            case 0: {
                final Placeable[] array = (Placeable[])payload;
                final List list = (List)callback;
                final LayoutScope layoutScope = (LayoutScope)source;
                final IntBox widthBox = (IntBox)extra;
                final IntBox heightBox = (IntBox)coords;
                final BoxPolicy policy = (BoxPolicy)state;
                final PlaceScope placeScope = (PlaceScope)o;
                // i is reused for the array length. n3 moves in step with n2, so each placeable
                // pairs with the measurable at the same position, and the list must be at least as
                // long as the array.
                i = array.length;
                int n2 = 0;
                int n3 = 0;
                while (n2 < i) {
                    final Placeable placeable = array[n2];
                    // Every child uses the same box width, height and alignment; only the
                    // placeable and its measurable change.
                    BoxLayout.placeInBox(placeScope, placeable, (MeasurementSource)list.get(n3), layoutScope.getLayoutDirection(), widthBox.value, heightBox.value, policy.alignment);
                    ++n2;
                    ++n3;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
