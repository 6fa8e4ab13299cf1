package unnamed

/**
 * Names one kind of module row. A row's view model is kept in the fragment's ViewModelStore under
 * [viewModelKey] (one per row), and on the row's root view under the hash code of [name].
 */
class ModuleDescriptor(val name: String) {

    /**
     * Store key of a new row's view model: each row (each createView) gets its own, so two rows of the same kind
     * show their own modules (a shared one showed the last bound module in every row).
     */
    fun viewModelKey(): String = "ModuleDescriptor:$name:${java.util.UUID.randomUUID()}"
}
