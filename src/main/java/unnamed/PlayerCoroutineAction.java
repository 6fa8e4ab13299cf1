/*
 * A one-argument suspend lambda whose mode picks one of two jobs. invoke uses create to make a
 * fresh copy bound to the given continuation, then runs invokeSuspend on it with Unit. Mode 0
 * resets an AnimationState and sets both its animatable value and its current value to the
 * argument clamped to the state's bounds. Mode 1 relaunches a download for the AudioPlayable
 * target's docId on the scope of the AudioPlayerImpl argument's download manager.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class PlayerCoroutineAction extends SuspendLambda implements Function1<Object, Object> {
	public final int mode;
    public final Object target;
    public final Object argument;
    public PlayerCoroutineAction(Object target, Object argument, Continuation resCont, int mode) {
		super(1, resCont);
		this.mode = mode;
		this.target = target;
		this.argument = argument;

	}

	@Override
	public final Object invoke(Object continuation) {
		switch (this.mode) {
			case 0:
			 	// Both cases do the same work; create carries the mode into the copy.
			 	return ((PlayerCoroutineAction)create((Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
			default:
				return ((PlayerCoroutineAction)create((Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
		}
	}

    @Override
    public final Continuation create(Continuation cont) {
		Object argument = this.argument;
        Object target = this.target;
		switch (this.mode) {
			case 0:
				return new PlayerCoroutineAction(
					(AnimationState)target, argument, cont,0);
			default:
				// These casts only check types; a null target still passes and is handled in
				// invokeSuspend.
				return new PlayerCoroutineAction((AudioPlayable)target, (AudioPlayerImpl)argument, cont,1);
		}
	}

    @Override
    public final Object invokeSuspend(Object result) {
		// Here playable holds argument, which is the AudioPlayerImpl in mode 1, and impl holds
		// target.
		Object playable = this.argument;
		Object impl = this.target;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

		switch (this.mode) {
			case 0:
				ResultKt.throwOnFailure(result);
				AnimationState state = (AnimationState) impl;
			    AnimationState.resetState(state);
			    Object value = AnimationState.clampToBounds(state, playable);
			    state.animatable.value.setValue(value);
			    state.currentValue.setValue(value);
				result = Unit.INSTANCE;
				break;
			default:
				ResultKt.throwOnFailure(result);

				AudioPlayable target = (AudioPlayable) impl;
				// A null playable is only logged through ErrorReporter, and the lambda then
				// completes with null instead of Unit.
				if (target != null) {
					int docId = target.docId;
					LogUtils.logWithId(docId, "Deleting corrupted download and retriggering for docId=", "AudioPlayerImpl");
					DocumentDownloadManager manager = (DocumentDownloadManager) ((AudioPlayerImpl) playable).downloadStatusProvider;
					AudiobookDrmCoroutine proxy = new AudiobookDrmCoroutine(manager, docId, true, (Continuation) null, 2);
					CoroutineLauncher.launch(manager.scope, null, null, proxy, 3);
					result = Unit.INSTANCE;
				} else {
					ErrorReporter.logMessage("Cannot delete corrupted download: playable is null");
					result = null;
				}
		}
		return result;
    }
}
