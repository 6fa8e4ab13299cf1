/*
 * Resumption frame for AccountRepository.getPreviewChapter. On resume it stores the result, flags
 * label and calls getPreviewChapter again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation41 extends ContinuationImpl
{
	public Object result;
	public int label;
	
	public final AccountRepository owner;
	
	public AccountRepository savedRepository;
	public ChapterSource savedSource;
	
	public SuspendContinuation41(AccountRepository reelWatchingTracker, Continuation continuationFrame) {
		super(continuationFrame);
		this.owner = reelWatchingTracker;
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the sign bit, so a label of 1 becomes 0x80000001 while the low bits keep the step.
		this.label |= Integer.MIN_VALUE;
		return this.owner.getPreviewChapter(0, this);
	}
}
