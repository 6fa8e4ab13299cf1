/*
 * Holds four Compose lambdas as static singletons, each wrapping a block from ComposeLambdas under
 * a fixed key and created untracked. Because they are static fields, they are built once when the
 * class loads and every caller reuses the same instances.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
   /**
    * The first argument is the lambda's key in the Compose runtime, so each key should stay
    * distinct and unchanged.
    */
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-39202156, false, ComposeLambdas.composeBlockTwentyFour);
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1582488484, false, ComposeLambdas.composeBlockTwentyFive);
   public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(414328099, false, ComposeLambdas.composeBlockTwentySix);
   public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(-1514016380, false, ComposeLambdas.composeBlockTwentyThree);
}
