/*
 * Suspension frame for AudioPlayerSink.process. The public fields are not touched here and are
 * left for process to keep between suspensions; invokeSuspend stores the result and re-enters
 * process.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation21 extends ContinuationImpl {
	public final AudioPlayerSink owner;
	public Object result;
	public List items;
	public ItemSlot[] pendingItems;
	public int retries, pageIndex;
	public boolean isLoading;
	public PaymentPlanEntity stream, tempStream, primaryStream;
	public ItemSlot[] completedItems;
	public Money cursor, secondaryCursor;
	public TrialType source;
	public ThumbnailData request;
	public int label;

	public SuspendContinuation21(AudioPlayerSink $receiver, Continuation cont) {
		super(cont);
		this.owner = $receiver;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		// The sign bit marks a resumption, so process reads its state from this frame and not from
		// the null and false arguments.
		this.label |= Integer.MIN_VALUE;
		return this.owner.process(null, null, null, false, this);
	}
}
