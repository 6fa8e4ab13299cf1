/*
 * Holds one shared composable lambda, created with a fixed key and tracking off, that wraps
 * LayoutNodeAction.COMPOSABLE_CONTENT_2.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons4 {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1131826196, false, LayoutNodeAction.COMPOSABLE_CONTENT_2);
}
