/*
 * Holds two Compose lambda instances created once when the class loads, each with a fixed integer
 * key and a body object given a small number.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SecondaryComposableLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(151391660, false, new ComposeContentLambda7(10));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1674940265, false, new ComposePreviewLambda(11));
}
