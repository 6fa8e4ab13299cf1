/*
 * A Kotlin suspend lambda that runs one transaction-control statement on the owning MetadataTask's
 * database, chosen by kind: 0 begins an exclusive transaction, 1 an immediate one, 2 sends END
 * TRANSACTION, and any other kind sends TRANSACTION SUCCESSFUL. invoke builds a fresh instance
 * through create and runs its invokeSuspend. That method executes the statement with no bind
 * arguments and returns Unit without ever suspending.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class TransactionStatement extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the statement, and create copies it into each new instance; owner supplies the
     * database.
     */
    public final int kind;
    public final MetadataTask owner;

    public TransactionStatement(MetadataTask task, Continuation continuation, int kind) {
        // Arity 2 matches Function2, which takes the coroutine scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.owner = task;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int kind = this.kind;
        MetadataTask owner = this.owner;
        switch (kind) {
            case 0:
                return new TransactionStatement(owner, continuation, 0);

            case 1:
                return new TransactionStatement(owner, continuation, 1);

            case 2:
                return new TransactionStatement(owner, continuation, 2);

            default:
                return new TransactionStatement(owner, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope coroutineScope4 = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                return ((TransactionStatement) create(coroutineScope4, continuation)).invokeSuspend(Unit.INSTANCE);

            case 1:
                return ((TransactionStatement) create(coroutineScope4, continuation)).invokeSuspend(Unit.INSTANCE);

            case 2:
                return ((TransactionStatement) create(coroutineScope4, continuation)).invokeSuspend(Unit.INSTANCE);

            default:
                return ((TransactionStatement) create(coroutineScope4, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        MetadataTask owner = this.owner;
        switch (kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DocumentSinkHolder database = owner.database;
                EmptyList emptyList = EmptyList.EMPTY;
                ((QueryLogger) database).execute("BEGIN EXCLUSIVE TRANSACTION", emptyList);
                return Unit.INSTANCE;

            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DocumentSinkHolder database2 = owner.database;
                EmptyList emptyList2 = EmptyList.EMPTY;
                ((QueryLogger) database2).execute("BEGIN IMMEDIATE TRANSACTION", emptyList2);
                return Unit.INSTANCE;

            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DocumentSinkHolder database3 = owner.database;
                EmptyList emptyList3 = EmptyList.EMPTY;
                ((QueryLogger) database3).execute("END TRANSACTION", emptyList3);
                return Unit.INSTANCE;

            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DocumentSinkHolder database4 = owner.database;
                EmptyList emptyList4 = EmptyList.EMPTY;
                ((QueryLogger) database4).execute("TRANSACTION SUCCESSFUL", emptyList4);
                return Unit.INSTANCE;
        }
    }
}
