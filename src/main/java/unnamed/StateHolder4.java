/*
 * A contract for a holder that exposes its state as a Flow. Its other operations take a
 * ContinuationImpl and return Object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface StateHolder4 {

   Flow getState();

   Object awaitValue(ContinuationImpl continuation);

   Object subscribe(ValueListener listener);

   Object transform(Function1 transform, ContinuationImpl continuation);

   Object reduce(Function2 reducer, ContinuationImpl continuation);
}
