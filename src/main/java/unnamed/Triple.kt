/*
 * A serializable triple of values whose toString prints all three in parentheses, for example (1,
 * a, true).
 */
package unnamed

import java.io.Serializable

data class Triple<out A, out B, out C>(
        val first: A,
        val second: B,
        val third: C
) : Serializable {
    override fun toString(): String = "($first, $second, $third)"
}
