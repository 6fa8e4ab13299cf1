package unnamed

/**
 * A source ([NamedItem]) that also names the item tapped in it: its id, name, type and position.
 * ContentPreviewNavigation reports such an item when it opens a preview from it.
 */
abstract class ExtendedNamedItem(
    name: String,
    val itemId: String?,
    val itemName: String?,
    val itemType: String?,
    val itemPosition: Int?,
) : NamedItem(name)
