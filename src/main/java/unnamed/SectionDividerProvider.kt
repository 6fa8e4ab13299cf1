package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The section divider rule of the module lists (ModulesFragment draws R.drawable.section_divider
 * with it): a module whose aux data sets "append_divider" gets the section divider below it. Those
 * are the rows ModuleItemDecoration (ArticleDividerDecoration.shouldShowDivider) leaves without its
 * module divider. No extra margins.
 */
class SectionDividerProvider : DividerProvider {
    override fun shouldShowDividerForRow(recyclerView: RecyclerView, row: Int): Boolean {
        // -1 means the row has no adapter position, so no divider is drawn.
        val position = ModuleAdapters.toModulePosition(recyclerView, row)
        if (position == -1) {
            return false
        }
        val adapter = ModuleAdapters.unwrapAdapter(recyclerView.adapter) ?: return false
        if (position > adapter.modules.size - 1) {
            return false
        }
        return adapter.getModule(position)?.context?.getAuxDataAsBoolean("append_divider") == true
    }

    override fun getExtraMarginLeft(recyclerView: RecyclerView, row: Int): Int = 0

    override fun getExtraMarginRight(recyclerView: RecyclerView, row: Int): Int = 0
}
