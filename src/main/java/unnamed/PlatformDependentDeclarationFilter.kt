package unnamed

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (kotlin-reflect PlatformDependentDeclarationFilter.All). It stays out of the build.
 */
class PlatformDependentDeclarationFilter(@JvmField val kind: Int) :
    AccessGate {
    override fun allow(descriptor: ClassDescriptor2, visibility: ModuleVisibility): Boolean {
        return true
    }
}
