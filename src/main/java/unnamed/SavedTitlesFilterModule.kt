/*
 * Builds a filter toolbar row for carousel models of type client_saved_titles_filters. On bind it
 * assembles toggles for downloaded, unlocked and locked (non-legacy subscribers only), formats
 * (only behind a developer flag) and hide finished titles. Each toggle's checked state is seeded
 * from FormatLookup. The list is announced to the callback when it is a FilterListener. That
 * listener's filters LiveData, observed on the fragment's view lifecycle, pushes user-set lists
 * back into the toolbar, and toolbar changes are relayed to it through FilterToolbarListener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.solvirel.app.SolvirelApp
import com.solvirel.app.features.DevSettings
import com.solvirel.app.reader0.R

import component.option.OptionsToolbar

class SavedTitlesFilterModule(
    fragment: Fragment,
    listener: ModuleContext2?
) : ModuleHandler(fragment, listener) {
    /**
     * Matches only models whose type is client_saved_titles_filters.
     */
    override fun canHandle(model: CarouselData): Boolean {
        return ModuleTypes.isOfType(
            model,
            "client_saved_titles_filters"
        )
    }

    override fun createItem(model: CarouselData, action: ItemContext): ContextBoundHandler {
        return ContextBoundHandler(this, model, action)
    }

    /**
     * Every matched model is supported, with no further checks.
     */
    override fun isSupported(model: CarouselData): Boolean {
        return true
    }

    override fun createViewHolder(view: View): SavedTitlesFilterViewHolder {
        return SavedTitlesFilterViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.saved_titles_filter_module
    }

    override fun bindViewHolder(
        item: ResolvedMatch,
        holder: BaseViewHolder2,
        offset: Int,
        payload: BaseCarouselAdapter?
    ) {
        // The casts assume the item is a ContextBoundHandler and the holder this module's own view
        // holder; any other type throws ClassCastException.
        val model = item as ContextBoundHandler
        val viewHolder = holder as SavedTitlesFilterViewHolder
        val filters = mutableListOf<OptionItem>()

        // The downloaded state comes from FormatLookup.findDownloadedItem and is unchecked when
        // none exists.
        filters.add(
            ToggleItem(
                "DOWNLOADED",
                fragment.getString(R.string.DownloadedList),
                FormatLookup.findDownloadedItem()?.isChecked ?: false,
                false,
                true
            )
        )

        // Only an explicit false counts, so a null account, membership or flag leaves the unlocked
        // and locked toggles out.
        val isNonLegacySubscriber = (UserManager2.instance.getAccountInfo()
            ?.membershipInfo
            ?.isLegacySubscriber == false)
        if (isNonLegacySubscriber) {
            // Each toggle reuses the checked state of a current filter with the same id, else
            // starts unchecked; a null entry in currentFilters throws at the !!.
            filters.add(
                ToggleItem(
                    "UNLOCKED",
                    fragment.getString(R.string.filter_unlocked),
                    (FormatLookup.currentFilters.find { FilterUtils.idOf(it!!) == "UNLOCKED" } as? ToggleItem)?.isChecked ?: false,
                    false,
                    true
                )
            )

            filters.add(
                ToggleItem(
                    "LOCKED",
                    fragment.getString(R.string.filter_locked),
                    (FormatLookup.currentFilters.find { FilterUtils.idOf(it!!) == "LOCKED" } as? ToggleItem)?.isChecked ?: false,
                    false,
                    true
                )
            )
        }
        // A copy of the module's documents, used to decide which content types apply.
        val documents = model.context.documents.toList()
        // Format choices appear only when the ugcOnly developer feature is on.
        if (DevSettings.Features.ugcOnly.isOn) {
            // content types that are always shown or that match one of the module's documents
            val formats = LibraryContentType.values()
                .filter {
                    // The second filter then keeps only category 1 types other than
                    // ALL_CONTENT_TYPES; a type that is not alwaysVisible and matches no
                    // document's type is dropped.
                    it.alwaysVisible || documents.any { document ->
                        it.documentTypes.any { supportedContentType ->
                            supportedContentType == document.getDocumentType()
                        }
                    }
                }
                .filter { it.category == 1 && it != LibraryContentType.ALL_CONTENT_TYPES }

            // An existing current filter for the type is reused as is; otherwise a new toggle
            // takes its checked state from the matching entry in the formats item, defaulting to
            // unchecked.
            val singleSelectItems = formats.map { type ->
                FormatLookup.currentFilters
                    .find { FilterUtils.idOf(it!!) == type.name } as? ToggleItem
                    ?: ToggleItem(
                        type.name,
                        SolvirelApp.instance.getString(type.titleRes),
                        FormatLookup.findFormatsItem()
                            ?.items
                            ?.find { it.id == type.name }
                            ?.isChecked ?: false,
                        false,
                        true
                    )
            }

            filters.add(
                SingleSelect(
                    "formats",
                    fragment.getString(R.string.formats),
                    singleSelectItems
                )
            )
        }

        // Added last, so it always ends the list, after any format choices.
        filters.add(
            ToggleItem(
                "HIDE_FINISHED_TITLES",
                fragment.getString(R.string.content_finished_titles),
                (FormatLookup.currentFilters.find { FilterUtils.idOf(it!!) == "HIDE_FINISHED_TITLES" } as? ToggleItem)?.isChecked ?: false,
                false,
                true
            )
        )

        // A copy of the list, so what listeners receive does not change if filters is changed
        // later.
        val filterItems = filters.toList()

        // When the callback is not a FilterListener, nothing is notified or observed, and the
        // toolbar only shows the built list.
        val filterListener = callback as? FilterListener
        filterListener?.notifyFiltersLoaded(filterItems)
        // Each user-set list replaces the toolbar options; the observer is tied to the fragment's
        // view lifecycle.
        filterListener?.filters?.observe(fragment.viewLifecycleOwner) { userSetFilters ->
            @Suppress("UNCHECKED_CAST")
            viewHolder.options.options = userSetFilters as List<OptionItem>
        }

        // The built items are validated before they reach the toolbar.
        OptionsValidator.validate(filterItems)
        viewHolder.options.options = filterItems
        // As the other filter rows (DocumentModuleHandler): a changed selection hands the toolbar's
        // options to notifyFiltersChange, a pill tap its id to notifyFilterMenuClick.
        viewHolder.options.onChangeListener = FilterToolbarListener(filterListener, 7)
        viewHolder.options.onPillClickListener = FilterToolbarListener(filterListener, 8)
    }

    override fun createView(parent: ViewGroup): View {
        // Inflates without attaching to the parent; a null result throws NullPointerException with
        // the message rootView.
        val view = parent.inflate(
            R.layout.saved_titles_filter_module,
            parent,
            false
        ) ?: throw NullPointerException("rootView")
        // The layout root must be an OptionsToolbar, or the cast throws ClassCastException.
        return view as OptionsToolbar
    }

    override fun areContentsSame(
        oldItem: ResolvedMatch,
        newItem: ResolvedMatch
    ): Boolean {
        // Always reports equal contents, so a content comparison never marks this row as changed.
        return true
    }

    override fun isSameItem(
        oldItem: ResolvedMatch,
        newItem: ResolvedMatch
    ): Boolean {
        // Any two items count as the same item.
        return true
    }
}
