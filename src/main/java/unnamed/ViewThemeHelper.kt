/*
 * Static helpers that apply theme assets (single colours, colour state lists, drawables) to views
 * and custom widgets, along with adapters that take Compose Colors. The helpers that accept a
 * ThemeAsset? branch on its runtime type. Any case a helper doesn't cover, including null, goes to
 * reportUnhandledAsset, which calls ErrorReporter.fail. The Compose Color variants convert through
 * toArgb and hand off to the ThemeColor helpers, so both paths share one code path.
 * scrollByAnimated stands apart and only forwards to animateScrollBy.
 */
package unnamed


import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import com.solvirel.app.ui.DrawableRadioButton
import com.solvirel.app.ui.UpDownControl
import component.SolvirelImageView

/**
 * Holds shared static helpers for theming views (its library copies went to the twins
 * InlineClassAwareCaller, Bytes, TypefaceCompatBaseImpl, StringHelpers, ViewEventAction).
 */
abstract class ViewThemeHelper {

    companion object {

        @JvmStatic
        suspend fun scrollByAnimated(target: ScrollableState, amount: Float, spec: AnimationSpec<Float>): Float {
            // Returns the amount the animation actually consumed: foundation's animateScrollBy,
            // which scrolls in a Default-priority scroll block.
            return target.animateScrollBy(amount, spec)
        }

        @JvmStatic
        fun themeButton(button: Button, textAsset: ThemeAsset?, backgroundTint: ThemeColorList?) {
            // ThemeDrawable and null text assets are not applied and are reported.
            when (textAsset) {
                is ThemeColor -> button.setTextColor(textAsset.colorInt())
                is ThemeColorList -> button.setTextColor(textAsset.colors)
                else -> reportUnhandledAsset(button, textAsset)
            }
            // A null tint keeps the button's current background tint.
            if (backgroundTint != null) {
                button.backgroundTintList = backgroundTint.colors
            }
        }

        @JvmStatic
        fun themeImage(view: ImageView, color: ThemeColor) {
            val colorInt = color.colorInt()
            // The view's current drawable and the colour go through tintDrawable, and the result
            // replaces the image.
            view.setImageDrawable(tintDrawable(view.drawable, colorInt))
        }

        @JvmStatic
        fun themeText(view: TextView, textColor: ThemeColor, background: ThemeAsset?) {
            view.setTextColor(textColor.colorInt())
            // A null background leaves the current one and, unlike the when branches, is not
            // reported.
            if (background != null) {
                when (background) {
                    is ThemeColor -> view.setBackgroundColor(background.colorInt())
                    is ThemeDrawable -> view.background = background.drawable().mutate()
                    else -> reportUnhandledAsset(view, background)
                }
            }
        }

        @JvmStatic
        fun themeCard(view: CardView, color: ThemeColor) {
            view.setCardBackgroundColor(color.colorInt())
        }

        // The reader themes (ReaderTheme) hold Compose Colors: these apply one as a ThemeColor.
        @JvmStatic
        fun applyBackgroundTheme(view: View, color: Color) = themeBackground(view, ThemeColor(color.toArgb()))

        /**
         * toArgb packs the Color into an ARGB int, so Color(0xFF112233) becomes the int
         * 0xFF112233.
         */
        @JvmStatic
        fun applyTextTheme(view: TextView, color: Color, background: ThemeAsset?) =
            themeText(view, ThemeColor(color.toArgb()), background)

        @JvmStatic
        fun applyImageTheme(view: ImageView, color: Color) = themeImage(view, ThemeColor(color.toArgb()))

        @JvmStatic
        fun applyCardTheme(view: CardView, color: Color) = themeCard(view, ThemeColor(color.toArgb()))

        @JvmStatic
        fun themeRadioButton(
            button: DrawableRadioButton,
            icons: ThemeDrawableStates,
            checkedTint: ThemeColor,
            uncheckedTint: ThemeColor,
        ) {
            // All four drawable and tint properties are set before updateAppearance, so it sees
            // the full new state.
            button.checkedDrawable = icons.checked.drawable()
            button.unCheckedDrawable = icons.unchecked.drawable()
            button.checkedDrawableTint = checkedTint.colorInt()
            button.unCheckedDrawableTint = uncheckedTint.colorInt()
            button.updateAppearance()
        }

        /**
         * Themes an option button of a radio group (DrawableRadioGroup.applyTheme): the selected
         * option sits on the overlay colour over the surface, the others on the plain surface, and
         * both draw their icon in the content colour.
         */
        @JvmStatic
        fun applyRadioTheme(button: DrawableRadioButton, surface: Color, content: Color, selectedOverlay: Color) {
            // 8dp in pixels: at density 2.625 this gives 21f.
            val radius = button.resources.displayMetrics.density * 8f
            button.checkedDrawable = GradientDrawable().apply {
                cornerRadius = radius
                // Blends the overlay onto the surface by its alpha: black at 10% over white gives
                // a grey of about 0.9 per channel.
                setColor(selectedOverlay.compositeOver(surface).toArgb())
            }
            button.unCheckedDrawable = GradientDrawable().apply {
                cornerRadius = radius
                setColor(surface.toArgb())
            }
            button.checkedDrawableTint = content.toArgb()
            button.unCheckedDrawableTint = content.toArgb()
            button.updateAppearance()
        }

        @JvmStatic
        fun themeUpDownControl(control: UpDownControl, tint: ThemeColorList, centerColor: ThemeColor?) {
            // Both arrow drawables are mutated and given the same ColorStateList, so their tint
            // changes with state and stays on this control.
            val drawable = control.decreaseButton.drawable.mutate()
            val colors = tint.colors
            drawable.setTintList(colors)
            control.increaseButton.drawable.mutate().setTintList(colors)
            // Without a centre colour, the centre icon keeps its tint.
            if (centerColor != null) {
                control.centerIcon.setTintColorValue(centerColor.colorInt())
            }
        }

        @JvmStatic
        fun themeSolvirelImage(view: SolvirelImageView, asset: ThemeAsset?) {
            // The ThemeColorList case tints the view's existing drawable, which must be non-null;
            // null assets are reported.
            when (asset) {
                is ThemeColor -> view.setTintColorValue(asset.colorInt())
                is ThemeDrawable -> view.setImageDrawable(asset.drawable())
                is ThemeColorList -> view.drawable.mutate().setTintList(asset.colors)
                else -> reportUnhandledAsset(view, asset)
            }
        }

        @JvmStatic
        fun themeBackground(view: View, asset: ThemeAsset?) {
            when (asset) {
                is ThemeColor -> view.setBackgroundColor(asset.colorInt())
                is ThemeDrawable -> view.background = asset.drawable()
                is ThemeColorList -> {
                    val colors = asset.colors
                    // The current background goes through tintDrawableWithList with the list, and
                    // the result becomes the background.
                    view.background = tintDrawableWithList(view.background, colors)
                }
                else -> reportUnhandledAsset(view, asset)
            }
        }

        @JvmStatic
        fun reportUnhandledAsset(target: Any, asset: ThemeAsset?) {
            // The message gives the target's simple class name and the asset's toString, which
            // reads "null" for a null asset.
            ErrorReporter.fail(target.javaClass.simpleName + " does not handle ThemeContract.Theme.Asset = " + asset)
        }
    }
}
