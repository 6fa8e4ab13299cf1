/*
 * Resolves a target to a result only when its selector's declaration is a Route whose index is
 * below conditions.size and whose key equals the key of the condition at that index. Results are
 * read at that same index.
 */
package unnamed

internal class RouteMatcher(
    private val conditions: Array<Route>,
    private val results: Array<RouteResult>,
    override val isMatchAll: Boolean
) : RouteMatcherBase() {

    override fun findMatch(target: RouteTarget): RouteResult? {
        val declaration = target.selector.declaration
        val route = declaration as? Route

        if (route != null) {
            val index = route.index
            if (index < conditions.size) {
                val conditionDescriptor = conditions[index]
                if (conditionDescriptor.key == route.key) {
                    return results[index]
                }
            }
        }
        return null
    }

    override val isEmpty: Boolean
        get() = results.isEmpty()
}
