/*
 * Wraps a delegate animation spec so that each vectorized form is the delegate's own, wrapped in a
 * DelayedAnimationSpec with timeoutMillis. Two instances are equal when both their timeout and
 * their delegate match.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

internal class TimeoutInterceptor<T>(
    delegate: DelegateAnimationSpec<T>,
    private val timeoutMillis: Long
) : AnimationSpec<T> {
    private val delegate: AnimationSpec<T> = delegate

    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedAnimationSpec<V> {
        return DelayedAnimationSpec(
            delegate.vectorize(converter),
            timeoutMillis
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is TimeoutInterceptor<*> &&
                other.timeoutMillis == timeoutMillis &&
                other.delegate == delegate
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = delegate.hashCode()
        result = 31 * result + timeoutMillis.hashCode()
        return result
    }
}
