/*
 * Wraps a stored block so it runs inside a restart group opened with key, with one entry point for
 * each count of extra arguments from none to five. Every compose method follows the same order:
 * open the group, call recordScope, merge the caller's flags with a value chosen by c.R(this),
 * cast block to the function type for that count and call it, then, if c.r() returns a group,
 * attach a restart callback that captures this and the arguments. recordScope and updateBlock
 * share lastScope and pendingScopes: recordScope fills them when tracked, and updateBlock
 * invalidates and empties them when the block is replaced.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaKt

class ComposableLambdaImpl(
    val key: Int,
    val tracked: Boolean,
    var block: Any?
) : ComposableLambda {
    /**
     * Most recent scope taken from the composer by recordScope; it is replaced only when it is
     * null, no longer valid, the same object or on the new scope's anchor.
     */
    var lastScope: ScopeUpdate? = null
    /**
     * Further scopes with anchors different from lastScope's, created lazily by recordScope;
     * updateBlock invalidates each entry and then empties the list.
     */
    var pendingScopes: ArrayList<ScopeUpdate?>? = null

    fun composeBlock(changedFlags: Int, composer: Composer): Any? {
        val c = composer.startRestartGroup(key)
        recordScope(c)
        // The second argument to ComposableLambdaKt.a is the number of extra arguments the method
        // takes, 0 here and up to 5 in composeWithValues; the first is 2 or 1 depending on
        // c.R(this).
        val dirty = changedFlags or if (c.R(this)) {
            ComposableLambdaKt.a(2, 0)
        } else {
            ComposableLambdaKt.a(1, 0)
        }
        // block must be a Function2 of composer and flags here; any other stored type fails with
        // ClassCastException.
        val r = (block as Function2<Composer, Int, Any?>)(c, dirty)
        val endRestartGroup = c.r()
        // The reflective callback names the two-argument invoke by its JVM descriptor, so a
        // restart re-enters through invoke and then composeBlock.
        endRestartGroup?.restartCallback = ReflectiveRestartCallback(
            2,
            this,
            ComposableLambdaImpl::class.java,
            "invoke",
            "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;",
            8,
            0
        )
        return r
    }

    fun composeWithArg(arg0: Any?, composer: Composer, changedFlags: Int): Any? {
        val c = composer.startRestartGroup(key)
        recordScope(c)
        val dirty = (if (c.R(this)) ComposableLambdaKt.a(2, 1) else ComposableLambdaKt.a(1, 1)) or changedFlags
        val r = (block as Function3<Any?, Composer, Int, Any?>)(arg0, c, dirty)
        val endRestartGroup = c.r()
        // The callback captures the caller's changedFlags, not dirty, so a restart begins from the
        // flags originally passed in.
        endRestartGroup?.restartCallback = ComposeRestartCallbackC(this, arg0, changedFlags, 6)
        return r
    }

    fun composeWithTwo(arg0: Any?, arg1: Any?, composer: Composer, changedFlags: Int): Any? {
        val c = composer.startRestartGroup(key)
        recordScope(c)
        val dirty = (if (c.R(this)) ComposableLambdaKt.a(2, 2) else ComposableLambdaKt.a(1, 2)) or changedFlags
        // With two arguments block is called through m, with composer and flags after both
        // arguments; v, p and s follow the same pattern for three, four and five.
        val r = (block as SuspendFunction4).m(arg0, arg1, c, dirty)
        val endRestartGroup = c.r()
        endRestartGroup?.restartCallback = ComposeRestartCallbackE(this, arg0, arg1, changedFlags)
        return r
    }

    fun composeWithThree(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        composer: Composer,
        changedFlags: Int
    ): Any? {
        val c = composer.startRestartGroup(key)
        recordScope(c)
        val dirty = (if (c.R(this)) ComposableLambdaKt.a(2, 3) else ComposableLambdaKt.a(1, 3)) or changedFlags
        val r = (block as FlowTransform4).v(arg0, arg1, arg2, c, dirty)
        val endRestartGroup = c.r()
        endRestartGroup?.restartCallback = ComposeRestartCallbackF(this, arg0, arg1, arg2, changedFlags)
        return r
    }

    fun composeWithFour(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        composer: Composer,
        changedFlags: Int
    ): Any? {
        val c = composer.startRestartGroup(key)
        recordScope(c)
        val dirty = changedFlags or if (c.R(this)) {
            ComposableLambdaKt.a(2, 4)
        } else {
            ComposableLambdaKt.a(1, 4)
        }
        val r = (block as SixArgFunction).p(arg0, arg1, arg2, arg3, c, dirty)
        val endRestartGroup = c.r()
        endRestartGroup?.restartCallback = ComposeRestartCallbackB(this, arg0, arg1, arg2, arg3, changedFlags, 2)
        return r
    }

    fun composeWithValues(
        arg0: Any?,
        arg1: Boolean?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        composer: Composer,
        changedFlags: Int
    ): Any? {
        val c = composer.startRestartGroup(key)
        recordScope(c)
        val dirty = changedFlags or if (c.R(this)) {
            ComposableLambdaKt.a(2, 5)
        } else {
            ComposableLambdaKt.a(1, 5)
        }
        val r = (block as ComposableFunction7).s(arg0, arg1, arg2, arg3, arg4, c, dirty)
        val endRestartGroup = c.r()
        endRestartGroup?.restartCallback = ComposeRestartCallbackD(this, arg0, arg1, arg2, arg3, arg4, changedFlags)
        return r
    }

    /**
     * Only tracked lambdas record anything, and a null from c.c() ends the call. The new scope
     * becomes lastScope unless lastScope is a different, still valid scope on another anchor; in
     * that case the new scope overwrites the first pendingScopes slot that is null, invalid, the
     * same object or on the same anchor, or is appended. Example: lastScope A valid on anchor a,
     * new scope B on anchor b, pendingScopes [C] with C invalid: B overwrites C, giving [B].
     */
    fun recordScope(c: Composer) {
        if (this.tracked) {
            val invalidationAnchor = c.c() ?: return
            c.F(invalidationAnchor)
            val scope = lastScope
            if (scope != null && scope.isValid() && scope !== invalidationAnchor && scope.anchor != invalidationAnchor.anchor) {
                val pendingScopes = pendingScopes
                    ?: ArrayList<ScopeUpdate?>().also { pendingScopes = it }
                // size is read once, and the loop either returns after overwriting a slot or falls
                // through to add, so the list grows by at most one per call.
                val size = pendingScopes.size
                var i = 0
                while (i < size) {
                    val item = pendingScopes[i]
                    if (item != null && item.isValid() && item !== invalidationAnchor && item.anchor != invalidationAnchor.anchor) {
                        i++
                    } else {
                        pendingScopes[i] = invalidationAnchor
                        return
                    }
                }
                pendingScopes.add(invalidationAnchor)
                return
            }
            lastScope = invalidationAnchor
        }
    }

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        return composeBlock((arg1 as Number).toInt(), arg0 as Composer)
    }

    /**
     * Each interface method takes the composer and then the changed flags as its last two
     * arguments, the flags as any Number.
     */
    override fun m(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return composeWithTwo(arg0, arg1, arg2 as Composer, (arg3 as Number).toInt())
    }

    override fun p(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?): Any? {
        return composeWithFour(arg0, arg1, arg2, arg3, arg4 as Composer, (arg5 as Number).toInt())
    }

    /**
     * composer!! throws NullPointerException on a null composer before any group is opened.
     */
    override fun s(arg0: Any?, arg1: Boolean?, arg2: Any?, arg3: Any?, arg4: Any?, composer: Composer?, changedFlags: Int): Any? {
        return composeWithValues(arg0, arg1, arg2, arg3, arg4, composer!!, changedFlags)
    }

    /**
     * Assigning an equal value does nothing, and replacing a null block invalidates nothing.
     * Otherwise, for tracked lambdas, lastScope and then every pending scope ask their owner, if
     * any, to invalidate them. Both are then cleared, so the next composition records fresh
     * scopes.
     */
    fun updateBlock(value: Any?) {
        if (this.block != value) {
            val wasNull = this.block == null
            this.block = value
            if (!wasNull && tracked) {
                val scope = lastScope
                if (scope != null) {
                    scope.owner?.invalidate(scope, null)
                    lastScope = null
                }

                val pendingScopes = pendingScopes
                if (pendingScopes != null) {
                    val size = pendingScopes.size
                    var i = 0
                    while (i < size) {
                        val pendingScope = pendingScopes[i]!!
                        pendingScope.owner?.invalidate(pendingScope, null)
                        i++
                    }
                    pendingScopes.clear()
                }
            }
        }
    }

    override fun v(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        return composeWithThree(arg0, arg1, arg2, arg3 as Composer, (arg4 as Number).toInt())
    }

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        return composeWithArg(arg0, arg1 as Composer, (arg2 as Number).toInt())
    }
}
