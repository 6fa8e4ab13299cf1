/*
 * A successful parse result that carries the parsed tree list.
 */
package unnamed

data class ParseSuccess(val tree: List<*>) : ParseResult() {
    override fun toString(): String {
        return "Success(tree=" + tree + ")"
    }
}
