/*
 * Holds three shared Compose lambdas, two wrapping ComposeSlotRenderer variants and one a
 * PreviewComposables variant, each chosen by its int argument. They are built once at class load
 * and reused by every caller.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(2033020209, false, new ComposeSlotRenderer(0));
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(874407093, false, new ComposeSlotRenderer(10));
   public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-1265481065, false, new PreviewComposables(9));
}
