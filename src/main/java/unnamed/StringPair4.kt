/*
 * Holds a string key and value, printed by toString as key:value.
 */
package unnamed

data class StringPair4(val key: String, val value: String) : Closeables() {
    override fun toString(): String = "$key:$value"
}
