package unnamed

/**
 * The bulk-edit mode of a library page (LibraryFollowingViewModel): [editMode] is on while the page's action mode is
 * up; [reset] ends the session.
 */
class BulkEditState {

    @JvmField
    val editMode = EditMode()

    /** Ends bulk edit: the mode goes off. */
    fun reset() {
        editMode.flow.update(null, false)
    }

    class EditMode {
        @JvmField
        val flow = MutableFlowState(false)
    }
}
