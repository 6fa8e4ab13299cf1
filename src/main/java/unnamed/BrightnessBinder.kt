package unnamed

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.solvirel.presentationia.document.ReaderDisplayOption

/**
 * The brightness row of the reader's display options (ReaderDisplayOptionsAdapter): [binding]
 * (DataHolder kind 24) holds the row (primary), the brightness icon (secondary), its label
 * (tertiary), the seek bar (quaternary) and the auto-brightness toggle (extra). The brightness model
 * carries no values yet, so binding paints the row in the reader style: the label in its text
 * colour, the icon and the seek bar's track, progress and thumb in its accent colour (as the
 * display options card tints its brightness controls).
 */
internal class BrightnessBinder(
    private val adapter: ReaderDisplayOptionsAdapter,
    private val binding: DataHolder,
) : BinderBase(binding) {

    override fun bind(option: ReaderDisplayOption, style: ReaderStyle?) {
        val theme = style as? ReaderTheme ?: return
        ViewThemeHelper.applyTextTheme(binding.tertiary as TextView, theme.primaryTextColor, null)
        ViewThemeHelper.applyImageTheme(binding.secondary as ImageView, theme.accentColor)
        val tint = ColorStateList.valueOf(theme.accentArgb)
        (binding.quaternary as SeekBar).apply {
            progressBackgroundTintList = tint
            progressTintList = tint
            thumbTintList = tint
        }
    }
}
