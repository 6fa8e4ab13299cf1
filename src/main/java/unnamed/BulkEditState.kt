package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The bulk-edit mode of a library page (LibraryFollowingViewModel): [editMode] is on while the page's action mode is
 * up; [reset] ends the session, and with it the selection mode the fragment turned on ([selectionEnabled]).
 */
class BulkEditState(private val selectionEnabled: MutableLiveData<Boolean>) {

    @JvmField
    val editMode = EditMode()

    /** Ends bulk edit: the mode goes off. */
    fun reset() {
        editMode.flow.update(null, false)
        selectionEnabled.value = false
    }

    class EditMode {
        @JvmField
        val flow = MutableFlowState(false)
    }
}
