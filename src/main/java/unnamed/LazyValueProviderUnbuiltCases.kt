package unnamed

import com.solvirel.presentation.account.AccountFragment
import kotlin.jvm.internal.Lambda

/**
 * Unbuilt cases, kept out of every build like a twin: kinds 1 and 28 of
 * unnamed/LazyValueProvider.invoke(), moved here word for word. No file builds LazyValueProvider
 * with these kinds (no app file builds it at all; only its library twin does, with kind 4).
 * A case comes back when the job it holds is worked on and its constructor found.
 */
class LazyValueProviderUnbuiltCases(val kind: Int, val captured: Any) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            1 -> return captured as AccountFragment
            28 -> return Wrapper2((captured as Config).value)
        }
        return null
    }
}
