package unnamed

/**
 * Names one kind of module row. A row's view model is kept in the fragment's ViewModelStore under
 * [viewModelKey], and on the row's root view under the hash code of [name].
 */
class ModuleDescriptor(val name: String) {

    /** Store key of the row's view model; rows of the same kind share it. */
    fun viewModelKey(): String = "ModuleDescriptor:$name"
}
