package unnamed;

import kotlin.jvm.functions.Function1;

public interface SuspendingRequester {
    /**
     * Result is an untyped Object; the completion argument always comes last.
     */
    Object request(String path, Function1 block, dq4 completion);
}
