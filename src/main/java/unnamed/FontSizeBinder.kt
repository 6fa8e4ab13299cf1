package unnamed

import android.widget.TextView
import com.solvirel.presentationia.document.ReaderDisplayOption

/**
 * The font-size row of the reader's display options (ReaderDisplayOptionsAdapter): [binding] holds
 * the row (first), the up/down control (second) and its label (third). The font-size model carries
 * no values yet, so binding paints the label in the reader style's text colour, as the other rows do.
 */
internal class FontSizeBinder(
    private val adapter: ReaderDisplayOptionsAdapter,
    private val binding: MultiRoleHolder2,
) : BinderBase(binding) {

    override fun bind(option: ReaderDisplayOption, style: ReaderStyle?) {
        style?.let { theme ->
            ViewThemeHelper.applyTextTheme(binding.third as TextView, (theme as ReaderTheme).primaryTextColor, null)
        }
    }
}
