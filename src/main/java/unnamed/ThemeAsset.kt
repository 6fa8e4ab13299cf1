package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * One value of a reader theme ("ThemeContract.Theme.Asset"): a colour, a colour state list or a
 * drawable. [ViewThemeHelper] applies each kind to a view and reports any other.
 */
sealed interface ThemeAsset

/** A single colour, as an ARGB int. */
class ThemeColor(private val argb: Int) : ThemeAsset {
    fun colorInt(): Int = argb

    override fun toString(): String = "ThemeColor(#" + Integer.toHexString(argb) + ")"
}

/** Colours per view state. */
class ThemeColorList(val colors: ColorStateList) : ThemeAsset {
    override fun toString(): String = "ThemeColorList($colors)"
}

/** A drawable. */
class ThemeDrawable(private val value: Drawable) : ThemeAsset {
    fun drawable(): Drawable = value

    override fun toString(): String = "ThemeDrawable($value)"
}

/** The two icons of a checkable control. */
class ThemeDrawableStates(val checked: ThemeDrawable, val unchecked: ThemeDrawable) : ThemeAsset
