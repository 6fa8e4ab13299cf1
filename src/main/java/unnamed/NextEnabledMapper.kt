package unnamed

import androidx.lifecycle.MediatorLiveData

/**
 * Recomputes BrowseViewModel's next-enabled flag: a page after the current one exists (onNavigate's
 * own test, the current index below the list's last). BrowseViewModel registers it for changes of
 * the current page (constructor order target, view model) and of refreshTrigger (view model,
 * target); the observed value itself is not used.
 */
class NextEnabledMapper private constructor(
    private val viewModel: BrowseViewModel,
    private val target: MediatorLiveData<Boolean>,
    @Suppress("unused") private val onRefresh: Boolean,
) : (Any?) -> Unit {

    constructor(target: MediatorLiveData<Boolean>, viewModel: BrowseViewModel) : this(viewModel, target, false)

    constructor(viewModel: BrowseViewModel, target: MediatorLiveData<Boolean>) : this(viewModel, target, true)

    override fun invoke(value: Any?) {
        val pages = viewModel.list.value
        val index = viewModel.indexSource.value?.pageIndexZeroBased ?: -1
        target.value = pages != null && index != -1 && index < pages.size - 1
    }
}
