package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Two suspend lambdas over owner.readerView used as an AccountRepository. Case 0 returns
 * getUserUuid(), and any other index returns isLoggedIn().
 */
public final class FetchSuspendLambda extends SuspendLambda2 implements Function1 {
    public final int caseIndex;
    public final EpubReaderCaseImpl owner;

    public FetchSuspendLambda(EpubReaderCaseImpl epubReaderCaseImpl, bq4 continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.owner = epubReaderCaseImpl;
    }

    @Override
    public final bq4 create(bq4 completion) {
        int caseIndex = this.caseIndex;
        EpubReaderCaseImpl owner = this.owner;
        switch (caseIndex) {
            case 0: {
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
                // Each invoke builds a fresh instance through create and runs it with Unit, so
                // this instance is never run directly.
                return ((FetchSuspendLambda) create((bq4) completion)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((FetchSuspendLambda) create((bq4) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        EpubReaderCaseImpl owner = this.owner;
        switch (caseIndex) {
            case 0: {
                SuspendState3 h = SuspendState3.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // readerView must be an AccountRepository, or this cast throws ClassCastException.
                AccountRepository accountRepository = (AccountRepository) owner.readerView;
                Object value = accountRepository.getUserUuid();
                return value;
            }
            default: {
                SuspendState3 h;
                h = SuspendState3.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                AccountRepository accountRepository = (AccountRepository) owner.readerView;
                Object value = accountRepository.isLoggedIn();
                return value;
            }
        }
    }
}
