/*
 * Wraps two no-argument suspend reads of the owner's account data in one SuspendLambda type,
 * chosen by caseIndex. Index 0 yields the user UUID and any other index yields the logged-in flag.
 * invoke builds a fresh instance bound to the caller's continuation through create, then runs
 * invokeSuspend on it with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class FetchSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final int caseIndex;
    public final EpubReaderCaseImpl owner;

    public FetchSuspendLambda(EpubReaderCaseImpl epubReaderCaseImpl, Continuation continuation, int caseIndex) {
        // Arity 1: the lambda's single parameter is the completion continuation.
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.owner = epubReaderCaseImpl;
    }

    @Override
    public final Continuation create(Continuation completion) {
        int caseIndex = this.caseIndex;
        EpubReaderCaseImpl owner = this.owner;
        switch (caseIndex) {
            case 0: {
                // Each call gets a new instance bound to the given completion; index 0 stays 0,
                // and every other index maps to 1, which runs the same default branch.
                FetchSuspendLambda fetchSuspendLambda = new FetchSuspendLambda(owner, completion, 0);
                return fetchSuspendLambda;
            }
            default: {
                FetchSuspendLambda fetchSuspendLambda2 = new FetchSuspendLambda(owner, completion, 1);
                return fetchSuspendLambda2;
            }
        }
    }

    @Override
    public final Object invoke(Object completion) {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 0: {
                return ((FetchSuspendLambda) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((FetchSuspendLambda) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        EpubReaderCaseImpl owner = this.owner;
        switch (caseIndex) {
            case 0: {
                CoroutineSingletons h = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed result is a failure, before any read happens.
                ResultKt.throwOnFailure(obj);
                // readerView must be an AccountRepository, or this cast throws ClassCastException.
                AccountRepository accountRepository = (AccountRepository) owner.readerView;
                Object value = accountRepository.getUserUuid();
                return value;
            }
            default: {
                CoroutineSingletons h;
                h = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                AccountRepository accountRepository = (AccountRepository) owner.readerView;
                // The repository's return value is passed straight back as the lambda's result.
                Object value = accountRepository.isLoggedIn();
                return value;
            }
        }
    }
}
