package unnamed

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import com.solvirel.app.home.HomeFragment

/**
 * HomeFragment's view-model initializer (InitializerViewModelFactoryBuilder.addInitializer): kind 0,
 * the only one built, makes the fragment's HomeViewModel over its arguments (none for the plain
 * mixed home tab).
 */
class HomeViewModelInitializer(
    private val kind: Int,
    private val fragment: HomeFragment,
) : (CreationExtras) -> HomeViewModel {
    override fun invoke(extras: CreationExtras): HomeViewModel =
        HomeViewModel(fragment.arguments ?: Bundle())
}
