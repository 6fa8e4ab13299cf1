/*
 * Holds two composable lambdas, each created once when the class loads by composableLambdaInstance
 * with a fixed key and a ComposePreviewLambda variant number.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons3 {
    public static final ComposableLambda lambda1392748667 = ComposableLambdaKt.composableLambdaInstance(1392748667, false, new ComposePreviewLambda(1));
    public static final ComposableLambda lambda1324839806 = ComposableLambdaKt.composableLambdaInstance(1324839806, false, new ComposePreviewLambda(2));
}
