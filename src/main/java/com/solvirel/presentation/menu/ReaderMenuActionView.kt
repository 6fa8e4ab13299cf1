/*
 * Menu action view that drives one MenuButtonViewHolder: it inflates the button layout, sets the
 * description and icon, and colours them from the current theme. createView or setViewHolder must
 * run before any member that reads the view holder. While disabled, the view uses the theme's
 * disabled colour. Lifecycle start and stop events are passed to the presenter.
 */
package com.solvirel.presentation.menu

import resources.R

import menuaction.MenuActionPresenter
import menuaction.MenuActionView
import menuaction.MenuItem

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import compat.DrawableLoader


import menuholder.MenuButtonViewHolder

import theming.ColorTheme
import theming.applyBackground
import theming.applyTextColor
import theming.applyTint
import theming.backgroundTint
import theming.toColorValue

import graphics.DrawableTint

/** Convenience class which also handles theme updates of a menu action for view implementations */

class ReaderMenuActionView : MenuActionView, LifecycleObserver {

    /**
     * Without a theme, the flag is only stored. When re-enabled, the full theme is applied again.
     * When disabled, the text and icon take disabledColor and the background is set from the theme
     * background.
     */
    override var isEnabled = true
        set(value) {
            field = value
            theme?.let {
                if (value) applyTheme(it)
                else {
                    readerViewHolder.descriptionView?.applyTextColor(it.disabledColor.toColorValue())
                    readerViewHolder.iconView?.applyTint(it.disabledColor)
                    readerViewHolder.itemView.applyBackground(it.background)
                }
            }
        }

    /**
     * Note: This class assumes a reader_view_holder_menu_button layout in a single view holder
     */
    private var viewHolder: RecyclerView.ViewHolder? = null

    private lateinit var presenter: MenuActionPresenter
    private var theme: ColorTheme? = null
    private var description = ""
    /**
     * Starts at 0, which setIcon treats as no icon.
     */
    private var iconResId: Int? = 0

    override val menuItem: MenuItem
        get() { return readerViewHolder.menuItem }

    override val activity: FragmentActivity?
        get() { return (readerViewHolder.itemView.context as? FragmentActivity) }

    override val itemView: View
        get() { return readerViewHolder.itemView }

    /**
     * The icon view is tinted with iconColor here, while setIcon tints the drawable itself with
     * textColor.
     */
    private fun applyTheme(theme: ColorTheme) {
        val descTheme = theme.textColor
        val iconTheme = theme.iconColor

        readerViewHolder.iconView?.setTintColor(iconTheme.toColorValue().get())
        readerViewHolder.descriptionView?.setTextColor(descTheme.toColorValue().get())

        readerViewHolder.itemView.setBackgroundTintList(theme.backgroundTint().get())
    }

    /**
     * The cast throws if no holder is set or if the holder is another type, so every member that
     * reads this needs a MenuButtonViewHolder in place.
     */
    private val readerViewHolder: MenuButtonViewHolder
        get() = viewHolder as MenuButtonViewHolder

    override fun setViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        this.viewHolder = viewHolder
    }

    override fun hideIcon() {
        readerViewHolder.iconView?.setVisibility(View.GONE)
    }

    /**
     * The view is inflated without attaching it to parent, so the RecyclerView can add it itself.
     * A theme set before this call is applied straight away.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): RecyclerView.ViewHolder {
        viewHolder = MenuButtonViewHolder(
            inflater.inflate(
                R.layout.reader_view_holder_menu_button,
                parent,
                false
            )
        )

        getTheme()?.let { applyTheme(it) }

        return readerViewHolder
    }

    override fun setDescription(value: String) {
        this.description = value
        readerViewHolder.itemView.setContentDescription(value)
        readerViewHolder.descriptionView?.text = value
    }

    /**
     * Null, 0 or a negative value is stored but leaves the icon view unchanged; it is not hidden.
     * A positive id loads the drawable and makes the icon visible.
     */
    override fun setIcon(value: Int?) {
        this.iconResId = value
        value?.let { resId ->
            if (resId > 0) {
                // The context must be an Activity, or this cast throws.
                var icon = DrawableLoader.getDrawable(readerViewHolder.itemView.context as Activity, resId)

                getTheme()?.let {
                    icon = DrawableTint.tint(icon, it.textColor.toColorValue().get())
                }

                readerViewHolder.iconView?.setVisibility(View.VISIBLE)
                readerViewHolder.iconView?.setImageDrawable(icon)
            }
        }
    }

    /**
     * Called only when this object is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        presenter.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        presenter.stop()
    }

    fun getTheme(): ColorTheme? {
        return theme
    }

    fun getViewHolder(): RecyclerView.ViewHolder? {
        return viewHolder
    }

    /**
     * A null theme is ignored and the previous theme stays in effect.
     */
    override fun setTheme(value: ColorTheme?) {
        if (value == null) return

        this.theme = value
        applyTheme(value)
    }
}
