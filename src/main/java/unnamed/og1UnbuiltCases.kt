package unnamed

/*
 * Unbuilt cases, kept out of the build: kind 3 of ListDiffCallback2 (unnamed/og1.kt),
 * the ItemListState lists, which no file builds (the files build kinds 0 and 1, BookPageContentAdapter,
 * and 2, CategoriesCarouselView): the else branch of each method, moved word for word.
 */

// areContentsTheSame
            else -> {
                return (second as ItemListState).items[oldItemPosition] == (first as List<*>)[newItemPosition]
            }

// areItemsTheSame
            else -> {
                val listState = second as ItemListState
                val oldEntry = listState.items[oldItemPosition] as ListEntry
                val id1 = oldEntry.itemId()
                val id2 = ((first as List<*>)[newItemPosition] as ListEntry).itemId()
                // Entries are the same item when their itemId matches; content is compared
                // separately.
                return id1 == id2
            }

// getNewListSize
            else -> {
                return (first as List<*>).size
            }

// getOldListSize
            else -> {
                return (second as ItemListState).items.size
            }
