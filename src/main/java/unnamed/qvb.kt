/*
 * Builds a tvb from b and c through d, and through g moves an existing tvb onto this element's
 * values. g sets Q, unhooks the node from its old pvb, swaps in c or a fresh pvb, and, when P is
 * set, hooks the node into the new pvb. Equality and hash use only b and c.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class qvb(val b: mvb, val c: pvb?) : fib() {
    override fun d(): aib {
        return tvb(b, c)
    }

    override fun g(node: aib) {
        val target = node as tvb
        target.Q = b
        val previous: pvb = target.R
        if (previous.a === target) {
            previous.a = null
        }

        val dispatcher = c
        // A null c gives the node a fresh pvb, while the same c as before keeps the old one.
        if (dispatcher == null) {
            target.R = pvb()
        } else if (dispatcher !== previous) {
            target.R = dispatcher
        }

        if (target.P) {
            val current = target.R
            current.a = target
            current.b = null
            target.S = null
            current.c = Emitter(21, target)
            current.d = target.H0()
        }

    }

    override fun equals(other: Any?): Boolean {
        if (other !is qvb) {
            return false
        } else if (!Intrinsics.areEqual(other.b, b)) {
            return false
        } else {
            return Intrinsics.areEqual(other.c, c)
        }
    }

    override fun hashCode(): Int {
        var result = b.hashCode()
        val scaled = result * 31
        val dispatcher: pvb? = c
        result = scaled + if (dispatcher != null) dispatcher.hashCode() else 0
        return result
    }
}
