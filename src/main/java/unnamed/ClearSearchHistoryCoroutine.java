/*
 * A two-argument suspend lambda with two bodies, chosen by mode. Mode 0 clears the stored search
 * history by writing an empty JSON array under the recent-items key, and any failure goes to the
 * account repository's rethrowAs with the ApiException class. Any other mode only dereferences the
 * handler's error logger. create makes a copy of the lambda for a new continuation, and invoke
 * runs that copy at once with Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ClearSearchHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the body: 0 clears the history, and any other value runs the logger branch.
     */
    public final int mode;
    public final CaseHandler handler;

    public ClearSearchHistoryCoroutine(CaseHandler handler, Continuation continuation, int mode) {
        // The 2 is the lambda's arity: scope and continuation.
        super(2, continuation);
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int mode = this.mode;
        CaseHandler handler = this.handler;
        // Any mode other than 0 becomes 1 in the copy, so only the split between 0 and non-0
        // survives; for example, mode 5 gives a copy with mode 1.
        switch (mode) {
            case 0:
                return new ClearSearchHistoryCoroutine(handler, continuation, 0);
            default:
                return new ClearSearchHistoryCoroutine(handler, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (mode) {
            case 0:
                return ((ClearSearchHistoryCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ClearSearchHistoryCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        CaseHandler handler = this.handler;
        switch (mode) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A resumed failure is rethrown before any work is done.
                ResultKt.throwOnFailure(obj);
                AccountRepository accountRepository = (AccountRepository) handler.accountGateway;
                // getClass on a null gateway throws NullPointerException, so the call fails before
                // preferences are touched.
                accountRepository.getClass();
                // The error class is resolved before the try, so that the catch can pass it to
                // rethrowAs.
                ClassDescriptor errorClass = ReflectionSupport.factory.classFor(ApiException.class);
                try {
                    SharedPreferences prefs = PreferenceStore.get("search_history");
                    prefs.getClass();
                    SharedPreferences.Editor editor = prefs.edit();
                    // The empty JSON array replaces the whole list. apply writes to disk in the
                    // background, so a later write failure does not reach this catch.
                    editor.putString("search_recent_items", "[]");
                    editor.apply();
                } catch (Exception e) {
                    AccountRepository.rethrowAs(accountRepository, e, errorClass);
                    // If rethrowAs returns, throw null raises a NullPointerException, so this
                    // branch never reaches the return.
                    throw null;
                }
                return Unit.INSTANCE;
            default:
                // A resumed failure is rethrown here too; after that the branch only dereferences
                // the logger, so a null logger throws.
                ResultKt.throwOnFailure(obj);
                ((Logger) handler.errorLogger).getClass();
                return Unit.INSTANCE;
        }
    }
}
