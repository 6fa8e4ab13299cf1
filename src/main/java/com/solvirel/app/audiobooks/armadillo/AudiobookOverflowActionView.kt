/*
 * Wraps one overflow-menu row of the audiobook player. createViewHolder inflates the row and keeps
 * its holder, and every other method styles or wires that holder's views, so a holder must be set
 * before any of them runs. A stored ReaderTheme drives the look: setItem and setEnabled(true)
 * apply its enabled style to icon and text, while setEnabled(false) applies the disabled style
 * plus the background. setPresenter must come before the lifecycle events, because onStart and
 * onStop forward to the presenter, which is only assigned there.
 */
package com.solvirel.app.audiobooks.armadillo

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.components.DrawableTinter
import com.solvirel.app.menu.ListeningPresenter
import com.solvirel.app.menu.OverflowAction
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.theme.ReaderTheme
import com.solvirel.app.ui.theme.TextStyler
import com.solvirel.app.ui.theme.ViewStyler

class AudiobookOverflowActionView : OverflowAction, LifecycleObserver {

    private var item: ReaderTheme? = null
    private lateinit var viewHolder: OverflowViewHolder
    private lateinit var presenter: ListeningPresenter
    /**
     * Read by the click listener at click time, so changing it later allows or blocks clicks
     * without registering a new listener.
     */
    private var enabled = true
    private var contentDescription: String = ""
    private var iconResId: Int? = 0

    fun setViewHolder(viewHolder: OverflowViewHolder) {
        this.viewHolder = viewHolder
    }

    fun getViewHolder(): OverflowViewHolder {
        return viewHolder
    }

    override fun getView(): View {
        return getViewHolder().itemView
    }

    fun getItem(): ReaderTheme? {
        return item
    }

    override fun getActivity(): FragmentActivity? {
        val context = getViewHolder().itemView.context

        return if (context is FragmentActivity) context else null
    }

    override fun isEnabled() = enabled

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        presenter.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        presenter.onStop()
    }

    override fun setEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled
        val item = getItem()

        // With no item set, only the flag changes and no view is restyled.
        if(item != null) {
           if(enabled) {
                bindItem(item)
           } else {
                val disabledStyle = item.disabledStyle
                val viewTextView = getViewHolder().getTextView()
                if (viewTextView!= null) {
                    ViewStyler.styleTextView(viewTextView, TextStyler.forItem(disabledStyle))
                }

                val itemIcon = getViewHolder().getIcon()

                if (itemIcon != null) {
                    ViewStyler.styleImageView(itemIcon, disabledStyle)
                }

                ViewStyler.applyBackground(getViewHolder().itemView, item.background)
            }
        }
    }


    /**
     * The same string becomes both the accessibility description and the visible label.
     */
    override fun setDescription(contentDescription: String) {
        this.contentDescription = contentDescription
        getViewHolder().itemView.contentDescription = contentDescription
        getViewHolder().getTextView()?.text = contentDescription
    }

    override fun setIconResId(iconResId: Int?) {
        this.iconResId = iconResId;
        // Null, zero and negative ids mean no icon: the stored id changes but the current drawable
        // stays.
        if (iconResId == null || iconResId <= 0) {
            return
        } else {
            // The cast requires the row to be inflated with an Activity context; any other context
            // throws ClassCastException.
            var icon: Drawable? = AppCompatResources.getDrawable(getViewHolder().itemView.context as Activity, iconResId)

            val item  = getItem()
            // Without an item the drawable stays untinted; with one it takes the enabled style's
            // text color, so icon and label match.
            if (item != null) {
                icon = DrawableTinter.tint(icon, TextStyler.forItem(item.enabledStyle).color)
            }

            getViewHolder().getIcon()?.setImageDrawable(icon)
        }
    }

    override fun setItem(value: ReaderTheme?) {
        // A null theme is ignored, leaving any earlier item and its styling in place.
        if(value == null) return
        item = value
        bindItem(value)

    }

    /**
     * One item in the overflow menu
     */
    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.menu_audioplayer_overflow_item, parent, false)
        setViewHolder(OverflowViewHolder(view))

        // Applies any theme already stored, so a newly inflated holder starts with the current
        // styling.
        if(item != null) {
            bindItem(item!!)
        }
        return getViewHolder()
    }

    override fun setPresenter(presenter: ListeningPresenter) {
        // The listener captures the presenter argument and checks isEnabled on each click, so a
        // disabled row ignores taps.
        getViewHolder().itemView.setOnClickListener { if(isEnabled) presenter.onActionClicked() }
        this.presenter = presenter
    }

    override fun hideIcon() {
        getViewHolder().getIcon()?.visibility = View.GONE
    }

    private fun bindItem(item: ReaderTheme) {
        val enabledStyle = item.enabledStyle
        getViewHolder().getIcon()?.let { icon -> ViewStyler.styleImageView(icon, enabledStyle) }

        getViewHolder().getTextView()?.let { textView -> ViewStyler.styleTextView(textView, TextStyler.forItem(enabledStyle)) }
    }
}
