/*
 * Adapts a function that returns any Number into a Compose FloatProducer, so the internal-member
 * suppressions let this file use that internal type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.internal.FloatProducer
import kotlin.jvm.internal.FunctionAdapter

/** [FloatProducer] backed by [supplier]; equal to any other adapter wrapping the same function. */
internal class DimenSupplier(private val supplier: () -> Number) : FloatProducer, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = supplier
    /**
     * Calls supplier on every invocation, so an Int 12 becomes 12.0f.
     */
    override fun invoke(): Float = supplier.invoke().toFloat()
    override fun equals(other: Any?): Boolean {
        if (other !is FloatProducer || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
