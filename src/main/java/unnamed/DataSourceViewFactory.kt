/*
 * Compose modifier element that creates a `ViewNodeImpl` bound to `dataSource` and, on update,
 * rebinds the node before calling `ViewBinder.update`.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class DataSourceViewFactory(
    private val dataSource: DataSource,
) : ModifierNodeElement<ViewNodeImpl>() {

    override fun create() =
        ViewNodeImpl()
            .apply { action = dataSource }

    override fun update(node: ViewNodeImpl) {
        node.action = dataSource
        ViewBinder.update(node)
    }

    /**
     * Equality is by identity of `dataSource`, so only a different instance makes the element
     * unequal and leads Compose to call `update`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataSourceViewFactory) return false
        return dataSource === other.dataSource
    }

    override fun hashCode(): Int {
        return dataSource.hashCode()
    }
}
