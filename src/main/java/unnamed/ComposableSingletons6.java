/*
 * Holds two shared composable lambda instances, each built once at class load around a fixed key
 * with tracking off, for reuse wherever they are referenced.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons6 {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1687599629, false, new ComposeContentLambda7(4));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1802841932, false, new ComposePreviewLambda(5));
}
