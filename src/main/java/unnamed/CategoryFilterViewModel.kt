/*
 * Builds a single-select list of toggle items from an interests module and sends the checked one
 * to the owner's filter view model. setModule fills categories only while it is unset or empty.
 * loadSelectedCategory parses the checked item's id back to an Int and sets it inside that filter
 * model's coroutine scope.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch

class CategoryFilterViewModel(
    val host: PageViewHost,
) : ModuleComponent() {
    val filterType: CardLayoutType = CardLayoutType.CLIENT_FOLLOW_MAGAZINES_FILTER

    private val categoriesMutable = MutableLiveData<List<OptionItem>>()
    val categories = categoriesMutable
    private val loadingMutable = MutableLiveData(false)
    val loading = loadingMutable

    val selection: MutableLiveData<List<OptionItem>> = MutableLiveData()
    val selectedCategoryId = MutableLiveData<Int?>(null)

    val categoriesTitle = MutableLiveData(ResourceUtils.getResources(AppContainer.component.context).getString(R.string.categories))

    /**
     * Throws ClassCastException at construction if the host is not also a FollowMagazinesAction.
     */
    private val owner = host as FollowMagazinesAction

    override val config: PageViewHost
        get() = host

    override val info: CardLayoutType
        get() = filterType

    override fun setModule(module: ModuleEntity) {
        val module = module as InterestsModuleEntity
        // Keeps the first non-empty list, but an earlier empty list does not block a rebuild.
        if (categories.value?.isNotEmpty() == true) return
        categoriesMutable.setValue(
            listOf(
                SingleSelect(
                    "interests",
                    "Categories",
                    module.interests.map { interest ->
                        ToggleItem(
                            interest.id.toString(),
                            interest.title,
                            false,
                            false,
                            true,
                        )
                    },
                ),
            ),
        )
    }

    fun loadSelectedCategory(filters: List<OptionItem>) {
        // Null when filters is empty, its first entry is not a SingleSelect, or nothing is
        // checked; a non-numeric id throws NumberFormatException.
        val selectedCategory =
            filters
                .firstOrNull()
                ?.let {
                    it as? SingleSelect
                }?.items
                ?.firstOrNull { it.isChecked }
                ?.id
                ?.toInt()
        val filterViewModel = owner.filterViewModel
        filterViewModel.viewModelScope.launch {
            filterViewModel.setFilterId(selectedCategory)
        }
    }
}
