package unnamed

import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.discover_modules.curated_list_carousel.CuratedModulesFragment
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.presentation.account.AuthenticatedWebViewFragment
import com.solvirel.presentation.account.DeleteAccountFragment
import com.solvirel.presentation.bookpage.ContributorListFragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * kind picks which branch runs, and captured must have the type that branch casts to or invoke
 * throws ClassCastException. Any kind outside 0 to 28 falls through to the DeleteAccountFragment
 * cast. The library kinds (3, 4, 6, 7, 10, 13, 16, 23 to 27) stand in the library twin
 * LazyValueProviderLibraryCases, kept out of the build. Kinds 1 and 28, built by no file, stand in
 * LazyValueProviderUnbuiltCases.
 */
class LazyValueProvider(val kind: Int, val captured: Any) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // A function-valued capture is called again on every invoke, and its result is not
            // cached.
            0 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            2 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            5 -> return Unit
            8 -> return captured as AuthenticatedWebViewFragment
            9 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            11 -> return captured as BookPageFragment
            12 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            14 -> return captured as CollectionViewFragment
            15 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            17 -> return captured as ContributorListFragment
            18 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            19 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            20 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            21 -> return captured as CuratedModulesFragment
            22 -> return (captured as Function0<*>).invoke() as ViewModelStoreOwner
            else -> return captured as DeleteAccountFragment
        }
    }
}
