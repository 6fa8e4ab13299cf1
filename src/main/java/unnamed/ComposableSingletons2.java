/*
 * Holds two Compose lambda singletons, each built once when the class loads, with a fixed key
 * wrapping a ComposableContent or ComposeSlotRenderer instance.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda primaryContentLambda = ComposableLambdaKt.composableLambdaInstance(840376150, false, new ComposableContent(25));
    public static final ComposableLambda secondaryContentLambda = ComposableLambdaKt.composableLambdaInstance(-1676995479, false, new ComposeSlotRenderer(5));
}
