package unnamed

/**
 * The book page header's live-data observers, told apart by [kind]:
 * 1 shows the cached thumbnail model, 3 takes a new CTA pair and rebuilds the buttons,
 * 0 and 2 (purchase failed / went through) rebuild the buttons for the new account state.
 */
class BookPageObserverCallback(
    private val holder: BookPageViewHolder,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> holder.thumbnailView.model = value as ThumbnailModel?
            3 -> {
                // The pair is for the page's document (BookPageViewModel.document): a header bound before the
                // document loaded builds its actions for it too.
                holder.document = holder.fragment.getDocument()
                holder.bookPageCTAs = value as BookPageCtas
                rebuildCtas()
            }
            else -> rebuildCtas()
        }
    }

    /**
     * Building actions needs the activity, as in onActionClicked; before the first CTA pair has
     * been shown (no subscription yet) there is nothing to rebuild.
     */
    private fun rebuildCtas() {
        if (holder.fragment.activity != null && (kind == 3 || holder.ctaSubscription != null)) {
            holder.refreshCtaSet()
        }
    }
}
