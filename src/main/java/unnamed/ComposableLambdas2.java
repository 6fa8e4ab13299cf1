/*
 * Holds one composable lambda, built once at class load around
 * LayoutNodeAction.COMPOSABLE_CONTENT_4 and created untracked.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas2 {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1759434350, false, LayoutNodeAction.COMPOSABLE_CONTENT_4);
}
