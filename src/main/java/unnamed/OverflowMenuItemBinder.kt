/*
 * Styles one overflow-menu row held by a RecyclerView view holder: its colors, icon, title and
 * enabled or selected state. Every method reaches the row through getHolder, so viewHolder must be
 * assigned first. setPresenter stores the theme in style and paints the row at once.
 * setIconResource and bindStyle read style later, so calling setPresenter first gives a tinted
 * icon and a working bindStyle.
 */
package unnamed

import androidx.compose.ui.graphics.toArgb
import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.presentation.download.DownloadIcon
import component.SolvirelImageView
import component.TextView

class OverflowMenuItemBinder : LifecycleObserver {
    /**
     * Read by getHolder on every call; reading it before assignment throws, and a holder that is
     * not an OverflowMenuHolder fails the cast there.
     */
    lateinit var viewHolder: RecyclerView.ViewHolder
    /**
     * Null until setPresenter gets a non-null value; while null, bindStyle does nothing and
     * setIconResource leaves the icon untinted.
     */
    var style: ReaderStyle? = null

    /**
     * The icon takes iconColor and the text primaryTextColor, while the background gets a tint
     * list built from the background, divider and background colors; a style that is not a
     * ReaderTheme fails the cast.
     */
    fun applyColors(theme: ReaderStyle) {
        val contentColor = (theme as ReaderTheme).primaryTextColor
        val iconColor = theme.iconColor

        getHolder().itemView?.findViewById<SolvirelImageView?>(R.id.overflowItemIcon)?.setTintColor(iconColor.toArgb())
        getHolder().itemView?.findViewById<TextView?>(R.id.overflowItemText)?.setTextColor(contentColor.toArgb())
        getHolder().itemView?.backgroundTintList = createColorStateList(
            theme.backgroundColor.toArgb(),
            theme.dividerColor.toArgb(),
            theme.backgroundColor.toArgb()
        )
    }

    internal fun getDownloadIcon(): DownloadIcon? = getHolder().itemView?.findViewById(R.id.downloadIcon)
    fun getHolder(): OverflowMenuHolder {
        return viewHolder as OverflowMenuHolder
    }

    fun setIconResource(@DrawableRes drawable: Int) {
        // An id of zero or below is ignored, leaving the icon's current drawable and visibility as
        // they were.
        if (drawable > 0) {
            val activity = getHolder().itemView?.context as Activity
            var resourceDrawable: Drawable? = ResourceUtils.getResourceDrawable(activity, drawable)

            // The drawable is tinted with primaryTextColor rather than the iconColor that
            // applyColors uses.
            style?.let {
                resourceDrawable = tintDrawable(resourceDrawable, (it as ReaderTheme).primaryTextColor.toArgb())
            }

            getHolder().itemView?.findViewById<SolvirelImageView?>(R.id.overflowItemIcon)?.isVisible = true
            getHolder().itemView?.findViewById<SolvirelImageView?>(R.id.overflowItemIcon)?.setImageDrawable(resourceDrawable)
        }
    }

    fun bindStyle(elevatedElement: Boolean) {
        style?.let {
            // Elevated rows go through applyColors; others use ViewThemeHelper with
            // primaryTextColor for both text and icon and a plain background color.
            if (elevatedElement) {
                applyColors(it)
            } else {
                val theme = it as ReaderTheme
                val colorSequence = theme.primaryTextColor
                getHolder().itemView?.findViewById<TextView?>(R.id.overflowItemText)
                    ?.let { ViewThemeHelper.applyTextTheme(it, colorSequence, null) }
                getHolder().itemView?.findViewById<SolvirelImageView?>(R.id.overflowItemIcon)
                    ?.let { ViewThemeHelper.applyImageTheme(it, colorSequence) }

                ViewThemeHelper.applyBackgroundTheme(getHolder().itemView, theme.backgroundColor)
            }
        }
    }

    /** The row's look for its action: NORMAL, SELECTED (done, e.g. downloaded) or DISABLED (not tappable). */
    enum class State { NORMAL, SELECTED, DISABLED }

    fun setState(state: State) {
        // Example: DISABLED gives enabled false, selected false, alpha 0.5; SELECTED gives
        // enabled, selected, alpha 1; NORMAL gives enabled, unselected, alpha 1.
        getHolder().itemView?.isEnabled = state != State.DISABLED
        getHolder().itemView?.isSelected = state == State.SELECTED
        getHolder().itemView?.alpha = if (state == State.DISABLED) 0.5f else 1f
    }

    fun setTitle(title: String) {
        // The title doubles as the row's accessibility label.
        getHolder().itemView?.contentDescription = title
        getHolder().itemView?.findViewById<TextView?>(R.id.overflowItemText)?.text = title
    }

    fun setPresenter(selectable: ReaderStyle?) {
        // A null argument returns early, keeping the previous style and colors.
        selectable ?: return
        style = selectable
        applyColors(selectable)
    }

    // No presenter is ever assigned to this binder.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
    }
}
