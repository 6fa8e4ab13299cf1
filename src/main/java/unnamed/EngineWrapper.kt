package unnamed

import java.security.Provider
import javax.crypto.Mac

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (Tink com.google.crypto.tink.subtle.EngineWrapper.TMac). It stays out of the build.
 */
class EngineWrapper(@JvmField val kind: Int) {
    /**
     * A null provider lets Mac choose from the installed providers. An unavailable algorithm
     * throws NoSuchAlgorithmException.
     */
    override fun getMacInstance(algorithm: String, provider: Provider?): Any {
        return if (null == provider) {
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }
    }
}
