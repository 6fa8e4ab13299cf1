/*
 * Pairs a page view UUID with a module entity as a value key. Two keys are equal only when both
 * parts are equal, and the hash combines both parts.
 */
package unnamed

class PageViewModuleKey(
    val pageViewUUID: String,
    val module: ModuleEntity
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageViewModuleKey) return false

        if (pageViewUUID != other.pageViewUUID) return false
        if (module != other.module) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageViewUUID.hashCode()
        // The hash is 31 times the UUID's hash plus the module's hash.
        result = 31 * result + module.hashCode()
        return result
    }

    override fun toString(): String {
        return "In(pageViewUUID=$pageViewUUID, module=$module)"
    }
}
