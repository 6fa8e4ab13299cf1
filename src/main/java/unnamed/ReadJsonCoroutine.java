/*
 * Coroutine body that parses a JSON file with the shared Gson instance. Mode 0 returns a
 * ReferenceLocation array, and any other mode returns a CachedPayload. invoke builds a fresh copy
 * through create and runs it at once. invokeSuspend finishes without ever suspending, so the
 * parsed value is the direct result.
 */
package unnamed;

import java.io.File;
import java.io.FileReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class ReadJsonCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final File file;

    /**
     * Copies keep the same file. Mode 0 stays 0, and every other mode becomes 1.
     */
    @Override
    public final Continuation create(final Object object, final Continuation continuation) {
        switch (mode) {
            case 0 -> {
                return new ReadJsonCoroutine(this.file, continuation, 0);
            }
            default -> {
                return new ReadJsonCoroutine(this.file, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final CoroutineScopeHandle scope = (CoroutineScopeHandle) object;
        final Continuation continuation = (Continuation) object2;
        switch (mode) {
            case 0 -> {
                return ((ReadJsonCoroutine) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default -> {
                return ((ReadJsonCoroutine) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            final int mode = this.mode;
            final File file = this.file;
            switch (mode) {
                case 0 -> {
                    final CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // A failed result passed in is rethrown before the file is opened.
                    ResultKt.throwOnFailure(result);
                    // try-with-resources closes the reader whether parsing succeeds or throws.
                    try (FileReader reader = new FileReader(file)) {
                        return GsonProvider.gson.fromJson(reader, ReferenceLocation[].class);
                    }
                }
                default -> {
                    final CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    try (FileReader reader = new FileReader(file)) {
                        return GsonProvider.gson.fromJson(reader, CachedPayload.class);
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any failure leaves unwrapped, including a checked IOException from opening the file.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception through without a throws clause. The
        // declared return value is never produced.
        throw (T) thrown;
    }

    public ReadJsonCoroutine(final File file, final Continuation continuation, final int mode) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.mode = mode;
        this.file = file;
    }

}
