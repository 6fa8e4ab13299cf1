package unnamed

import android.view.View

/**
 * The long press on a library list row (DocumentRowBinder: the row, its cover and its metadata):
 * reported to the module's host as a long press on the row's current adapter position
 * (ModuleContext2.notifyRowLongPress; the library tab enters its edit mode from it). The long
 * click is consumed.
 */
class RowLongPressListener(val handler: ModuleHandler, val holder: BaseViewHolder2) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        handler.callback.notifyRowLongPress(holder.adapterPosition)
        return true
    }
}
