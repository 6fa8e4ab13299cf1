/*
 * Wraps a MaterialToolbar, the binding's secondary view, and forwards title, menu, navigation icon
 * and theme to it; the tertiary view is painted with the divider color. Each setter skips equal
 * values. The constructors push the defaults into the toolbar, and later children added to this
 * layout are redirected into it. Navigation and menu taps go to listener properties that are read
 * at tap time.
 */
package com.solvirel.presentation.document

import androidx.compose.ui.graphics.toArgb
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.MaterialToolbar
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R

import unnamed.DocumentMapper
import androidx.core.view.children
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.SurveyRuntime

class ReaderToolbarView : ConstraintLayout {

    /**
     * The !! throws NullPointerException if inflateToolbar returns null.
     */
    private val binding: SurveyRuntime = SurveyRuntime.inflateToolbar(LayoutInflater.from(context), this)!!

    // The toolbar binding its readers use (the toolbar is its `secondary`); null while still inflating.
    val toolbarBinding: SurveyRuntime?
        get() = binding

    var title: String? = null
        set(value) {
            if (value == field) {
                return
            }

            field = value

            (binding.secondary as MaterialToolbar).setTitle(value)
        }

    /**
     * The menu to inflate.
     */
    var menu: Int? = null
        set(value) {
            if (value != field) {
                field = value

                // updateMenu runs before applyTheme so the newly inflated items receive the icon
                // tint.
                updateMenu()
                applyTheme()
            }
        }

    var navigationIcon: Int = R.drawable.pointer_back_24
        set(value) {
            if (value != field) {
                field = value

                with(binding.secondary as MaterialToolbar) {
                    setNavigationIcon(value)
                    // The lambda reads onNavigationIconClickListener when tapped, so a listener
                    // assigned later still gets the click.
                    setNavigationOnClickListener { onNavigationIconClickListener?.onClick(it) }
                }
            }
        }

    var onNavigationIconClickListener: OnClickListener? = null
    var onMenuItemClickListener: Toolbar.OnMenuItemClickListener? = null

    var theme: ReaderStyle =
        if (DocumentMapper.isDarkMode(SolvirelApp.instance)) {
            ReaderTheme.NIGHT
        }
        else {
            ReaderTheme.DAY
        }
        set(value) {
            if (value != field) {
                field = value

                applyTheme()
            }
        }

    constructor(context: Context) : super(context) {
        // Pushes the defaults into the toolbar: the theme, the back pointer icon with its
        // forwarding listener, and the title, which is still null here. updateMenu does nothing
        // while menu is null.
        applyTheme()

        with(binding.secondary as MaterialToolbar) {
            setNavigationIcon(this@ReaderToolbarView.navigationIcon)
            setNavigationOnClickListener { onNavigationIconClickListener?.onClick(it) }

            this.title = this@ReaderToolbarView.title
        }

        updateMenu()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyTheme()

        with(binding.secondary as MaterialToolbar) {
            setNavigationIcon(this@ReaderToolbarView.navigationIcon)
            setNavigationOnClickListener { onNavigationIconClickListener?.onClick(it) }

            this.title = this@ReaderToolbarView.title
        }

        updateMenu()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyTheme()

        with(binding.secondary as MaterialToolbar) {
            setNavigationIcon(this@ReaderToolbarView.navigationIcon)
            setNavigationOnClickListener { onNavigationIconClickListener?.onClick(it) }

            this.title = this@ReaderToolbarView.title
        }

        updateMenu()
    }

    // While the binding is still being inflated it is null and children go to this layout itself.
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Declared nullable because during inflation this override runs before the binding field
        // has been assigned.
        val binding: SurveyRuntime? = binding
        if (binding != null) {
            (binding.secondary as MaterialToolbar).addView(child, index, params)
            return
        }
        super.addView(child, index, params)
    }

    fun updateMenu() {
        val menuId = menu

        if (menuId != null) {
            with(binding.secondary as MaterialToolbar) {
                // Clearing first keeps items from a previous menu id from piling up; a null id
                // leaves the current items in place. Without a listener the click returns false
                // and stays unconsumed.
                menu.clear()

                inflateMenu(menuId)

                (binding.secondary as MaterialToolbar).setOnMenuItemClickListener { onMenuItemClickListener?.onMenuItemClick(it) ?: false }
            }
        }
    }

    fun applyTheme() {
        if (isInEditMode) {
            return
        }

        with(binding.secondary as MaterialToolbar) {
            // Theme colors are converted with toArgb. Each menu item that has an icon is tinted,
            // and items without one are skipped.
            setNavigationIconTint((theme as ReaderTheme).iconColor.toArgb())
            setTitleTextColor((theme as ReaderTheme).primaryTextColor.toArgb())
            setBackgroundColor((theme as ReaderTheme).backgroundColor.toArgb())

            for (item in menu.children) {
                item.icon?.setTint((theme as ReaderTheme).iconColor.toArgb())
            }
        }

        (binding.tertiary as View).setBackgroundColor((theme as ReaderTheme).dividerColor.toArgb())
    }

    fun setItemVisibility(itemId: Int, visibility: Boolean) {
        (binding.secondary as MaterialToolbar).menu.findItem(itemId)?.isVisible = visibility
    }
}
