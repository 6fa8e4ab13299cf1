/*
 * Zero-argument callback whose behavior is chosen by kind, with index used as its argument. Kind 0
 * writes "0" into the library_status_local_ts column for index. Kind 1 cycles through placeholder
 * texts. Any other kind looks up a value by index.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {

    public final int kind;
    public final Object captured;
    public final int index;

    public ProviderLambda(int index, int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                ((DocumentsDbAdapter) ((TypedHolder2) captured).value)
                        .updateColumn("library_status_local_ts", index, String.valueOf(0));
                return Unit.INSTANCE;
            case 1:
                FlowState2 state = (FlowState2) captured;
                // The post-increment rotates through the texts: with index 3, cursor values 0, 1,
                // 2, 3 give entries 0, 1, 2, 0. index must be positive, since % 0 throws
                // ArithmeticException.
                return (String) PlaceholderTexts.values.get(state.cursor++ % index);
            default:
                return ((ItemEventState)(
                        (ParseReader) captured).target)
                        .values
                        .lookup(index);
        }
    }
}
