/*
 * Gives each thread its own Random, created on that thread's first get.
 */
package kotlin.t0

import java.util.Random

internal class b {
    internal class a : ThreadLocal<Random>() {
        protected override fun initialValue(): Random = Random()
    }
}
