/*
 * Forwards nested-scroll fling velocities to a parent holder through resumable suspending calls
 * and reports the amount consumed as a PackedVelocity. onPreFling asks the primary scope's parent
 * holder and falls back to fallbackScope when there is none. onPostFling asks only that parent and
 * reports 0 otherwise. Each method keeps its progress in a continuation's label: a passed
 * continuation of the matching type with the sign bit set is reused after that bit is cleared, and
 * the label then selects which call's result to unwrap.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class NestedScrollDelegate {

    /**
     * Its parentHolder is the first choice for both fling methods.
     */
    var primaryScope: TypeHolder? = null
    /**
     * Consulted by onPreFling only when the primary scope is null or has no parent holder.
     */
    var fallbackScope: TypeHolder? = null
    var scope: CoroutineScope? = null

    /**
     * Supplies the coroutine scope returned by [getCoroutineScope].
     */
    var scopeProvider: Function0<Any?> = IndexedFunction(20, this)

    fun onPreFling(firstVelocity: Long, secondVelocity: Long, completion: ContinuationImpl2): Any? {
        // A flagged continuation of this call is being resumed; otherwise start a new one.
        val continuation = if (completion is PreFlingContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            // Clears the sign bit so that label holds the plain resume point, 1 or 2.
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            PreFlingContinuation(this, completion)
        }
        var result = continuation.result
        val suspended = COROUTINE_SUSPENDED
        val label = continuation.label
        var velocity: Long
        // Label 0 is a fresh start; if no holder is found, velocity stays 0 and PackedVelocity(0)
        // is returned.
        if (label == 0) {
            ResultFailures.throwOnFailure(result)
            val primary = this.primaryScope
            val parent = primary?.parentHolder()
            velocity = 0L
            if (parent == null) {
                val fallback = this.fallbackScope
                if (fallback != null) {
                    continuation.label = 1
                    result = fallback.consumeFling(firstVelocity, secondVelocity, continuation)
                    if (result === suspended) {
                        return suspended
                    }
                    velocity = (result as PackedVelocity).packedValue
                }
            } else {
                // Re-reads primaryScope, so if its parent is gone by now nothing is called and 0
                // is returned.
                val currentPrimary = this.primaryScope
                val currentParent = currentPrimary?.parentHolder()
                if (currentParent != null) {
                    continuation.label = 2
                    result = currentParent.consumeFling(firstVelocity, secondVelocity, continuation)
                    if (result === suspended) {
                        return suspended
                    }
                    velocity = (result as PackedVelocity).packedValue
                }
            }
        } else if (label != 1) {
            if (label != 2) {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultFailures.throwOnFailure(result)
            velocity = (result as PackedVelocity).packedValue
        } else {
            ResultFailures.throwOnFailure(result)
            velocity = (result as PackedVelocity).packedValue
        }
        return PackedVelocity(velocity)
    }

    fun onPostFling(velocity: Long, completion: ContinuationImpl2): Any? {
        // A flagged continuation of this call is being resumed; otherwise start a new one.
        val continuation = if (completion is PostFlingContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label -= Int.MIN_VALUE
            completion
        } else {
            PostFlingContinuation(this, completion)
        }
        var result = continuation.result
        val suspended = COROUTINE_SUSPENDED
        val label = continuation.label
        val consumed: Long
        if (label != 0) {
            if (label != 1) {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultFailures.throwOnFailure(result)
            consumed = (result as PackedVelocity).packedValue
        } else {
            ResultFailures.throwOnFailure(result)
            val primary = this.primaryScope
            val parent = primary?.parentHolder()
            if (parent == null) {
                consumed = 0L
            } else {
                // Label 1 is set before the call so that a suspended call resumes into the branch
                // that unwraps its result.
                continuation.label = 1
                result = parent.consumeAvailableFling(velocity, continuation)
                if (result === suspended) {
                    return suspended
                }
                consumed = (result as PackedVelocity).packedValue
            }
        }
        return PackedVelocity(consumed)
    }

    /**
     * Returns null after the error report when the provider gives null; a non-null value that is
     * not a CoroutineScope fails the cast.
     */
    fun getCoroutineScope(): CoroutineScope? {
        val provided = this.scopeProvider.invoke() as CoroutineScope?
        if (provided != null) {
            return provided
        }
        ErrorReporter.fail("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }
}
