package unnamed;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Behaviour is fixed by kind at construction. Each case casts its argument, so a value of the
 * wrong type throws ClassCastException. An unlisted kind falls to the default branch.
 */
public final class UiEventFunction implements Function1 {
    public final int kind;

    public UiEventFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.kind) {
            // Cases 0, 1, 3, 11 and 14 only check the type and return Unit, leaving the builder
            // untouched.
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 1:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 2:
                PaymentPlanEntity it = (PaymentPlanEntity) obj;
                return it.getProductHandle();
            case 3:
                SemanticsPropertyReceiver clearAndSetSemantics = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 4:
                // Halves the value, for example 3.0f gives 1.5f. A null argument throws on
                // unboxing.
                float floatValue = (Float) obj;
                return Float.valueOf(floatValue / 2.0f);
            // Case 5 (Compose's draggable canDrag = { true }, built only by the Compose copies
            // CoroutineRunner2/CrossAxisAlignElement) stands in the kept-out UiEventFunctionLibraryCases.java.
            case 6:
                Integer num = (Integer) obj;
                // Always NaN, whatever the integer.
                return Float.valueOf(Float.NaN);
            case 7:
                return Boolean.TRUE;
            case 8:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 10:
                // A null argument becomes the string "null".
                return String.valueOf(obj);
            case 11:
                SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 14:
                SemanticsPropertyReceiver semantics4 = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            case 16:
                // The throwable is accepted and dropped.
                Throwable it6 = (Throwable) obj;
                return Unit.INSTANCE;
            case 17:
                // Cases 17–25 unwrap exactly one level. The result is null when there is no cause,
                // and a null argument throws.
                return ((Throwable) obj).getCause();
            case 18:
                return ((Throwable) obj).getCause();
            case 19:
                return ((Throwable) obj).getCause();
            case 20:
                return ((Throwable) obj).getCause();
            case 21:
                return ((Throwable) obj).getCause();
            case 22:
                return ((Throwable) obj).getCause();
            case 23:
                return ((Throwable) obj).getCause();
            case 24:
                return ((Throwable) obj).getCause();
            case 25:
                return ((Throwable) obj).getCause();
            case 26:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, "");
                return Unit.INSTANCE;
            case 27:
                // Cases 27 and 28 differ only in the boolean passed to
                // TrackBackButtonProperty.copy: true here, false in 28. ColorData is a Kotlin data
                // class, so its copy$default form below is ColorData.withTrackBackExpanded:
                // ColorData copyColorData = (ColorData) obj;
                // TrackBackButtonProperty trackBackButtonProperty = copyColorData.trackBackButtonProperty;
                // return ColorData.copy(copyColorData, false, false, false, 0, null, null, null, null, null, null, false, null, null, null, 0.0f, 0, 0.0f, false, false, false, false, false, null, null, null, null, null, null, TrackBackButtonProperty.copy(trackBackButtonProperty, null, null, false, true, 7), 805306367);
                return ((ColorData) obj).withTrackBackExpanded(true);
            case 28:
                // ColorData copyColorData2 = (ColorData) obj;
                // return ColorData.copy(copyColorData2, false, false, false, 0, null, null, null, null, null, null, false, null, null, null, 0.0f, 0, 0.0f, false, false, false, false, false, null, null, null, null, null, null, TrackBackButtonProperty.copy(copyColorData2.trackBackButtonProperty, null, null, false, false, 7), 805306367);
                return ((ColorData) obj).withTrackBackExpanded(false);
            default:
                // The kinds no file builds (9, 12, 13, 15 and the old default) stand in
                // UiEventFunctionUnbuiltCases; any other kind reports unreachable code.
                ErrorReporter.unreachable();
                return null;
        }
    }
}
