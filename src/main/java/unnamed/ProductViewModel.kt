package unnamed

import androidx.lifecycle.ViewModel
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Holds the product screen state. product and button are exposed through UserMapper.distinct,
 * while the other LiveData are exposed as the same objects.
 */
class ProductViewModel(
    val arguments: Bundle
) : ViewModel() {

    var variants2: List<PlanOffer>? = null
    val variantsState = MutableLiveData<List<Any>?>(emptyList())
    val variants = variantsState

    val selectedVariantState = MutableLiveData<Any?>(emptyList<Any>())
    val selectedVariant = selectedVariantState

    val productState = MutableLiveData<SubscriptionPlanListFooterModel?>()
    val product: LiveData<SubscriptionPlanListFooterModel?> = productState.distinctUntilChanged()

    val buttonState = MutableLiveData<Any?>()
    val button: LiveData<Any?> = buttonState.distinctUntilChanged()

    val buttonLoadingState = MutableLiveData<Boolean>()

    val loadingState = MutableLiveData(false)
    val loading = loadingState

    val errorState = MutableLiveData(false)
    val error = errorState

    val repository: AudioPlayerSink
    val analytics: AnalyticsTracker5
    val productUseCase: NavigationCase
    val dispatcher: AnalyticsTracker5
    val caseToNavigateSimpleDestination: UseCaseHandler
    val caseToNavigateSubscribe: CaseToNavigateSubscribe

    init {
        val container = AppContainer.component
        // AudioPlayerSink case 26 is CaseToViewSubscriptionPlanListImpl, the plan list's loading case.
        repository = AudioPlayerSink(
            container.repositoryProvider.get() as Repository,
            container.navigatorProvider.get() as Navigator,
            container.createCache(),
            container.loggerProvider.get() as Logger,
            26
        )
        analytics = container.analyticsTracker()
        caseToNavigateSimpleDestination = container.caseToNavigateSimpleDestination()
        caseToNavigateSubscribe = container.documentActionCaseWithMembership()
        productUseCase = NavigationCase(
            container.repositoryProvider.get() as Repository,
            container.navigatorProvider.get() as Navigator,
            container.createCache(),
            container.loggerProvider.get() as Logger,
            2
        )
        // The dependencies are resolved and must be present before the dispatcher is taken
        val audioRepositoryHolder = container.repositoryProvider.get() as Repository
        val navigator = container.navigatorProvider.get() as Navigator
        val logger = container.loggerProvider.get() as Logger
        dispatcher = container.createCache()
    }

    /**
     * The placeholder handle is never loaded and only raises the error flag. Any other handle
     * starts loading in a coroutine scoped to this view model.
     */
    fun openProduct(productHandle: String) {
        if (productHandle == "deluxe_web_product_handle_placeholder") {
            errorState.value = true
        } else {
            val navigation = SubscribeNavigationCoroutine(this, productHandle, 0)
            ViewModelScopes.getViewModelScope(this).launch { navigation.execute() }
        }
    }

    /**
     * Rebuilds product from variants2 for the chosen handle. It becomes null if variants2 is null
     * or no offer matches. Only DividerItem entries are re-marked, so exactly those whose handle
     * matches become selected. A null variants list stays null.
     */
    fun selectVariant(
        context: Context,
        selectedHandle: String
    ) {
        val offers = variants2
        productState.value = if (offers != null) {
            val selectedVariant = offers.find { it.productHandle == selectedHandle }
            if (selectedVariant != null) {
                // A null loading value counts as not loading.
                SubscriptionHelpers.buildPlanActionButtons(selectedVariant, context, loading.value == true)
            } else {
                null
            }
        } else {
            null
        }

        variantsState.value = variantsState.value?.map { item ->
            if (item is DividerItem) {
                val selected = selectedHandle == item.productHandle
                item.withSelected(selected)
            } else {
                item
            }
        }
    }

    /**
     * Reloads the product currently shown and does nothing if none is set. For the placeholder
     * handle the result equals calling openProduct directly.
     */
    fun refresh() {
        val handle = productState.value?.productHandle ?: return
        if (handle == "deluxe_web_product_handle_placeholder") {
            errorState.value = true
        } else {
            openProduct(handle)
        }
    }
}
