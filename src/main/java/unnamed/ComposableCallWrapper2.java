/*
 * Wraps one call to MeasureState.TooltipLabel as a two-argument function. The first argument is
 * taken as the Composer and the second is ignored. The stored flags, state, handler and content
 * are passed through unchanged, and the change bits are adjusted first.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper2 implements Function2
{
    public final int changedBits;
    public final OffsetState handler;
    public final boolean flagFirst;
    public final boolean flagSecond;
    public final ComposableContent config;
    public final SchedulerRunner state;
    
    public ComposableCallWrapper2(final boolean flagFirst, final SchedulerRunner state, final OffsetState handler, final boolean flagSecond, final ComposableContent config, final int changedBits) {
        this.flagFirst = flagFirst;
        this.state = state;
        this.handler = handler;
        this.flagSecond = flagSecond;
        this.config = config;
        this.changedBits = changedBits;
    }
    
    @Override
    public final Object invoke(final Object o, final Object obj) {
        final Composer composer = (Composer)o;
        // Bit 0 is set on the stored bits before BitUtils.spreadBits reshapes them, so a stored
        // 0x4 enters as 0x5.
        final int spreadBits = BitUtils.spreadBits(this.changedBits | 0x1);
        MeasureState.TooltipLabel(this.flagFirst, this.state, this.handler, this.flagSecond, this.config, composer, spreadBits);
        return Unit.INSTANCE;
    }
}
