/*
 * A Toolbar that keeps its title and subtitle in brand fonts and gives them one combined spoken
 * description. The title setters pick a title style based on whether there is a subtitle, then
 * apply the caption font to every TextView child. The subtitle setters also set the subtitle
 * appearance and rebuild the content description. fitSystemWindows turns the top and right insets
 * into margins.
 */
package com.solvirel.app.ui

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import unnamed.brandFontForStyle
import unnamed.TypefaceCache
import unnamed.ViewUtils2

class SolvirelToolbar : Toolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Searched among the toolbar's descendants on each access. It is null when none has this id,
     * and then setLogoVisible does nothing.
     */
    private val logo: SolvirelImageView?
        get() = findViewById(R.id.appLogo)

    /**
     * Only direct children are scanned. Each TextView child, title and subtitle alike, gets the
     * caption font. applyTitleAppearance calls this after setting the text appearance, so the
     * caption font is the one left in place.
     */
    fun applyCaptionTypeface() {
        for (i in 0 until childCount) {
            val view: View = getChildAt(i)

            if (view is TextView) {
                view.typeface = TypefaceCache
                    .getTypeface(
                        brandFontForStyle(R.style.Component_TextView_Caption),
                        context
                    )
            }
        }
    }

    fun updateContentDescription() {
        val contentDescription = StringBuilder()
        // Child texts are joined with a comma, so title "Books" and subtitle "Saved" read as
        // "Books, Saved". The text views are hidden from accessibility so they aren't read twice.
        for (i in 0 until childCount) {
            val view: View = getChildAt(i)

            if (view is TextView) {
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                if (contentDescription.isNotEmpty()) contentDescription.append(", ")
                contentDescription.append(view.text)
            } else if (view is ImageButton) {
                // Each call sets a new delegate on the button, replacing the one from the previous
                // call.
                ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                    // The button is read before the toolbar's combined description.
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.setTraversalBefore(this@SolvirelToolbar)
                    }
                })
            }
        }
        // Rebuilt from scratch on each call. Within this class only the subtitle setters call it,
        // so the description matches the texts as of the last subtitle change.
        this.contentDescription = contentDescription
    }

    fun applyTitleAppearance() {
        // A null or empty subtitle selects ToolbarTitle; otherwise ToolbarTitleWithSubtitle is
        // used.
        val style =
            if (!TextUtils.isEmpty(subtitle)) R.style.ToolbarTitleWithSubtitle else R.style.ToolbarTitle
        setTitleTextAppearance(context, style)

        applyCaptionTypeface()
    }

    protected override fun fitSystemWindows(insets: Rect): Boolean {
        // Applies the top and right insets as margins
        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = insets.top
            rightMargin = insets.right
        }
        // Returning false leaves the insets unconsumed, so other views can still receive them.
        return false
    }

    fun setLogoVisible(visible: Boolean) {
        logo?.also {
            ViewUtils2.setVisible(it, visible)
        }
    }

    override fun setSubtitle(resId: Int) {
        super.setSubtitle(resId)
        // The text is set first. The subtitle's appearance and font are applied next, then the
        // title style is picked again, because that style depends on whether a subtitle now
        // exists.
        setSubtitleTextAppearance(context, R.style.ToolbarSubtitle)
        applyCaptionTypeface()
        applyTitleAppearance()
        updateContentDescription()
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        super.setSubtitle(subtitle)
        setSubtitleTextAppearance(context, R.style.ToolbarSubtitle)
        // Same steps, in the same order, as the resource-id overload.
        applyCaptionTypeface()
        applyTitleAppearance()
        updateContentDescription()
    }

    fun setTextViewsAlpha(alphaValue: Float) {
        for (i in 0 until childCount) {
            // Children that aren't TextViews keep their alpha.
            val view = getChildAt(i) as? TextView ?: continue
            view.alpha = alphaValue
        }
    }

    override fun setTitle(resId: Int) {
        super.setTitle(resId)
        // The title setters only restyle the text; they don't rebuild the content description.
        applyTitleAppearance()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        applyTitleAppearance()
    }
}
