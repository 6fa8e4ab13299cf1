package unnamed

/**
 * Told about a book page action: when it is clicked (its holder rebuilds its actions and records
 * the tap), and when the action's work is done (by default nothing more happens for either).
 */
interface BookPageActionListener {
    fun onActionClicked(action: BookPageAction2) {
    }

    fun onActionCompleted(action: BookPageAction2) {
    }
}
