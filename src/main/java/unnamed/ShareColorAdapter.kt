package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R

/**
 * The image tab's strip of quote backgrounds: one square swatch per [colors] entry, in its color;
 * tapping one marks it picked and hands it to [onPick].
 */
class ShareColorAdapter(
    private val colors: Array<ShareQuotesBackground>,
    private val onPick: (ShareQuotesBackground) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var picked = 0

    override fun getItemCount(): Int = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.share_quote_color_size)
        val swatch = View(parent.context)
        swatch.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 4 }
        return object : RecyclerView.ViewHolder(swatch) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val background = colors[position]
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, background.colorRes))
        // The picked swatch is drawn whole, the others dimmed.
        holder.itemView.alpha = if (position == picked) 1f else 0.5f
        holder.itemView.setOnClickListener {
            val previous = picked
            picked = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(picked)
            onPick(background)
        }
    }
}
