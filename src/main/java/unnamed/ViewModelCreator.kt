package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The initializer ModuleViewProvider gives its row view models' factory: [kind] 28 makes a hero
 * issue row's [HeroIssueModuleViewModel] on the provider's page host. (Kinds 27 and 29, the hero
 * content and hero publication rows, are built only in ModuleViewProviderUnbuiltCases.)
 */
class ViewModelCreator(private val kind: Int, private val provider: ModuleViewProvider) : (CreationExtras) -> ViewModel {
    override fun invoke(extras: CreationExtras): ViewModel = when (kind) {
        28 -> HeroIssueModuleViewModel(provider.modelFactory)
        else -> throw IllegalStateException("No view model of kind $kind")
    }
}
