package unnamed

import android.widget.TextView
import com.solvirel.presentationia.document.ReaderDisplayOption

/**
 * The EPUB font row of the reader's display options (ReaderDisplayOptionsAdapter): [binding] holds
 * the row (first), its label (second) and the font menu (third). No file of the tree fills the font
 * menu, so binding paints the label in the reader style's text colour, as the other rows do.
 */
internal class FontBinder(
    private val adapter: ReaderDisplayOptionsAdapter,
    private val binding: MultiRoleHolder2,
) : BinderBase(binding) {

    override fun bind(option: ReaderDisplayOption, style: ReaderStyle?) {
        style?.let { theme ->
            ViewThemeHelper.applyTextTheme(binding.second as TextView, (theme as ReaderTheme).primaryTextColor, null)
        }
    }
}
