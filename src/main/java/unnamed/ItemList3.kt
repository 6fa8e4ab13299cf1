/*
 * Looks up items in a backing list by their NamePath key, keeping the list's order. Every element
 * is cast to KeyedItem, so any other Item type makes these methods throw ClassCastException.
 */
package unnamed

class ItemList3(item1List: ArrayList<Item>) : TItemList {
    /**
     * Matching compares keys alone.
     */
    override fun filterByKey(key2: NamePath, function: Function1<Item, Boolean>): Collection<KeyedItem> {
        val res = item1List.asSequence()
            .map { it as KeyedItem }
            .filter { it.key == key2 }
            .toList()
        return res
    }

    override fun getItemsByKey(key1: NamePath): List<Item> {
        return item1List.filter {
            (it as KeyedItem).key == key1
        }
    }

    /**
     * Returns true for an empty list.
     */
    override fun containsNoKey(key1: NamePath): Boolean {
        return item1List.all {
            (it as KeyedItem).key != key1
        }
    }

    val item1List: ArrayList<Item> = item1List

    /**
     * Appends matches to the caller's list and leaves its existing contents in place.
     */
    override fun collectByKey(key1: NamePath, into: ArrayList<Item>) {
        item1List.forEach {
            if ((it as KeyedItem).key == key1) {
                into.add(it)
            }
        }
    }
}
