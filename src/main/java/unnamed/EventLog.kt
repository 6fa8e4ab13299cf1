package unnamed

/**
 * Records a user action that may bring up the Play Store rating prompt: the action's secondary
 * condition (RatingLogicManager.secondaryConditions, which RatingDialogFragmentActivity.maybeLaunch
 * checks; nothing else sets them) is set and saved. [kind] is the action: 5 a title saved to the
 * library (ClickDispatcher 10, the save-for-later menu item); other kinds are stored under their
 * number.
 */
object EventLog {
    @JvmStatic
    fun record(kind: Int) {
        val key = if (kind == 5) "saved_to_library" else "action_$kind"
        val manager = RatingLogicManager.getInstance()
        manager.secondaryConditions[key] = "true"
        manager.persistConditions()
    }
}
