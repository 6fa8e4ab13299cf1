package unnamed

import androidx.lifecycle.ViewModel
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch
import com.solvirel.domain.entities.NavigationDestinations

/**
 * Holds the product screen state. product and button are exposed through UserMapper.distinct,
 * while the other LiveData are exposed as the same objects.
 */
class ProductViewModel(
    val arguments: Bundle
) : ViewModel() {

    var variants2: List<PlanOffer>? = null
    /** The plan list's rows (SubscriptionPlanListFragment shows them through SubscriptionListAdapter). */
    val variantsState = MutableLiveData<List<SubscriptionListItem>?>(emptyList())
    val variants = variantsState

    val selectedVariantState = MutableLiveData<Any?>(emptyList<Any>())
    val selectedVariant = selectedVariantState

    val productState = MutableLiveData<SubscriptionPlanListFooterModel?>()
    val product: LiveData<SubscriptionPlanListFooterModel?> = productState.distinctUntilChanged()

    val buttonState = MutableLiveData<Any?>()
    val button: LiveData<Any?> = buttonState.distinctUntilChanged()

    val buttonLoadingState = MutableLiveData<Boolean>()

    /** The plan list's item animation durations; an FAQ expand or collapse switches them. */
    val mutableAnimationMode = MutableLiveData(AnimationDurationPreset.STANDARD_ANIMATION)
    val animationMode: LiveData<AnimationDurationPreset> = mutableAnimationMode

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
     * Starts the subscription of [productHandle] (null: the plan the footer shows): in the app, or
     * through web checkout when the plan list is in web checkout mode (loading).
     */
    fun launchSubscribe(productHandle: String?) {
        val navigation = SubscribeNavigationCoroutine(this, productHandle, if (loading.value == true) 1 else 0)
        ViewModelScopes.getViewModelScope(this).launch { navigation.execute() }
    }

    /** The close button: the plan list screen goes back. */
    fun launchClose() {
        ViewModelScopes.getViewModelScope(this).launch {
            caseToNavigateSimpleDestination.navigateSimpleDestination(NavigationDestinations.ReturnBackInHistory)
        }
    }

    /** A plan row's subscribe button: the in-app subscription of that plan (openProduct). */
    fun onSubscribeCtaSelected(productHandle: String) {
        openProduct(productHandle)
    }

    /** The application context the plan list was last loaded with; the retry reuses it. */
    private var planListContext: Context? = null

    /**
     * Loads the plan list when the screen is first created: runs the plan list's loading case
     * (AudioPlayerSink case 26, CaseToViewSubscriptionPlanListImpl) and shows its sections as rows.
     */
    fun dispatchStart(context: Context) {
        planListContext = context.applicationContext
        launchPlansList()
    }

    /**
     * The error banner's retry (PlansListActionCoroutine): loads the plan list again. Before
     * dispatchStart has run there is no context to build the rows with, so nothing happens.
     */
    fun launchPlansList() {
        val context = planListContext ?: return
        ViewModelScopes.getViewModelScope(this).launch { loadPlanList(context) }
    }

    /**
     * A failed load answers ViewSubscriptionPlanListResult.Failure: the case itself has then shown
     * the error message and sent the user back, so the rows stay as they are.
     */
    private suspend fun loadPlanList(context: Context) {
        val result = UseCaseRunner.execute(repository, Unit) as? SuccessResult4 ?: return
        val sections = result.list.filterIsInstance<PlanSection>()
        // The offers the footer is built from when a plan row is picked (selectVariant).
        variants2 = sections.filterIsInstance<SubscriptionPlanList>()
            .flatMap { it.plans }
            .filterIsInstance<PlanOffer>()
        // The list's web checkout mode (the footer's web subscribe button).
        loadingState.value = result.webCheckoutEnabled
        val rows = SubscriptionHelpers.buildPlanItems(
            sections,
            context,
            sections.any { it is ManualTransitionPlans },
            result.webCheckoutEnabled
        )
        // A null list (an entry the builder does not know) shows no rows; null rows are dropped.
        variantsState.value = rows?.filterIsInstance<SubscriptionListItem>() ?: emptyList()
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
