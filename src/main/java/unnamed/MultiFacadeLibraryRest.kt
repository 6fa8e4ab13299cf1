package unnamed

import android.content.Context

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (library members of MultiFacade whose library class is not identified). It stays out of the build.
 */
class MultiFacadeLibraryRest(@JvmField val kind: Int) :
    kotlin.coroutines.f,
    Transformer,
    ProducerParent,
    Releasable {
    override fun release() {}

    override fun setup(config: SetupConfig, context: Context) {}

    override fun transform(derivedType: Any?): Any? {
        // Kind 14 discards the value. Every other kind calls ComponentRegistry.shared.get() and
        // returns the input unchanged.
        return when (kind) {
            14 -> null
            else -> {
                ComponentRegistry.shared.get()
                derivedType
            }
        }
    }
}
