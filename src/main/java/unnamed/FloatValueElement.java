package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context element carrying one float, stored under the key m79.X.
 */
public interface FloatValueElement extends CoroutineContext.Element
{
    @Override
    default CoroutineContext.Key getKey() {
        return m79.X;
    }
    
    float floatValue();
}
