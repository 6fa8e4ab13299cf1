package unnamed;

/**
 * Java access to the coroutine result check that Kotlin code cannot call directly (it is published
 * for inlined code only).
 */
public final class ResultFailures {
    private ResultFailures() {
    }

    /**
     * Throws the exception held by a failed result; any other value passes.
     */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
