/*
 * Renders an empty-state carousel module in one of four variants picked by type, matching the
 * collection list, history, collection and library search empty-state type strings. Every variant
 * inflates the same content_state_view layout, and createView must run before createViewHolder
 * because the holder is built from the lateinit binding. canHandle selects data by type string,
 * createItem wraps data and context in a ContextBoundHandler, and bindViewHolder fills the state
 * view's image, texts and button before switching it to EMPTY.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R

class EmptyStateDelegate(
    context: Fragment,
    listener: ModuleContext2,
    val type: Int
) : ModuleHandler(
    context,
    listener
) {

    /**
     * Assigned only in createView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewHolderSource

    override fun getLayoutId(): Int = when (type) {
        0 -> R.layout.content_state_view
        1 -> R.layout.content_state_view
        2 -> R.layout.content_state_view
        else -> R.layout.content_state_view
    }

    override fun createView(parent: ViewGroup): View {
        when (type) {
            0 -> binding = ViewHolderSource.inflate(LayoutInflater.from(parent.context), parent)
            1 -> binding = ViewHolderSource.inflate(LayoutInflater.from(parent.context), parent)
            2 -> binding = ViewHolderSource.inflate(LayoutInflater.from(parent.context), parent)
            else -> binding = ViewHolderSource.inflate(LayoutInflater.from(parent.context), parent)
        }
        return binding.root
    }

    /**
     * Each variant wraps the same binding in a different holder class, which bindViewHolder casts
     * back using the same type, so a holder from another variant throws ClassCastException.
     */
    override fun createViewHolder(view: View): BaseViewHolder2 = when (type) {
        0 -> CollectionListEmptyViewHolder(binding)
        1 -> HistoryEmptyViewHolder(binding)
        2 -> StateViewHolder(binding)
        else -> ContentStateViewHolder(binding)
    }

    /**
     * Accepts any data for all types; only canHandle tells the variants apart.
     */
    override fun isSupported(data: CarouselData): Boolean = when (type) {
        0 -> true
        1 -> true
        2 -> true
        else -> true
    }

    /**
     * Type 3 and any other value fall to the library search empty state.
     */
    override fun canHandle(data: CarouselData): Boolean = when (type) {
        0 -> data.matchesType("client_collection_list_empty_state")
        1 -> data.matchesType("client_history_empty_state")
        2 -> data.matchesType("client_collection_empty_state")
        else -> data.matchesType("client_library_search_empty_state")
    }

    override fun createItem(data: CarouselData, context: ItemContext): ResolvedMatch = when (type) {
        0 -> ContextBoundHandler(this, data, context)
        1 -> ContextBoundHandler(this, data, context)
        2 -> ContextBoundHandler(this, data, context)
        else -> ContextBoundHandler(this, data, context)
    }

    override fun bindViewHolder(
        item: ResolvedMatch,
        viewHolder: BaseViewHolder2,
        position: Int,
        adapter: BaseCarouselAdapter
    ) {
        when (type) {
            0 -> (viewHolder as CollectionListEmptyViewHolder).apply {
                val resources = itemView.context.resources
                stateView.apply {
                    emptyImage = R.drawable.gr_em_nothinginlist
                    emptyTitle = resources.getString(R.string.library_collection_lists_empty_title)
                    state = ContentState2.EMPTY
                    descriptionTextView.text =
                        resources.getString(R.string.library_collection_lists_empty_message)
                    descriptionTextView.visibility = View.VISIBLE
                }
            }
            1 -> (viewHolder as HistoryEmptyViewHolder).apply {
                val resources = itemView.context.resources
                stateView.apply {
                    emptyTitle = resources.getString(R.string.jump_back_empty_title)
                    emptyDescription = resources.getString(R.string.jump_back_empty_body)
                    // The button and its listener are set only when the item's info value is true;
                    // the unchecked casts throw if the item is not a ContextBoundHandler or the
                    // value is not a Boolean.
                    if ((item as ContextBoundHandler).info.value as Boolean) {
                        emptyButtonText = resources.getString(R.string.start_exploring)
                        setOnButtonClickListener(IndexedActionListener(28, this@EmptyStateDelegate))
                    }
                    state = ContentState2.EMPTY
                }
            }
            2 -> (viewHolder as StateViewHolder).apply {
                // Strings here come from the application instance, not from the item view's
                // context.
                val context = SolvirelApp.instance
                stateView.apply {
                    emptyImage = R.drawable.gr_em_nothinginlist
                    emptyButtonText = context.getString(R.string.end_of_reading_return_library)
                    setOnButtonClickListener(ReturnToLibraryListener(0))
                    state = ContentState2.EMPTY
                    descriptionTextView.text =
                        context.getString(R.string.my_list_page_empty_state_message)
                    descriptionTextView.visibility = View.VISIBLE
                }
            }
            else -> (viewHolder as ContentStateViewHolder).apply {
                val resources = itemView.context.resources
                contentStateView.apply {
                    // The query stored as search_query auxiliary data is passed as the format
                    // argument, so the title shows the searched text.
                    emptyTitle = resources.getString(
                        R.string.search_no_results,
                        (item as ContextBoundHandler).context.getAuxDataAsString("search_query")
                    )
                    emptyImage = R.drawable.gr_em_searchresults
                    state = ContentState2.EMPTY
                }
            }
        }
    }
}
