/*
 * Action that reports an interval selection and then sets the dialog flag to true. Kind 0 reports
 * one minute and any other kind reports five minutes. The callback always runs before the flag is
 * set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimerSelectionAction implements Function0 {
    public final int kind;
    public final Function1 onSelected;
    public final OffsetState dialogVisible;

    public TimerSelectionAction(Function1 onSelected, OffsetState dialogVisible, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.onSelected.invoke(new IntervalSelection(AggregationInterval.ONE_MINUTE));
                // Set only after onSelected has returned.
                this.dialogVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                this.onSelected.invoke(new IntervalSelection(AggregationInterval.FIVE_MINUTES));
                this.dialogVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
