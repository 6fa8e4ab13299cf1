package unnamed

import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap

/*
 * Library twin (kept out of the build): Tink's KeyTypeManager, as the first
 * commit's union class PageViewTracker2 held it (its variant 0 and the key-manager members). These
 * members were moved here word for word; PageViewTracker2 keeps the app's page-view host (variant 1).
 * The fields are the union's shared fields, which variant 0 fills.
 */
abstract class KeyTypeManager {

    abstract fun getKeyManager(): NameSource
    abstract fun getVersion(): String
    abstract fun getTypeUrl(): KeyMaterialKind
    abstract fun getKeyTemplate(): KeyTemplateSpec

    @Throws(InvalidKeyDataException::class)
    abstract fun createKey(input: ByteString2): KeyMessage

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(key: KeyMessage)

    /** Tells which constructor built this instance; toString() depends on it. */
    val variant: Int
    var primary: Any? = null
    var secondary: Any? = null
    val tertiary: Any?

    constructor(keyClass: Class<*>, factories: Array<FactoryEntry>) {
        this.variant = 0
        this.primary = keyClass
        val map = HashMap<Class<*>, FactoryEntry>()
        for (factory in factories) {
            // Duplicates are checked before the put, so a later factory for the same primitive
            // class never silently replaces an earlier one.
            val containsKey = map.containsKey(factory.primitiveClass)
            val primitiveClass = factory.primitiveClass
            if (containsKey) {
                ErrorReporter.failArgument(
                    TextBuilders.appendAndBuild(
                        primitiveClass,
                        StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")
                    )
                )
                throw NullPointerException()
            }
            map[primitiveClass] = factory
        }
        // The first factory's primitive class becomes the default. With no factories, Void's class
        // takes its place, so `secondary` is never null here.
        if (factories.isNotEmpty()) {
            this.secondary = factories[0].primitiveClass
        } else {
            this.secondary = Void::class.java
        }
        // The map is exposed read-only. The local HashMap is not kept anywhere else.
        this.tertiary = Collections.unmodifiableMap(map)
    }

    open fun getKeyFormat(): Int {
        return 1
    }
}
