package notificationadapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import notificationrows.ActionNotificationRow
import notificationrows.BannerRow
import notificationrows.CloseableBannerRow
import notificationrows.CollapsibleNotificationRow
import notificationrows.ExpandableNotificationRow
import notificationrows.NotificationRow
import notificationrows.SimpleNotificationRow
import resources.R

/**
 * The notification center's list. It keeps no rows of its own: [itemsProvider] gives the current
 * ones (NotificationCenterFragment swaps them and dispatches the diff). A notification row shows its
 * title and message (and how many titles it holds); a banner row asks to turn notifications on.
 */
class NotificationAdapter(private val itemsProvider: ItemsProvider) : RecyclerView.Adapter<NotificationAdapter.RowHolder>() {

    /** The rows currently shown. */
    fun interface ItemsProvider {
        fun items(): List<Any>
    }

    class RowHolder(
        val root: LinearLayout,
        val title: TextView,
        val message: TextView,
        val close: ImageButton,
    ) : RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int = itemsProvider.items().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val padding = dp(context, 16)
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val message = TextView(context)
        texts.addView(title)
        texts.addView(message)
        val close = ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(Color.TRANSPARENT)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            addView(texts)
            addView(close)
        }
        return RowHolder(root, title, message, close)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = itemsProvider.items()[position]
        val resources = holder.root.resources
        var title: String? = null
        var message: String? = null
        var count = 0
        when (row) {
            is SimpleNotificationRow -> { title = row.title; message = row.message; count = row.count }
            is ExpandableNotificationRow -> { title = row.title; message = row.message; count = row.count }
            is CollapsibleNotificationRow -> { title = row.title; message = row.message; count = row.count }
            is ActionNotificationRow -> { title = row.title; message = row.message; count = row.count }
            is CloseableBannerRow, is BannerRow -> title = resources.getString(R.string.notification_settings)
        }
        holder.title.text = title
        // A group says how many titles it holds.
        holder.message.text = if (count > 1) {
            message + " · " + resources.getString(R.string.notification_placeholder_count, count.toString())
        } else {
            message
        }
        holder.message.visibility = if (message == null) View.GONE else View.VISIBLE
        holder.root.setOnClickListener { (row as? NotificationRow)?.onClick() }
        if (row is CloseableBannerRow) {
            holder.close.visibility = View.VISIBLE
            holder.close.setOnClickListener { row.onClose() }
        } else {
            holder.close.visibility = View.GONE
            holder.close.setOnClickListener(null)
        }
    }

    private fun dp(context: Context, value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
}
