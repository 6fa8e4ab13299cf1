/*
 * A continuation with an empty context whose resumeWith stores the incoming result and clears the
 * chained continuation; result reads success(null) until the first resume.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class DeferredContinuation private constructor() : DeferredBase(), Continuation<Any?>
{
    
    var scope: ScopeRef? = null
    
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    
    var value: Unit? = null
    
    var continuation: Continuation<Any?>? = null
    
    var result: Result<Any?> = Result.success(null)
    
    override fun resumeWith(result: Result<Any?>) {
        continuation = null
        this.result = result
    }
}
