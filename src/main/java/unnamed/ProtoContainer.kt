package unnamed

/*
 * Library twin (kept out of the build): kotlin-reflect's ProtoContainer, as the
 * first commit's union class PageViewTracker2 held it (its variant 2: name resolver, type table and
 * source, and the toString that prints the debug name). These members were moved here word for
 * word; getKeyManager() is the union's abstract name for the debug name (declared in the
 * KeyTypeManager twin, which shared it). ClassScope (ProtoContainer.Class) extends this.
 */
abstract class ProtoContainer {

    /** Tells which constructor built this instance; toString() depends on it. */
    val variant: Int
    var primary: Any? = null
    var secondary: Any? = null
    val tertiary: Any?

    constructor(nameSource: NameSourceOwner, items: ItemList4, defaults: Defaults7) {
        this.variant = 2
        this.primary = nameSource
        this.secondary = items
        this.tertiary = defaults
    }

    override fun toString(): String {
        return when (this.variant) {
            // Only variant 2 prints the key manager. Other variants use the default Object
            // representation.
            2 -> "${javaClass.simpleName}: ${getKeyManager()}"
            else -> super.toString()
        }
    }
}
