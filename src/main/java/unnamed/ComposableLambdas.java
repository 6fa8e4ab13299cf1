/*
 * Holds thirteen Compose lambda instances created once when the class loads, so each is built only
 * a single time and then shared through its static field. Each instance combines a fixed integer
 * key with a body object from PreviewComposables or ComposeSlotRenderer, each constructed with a
 * small number. Changing a key or a body number changes which instance the field holds.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * The first argument is the lambda's key and the number given to the body's constructor is the
     * only thing that tells bodies of the same class apart.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1308632197, false, new PreviewComposables(11));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(115348205, false, new ComposeSlotRenderer(15));
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-2135443896, false, new PreviewComposables(17));
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(77401787, false, new PreviewComposables(18));
    public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(-1907243229, false, new ComposeSlotRenderer(16));
    public static final ComposableLambda sixthLambda = ComposableLambdaKt.composableLambdaInstance(-875643442, false, new ComposeSlotRenderer(17));
    public static final ComposableLambda seventhLambda = ComposableLambdaKt.composableLambdaInstance(-1951098770, false, new PreviewComposables(19));
    public static final ComposableLambda eighthLambda = ComposableLambdaKt.composableLambdaInstance(-841202740, false, new PreviewComposables(12));
    public static final ComposableLambda ninthLambda = ComposableLambdaKt.composableLambdaInstance(-1707561907, false, new PreviewComposables(13));
    public static final ComposableLambda tenthLambda = ComposableLambdaKt.composableLambdaInstance(-597665877, false, new PreviewComposables(14));
    public static final ComposableLambda eleventhLambda = ComposableLambdaKt.composableLambdaInstance(-2044527306, false, new PreviewComposables(15));
    public static final ComposableLambda twelfthLambda = ComposableLambdaKt.composableLambdaInstance(1299368135, false, new ComposeSlotRenderer(3));
    public static final ComposableLambda thirteenthLambda = ComposableLambdaKt.composableLambdaInstance(-1593170325, false, new PreviewComposables(16));
}
