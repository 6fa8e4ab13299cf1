/*
 * Holds three Compose lambdas that are created once as static constants, so every use shares the
 * same instance instead of rebuilding it.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons5 {
    /**
     * The first argument is the lambda's key, and false passes it as untracked.
     */
    public static final ComposableLambda Lambda1 = ComposableLambdaKt.composableLambdaInstance(-615686261, false, new ComposeBlockLambda(29));
    public static final ComposableLambda Lambda2 = ComposableLambdaKt.composableLambdaInstance(-159807513, false, new ComposeContentLambda7(0));
    public static final ComposableLambda Lambda3 = ComposableLambdaKt.composableLambdaInstance(459916959, false, new ComposeContentLambda7(1));
}
