package unnamed

import com.google.gson.JsonObject

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat
import com.fullstory.FS
import com.solvirel.app.ui.DrawableRadioButton
import com.solvirel.app.ui.UpDownControl
import component.SolvirelImageView
import java.lang.reflect.Method
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds shared static helpers for reflection, theming, fonts and JSON parsing. Subclasses supply
 * the abstract layout and font hooks.
 */
abstract class ViewThemeHelper {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    companion object {

        @JvmStatic
        fun unboxMethodOf(cls: Class<*>, callable: ReflectCallable): Method? {
            try {
                // Inline classes expose their wrapped value through a declared unbox-impl method.
                // When it is missing, the failure is reported and null is returned.
                return cls.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                ReflectFailures.fail("No unbox method found in inline class: ", cls, " (calling ", callable)
                return null
            }
        }

        @JvmStatic
        fun hasJavaClass(type: ReflectType): Boolean {
            // True only for a non-nullable type whose classifier maps to a Java class other than
            // void.
            if (!type.allowsNull()) {
                val reflectClass = type.classifier() as? ReflectClass
                val cls = if (reflectClass != null) ReflectClasses.javaClassOrNull(reflectClass) else null
                if (cls != null && cls != Void.TYPE) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun matchesContainerName(function: ReflectFunction): Boolean {
            val parameters = function.valueParameters()
            // Matches only when every value parameter is regular and the function's name equals
            // the main member name of its containing class.
            if (!parameters.all { it.kind() == RegularKind }) {
                return false
            }
            val name = function.name
            val container = function.containingDeclaration() as? ReflectClassDeclaration
            return name == container?.mainMember()?.memberName
        }

        @JvmStatic
        fun inlineClassOf(type: ReflectType?): Class<*>? {
            val classifier = if (type != null) type.classifier() else null
            val reflectClass = classifier as? ReflectClass
            // Returns the value class's Java class when the type is non-nullable. For a nullable
            // type, it does so only when the underlying type is non-nullable and hasJavaClass is
            // false for it; otherwise it returns null.
            if (type != null && reflectClass != null && reflectClass.isValueClass()) {
                if (!InlineTypes.isNullableType(type)) {
                    return ReflectClasses.javaClassOf(reflectClass)
                }
                val underlying = InlineTypes.underlyingType(type)
                if (underlying != null && !InlineTypes.isNullableType(underlying) && !hasJavaClass(underlying)) {
                    return ReflectClasses.javaClassOf(reflectClass)
                }
            }
            return null
        }

        @JvmStatic
        fun toQuad(values: MutableQuad): Quad {
            return Quad(values.first, values.second, values.third, values.fourth)
        }

        @JvmStatic
        fun concat(vararg arrays: ByteArray): ByteArray {
            // The result is sized first and then filled in order. For example, [1,2] and [3] give
            // [1,2,3], and no arrays give an empty array.
            var total = 0
            for (array in arrays) {
                total += array.size
            }
            val result = ByteArray(total)
            var offset = 0
            for (array in arrays) {
                System.arraycopy(array, 0, result, offset, array.size)
                offset += array.size
            }
            return result
        }

        @JvmStatic
        @Composable
        fun ObservedEffect(onStart: () -> Unit, onStop: () -> Unit = {}) {
            val owner = LocalEffectOwner.current
            // The effect is keyed on the owner, so the subscription is redone whenever the owner
            // changes.
            AppContainer.keyedEffect(owner) { owner.subscribe(onStart, onStop) }
        }

        @JvmStatic
        suspend fun scrollByAnimated(target: ScrollableState, amount: Float, spec: AnimationSpec<Float>): Float {
            // Returns the amount the animation actually consumed: foundation's animateScrollBy,
            // which scrolls in a Default-priority scroll block.
            return target.animateScrollBy(amount, spec)
        }

        @JvmStatic
        fun themeButton(button: Button, textAsset: ThemeAsset?, backgroundTint: ThemeColorList?) {
            // Only a ThemeColor or ThemeColorList is accepted for text. Anything else, including
            // null, goes to reportUnhandledAsset.
            when (textAsset) {
                is ThemeColor -> button.setTextColor(textAsset.colorInt())
                is ThemeColorList -> button.setTextColor(textAsset.colors)
                else -> reportUnhandledAsset(button, textAsset)
            }
            if (backgroundTint != null) {
                button.backgroundTintList = backgroundTint.colors
            }
        }

        @JvmStatic
        fun themeImage(view: ImageView, color: ThemeColor) {
            val colorInt = color.colorInt()
            view.setImageDrawable(tintDrawable(view.drawable, colorInt))
        }

        @JvmStatic
        fun themeText(view: TextView, textColor: ThemeColor, background: ThemeAsset?) {
            view.setTextColor(textColor.colorInt())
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
            button.checkedDrawable = icons.checked.drawable()
            button.unCheckedDrawable = icons.unchecked.drawable()
            button.checkedDrawableTint = checkedTint.colorInt()
            button.unCheckedDrawableTint = uncheckedTint.colorInt()
            // Called after all four setters so the new icons and tints take effect together.
            button.updateAppearance()
        }

        @JvmStatic
        fun themeUpDownControl(control: UpDownControl, tint: ThemeColorList, centerColor: ThemeColor?) {
            // Both arrow drawables are mutated before tinting, so shared instances elsewhere keep
            // their own tint.
            val drawable = control.decreaseButton.drawable.mutate()
            val colors = tint.colors
            drawable.setTintList(colors)
            control.increaseButton.drawable.mutate().setTintList(colors)
            if (centerColor != null) {
                control.centerIcon.setTintColorValue(centerColor.colorInt())
            }
        }

        @JvmStatic
        fun themeSolvirelImage(view: SolvirelImageView, asset: ThemeAsset?) {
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
                    view.background = tintDrawableWithList(view.background, colors)
                }
                else -> reportUnhandledAsset(view, asset)
            }
        }

        @JvmStatic
        fun reportUnhandledAsset(target: Any, asset: ThemeAsset?) {
            ErrorReporter.fail(target.javaClass.simpleName + " does not handle ThemeContract.Theme.Asset = " + asset)
        }

        // Wraps the caller only when a parameter or the return type needs inline class handling.
        @JvmStatic
        fun wrapCaller(caller: MemberCaller, callable: ReflectCallable, arguments: List<*>, flag: Boolean): MemberCaller {
            val parameters = callable.parameters
            if (parameters.none { InlineTypes.needsInlineHandling(it.type()) } &&
                !InlineTypes.needsInlineHandling(callable.returnType)) {
                return caller
            }
            return InlineClassAwareCaller(caller, callable, arguments, flag)
        }

        @JvmStatic
        fun findClosestFont(fonts: Array<FontsContractCompat.FontInfo>, style: Int): FontsContractCompat.FontInfo? {
            // The target weight is 400 for regular and 700 for bold.
            val wantBoldWeight: Int = if ((style and Typeface.BOLD) == 0) 400 else 700
            val wantItalic: Boolean = (style and Typeface.ITALIC) != 0

            var bestDist: Int = Int.MAX_VALUE
            var bestFont: FontsContractCompat.FontInfo? = null
            var i = 0
            val count = fonts.size
            while (i < count) {
                val font = fonts[i]
                val baseDist: Int = if (font.isItalic == wantItalic) 0 else 1
                val weightDist: Int = Math.abs(font.weight - wantBoldWeight)
                // Weight difference counts double and an italic mismatch adds 1, so italic only
                // breaks ties between equal weights. Wanting bold upright, a 600 italic font
                // scores 201 and a 400 upright font scores 600. On equal scores the earlier font
                // wins. An empty array gives null.
                val dist = weightDist * 2 + baseDist
                if (bestFont == null || bestDist > dist) {
                    bestFont = font
                    bestDist = dist
                }
                i++
            }
            return bestFont
        }

        @JvmStatic
        fun findLineEnd(offset: Int, text: String): Int {
            var offset = offset
            val length = text.length
            while (offset < length) {
                val char = text.get(offset)
                if (char == '\n') {
                    return offset
                }

                offset++
            }
            return text.length
        }

        @JvmStatic
        fun findLineStart(offset: Int, text: String): Int {
            var offset = offset
            while (offset > 0) {
                val char = text.get(offset - 1)
                if (char == '\n') {
                    return offset
                }

                offset--
            }
            return 0
        }

        @JvmStatic
        fun parseAction(json: JsonObject): ActionId? {
            try {
                val id = json.get("id").asString
                // A missing id becomes a NullPointerException here. Like the other two parse
                // errors, it is logged and mapped to null.
                return ActionId(Objects.requireNonNull(id))
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type Action", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type Action", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type Action", e)
                return null
            }
        }

        @JvmStatic
        fun parseLongTask(json: JsonObject): TaskCount? {
            try {
                val count = json.get("count").asLong
                return TaskCount(count)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type LongTask", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type LongTask", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseFailure("Unable to parse json into type LongTask", e)
                return null
            }
        }
    }

    abstract fun getColor(): Int

    abstract fun getSpacing(): Int

    abstract fun getFontScale(fontSize: Int): kotlin.Float

    abstract fun getMinimumWidth(): Int

    abstract fun getDividerStart(view: View): Int

    abstract fun getDividerEnd(rootView: CoordinatorLayout): Int

    abstract fun getMarginStart(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun getMarginEnd(lp: ViewGroup.MarginLayoutParams): Int

    abstract fun setMargins(lp: ViewGroup.MarginLayoutParams?, start: Int, end: Int)

    abstract fun setMargin(lp: ViewGroup.MarginLayoutParams?, margin: Int)

    abstract fun isViewAligned(view: View, alignMiddleHorizontal: kotlin.Float): kotlin.Boolean

    abstract fun isViewEligible(view: View): Boolean

    abstract fun isWithinRange(first: Float, second: Float): Boolean

    abstract val startPadding: Int

    abstract val endPadding: Int

    abstract fun isFractionVisible(zero: Float): Boolean

    open fun createFromFontInfo(context: Context, fonts: List<*>, style: Int): Typeface {
        // The base class rejects this call. Only subclasses for API 29+ override it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    abstract fun createFromFontInfoArray(
        context: Context,
        fallbackFonts: Array<FontsContractCompat.FontInfo>,
        fallbackResource: Int,
    ): Typeface

    abstract fun createFromFamily(context: Context,
                                  fontFamily: FontResourcesParserCompat.FontFamilyFilesResourceEntry,
                                  fallbackDrawable: Resources,
                                  fallbackResource: Int,
    ): Typeface

    open fun createFromResourcesFontFile(context: Context,
                                         res: Resources,
                                         id: Int,
                                         path: String,
                                         style: Int,
    ): Typeface? {
        // Returns null if the temp file cannot be created, the copy fails, or loading throws.
        val file = ScriptHelpers.createTempFontFile(context)
        if (file == null) {
            return null
        }

        try {
            if (!ScriptHelpers.copyRawResourceToFile(file, res, id)) {
                return null
            }

            return FS.typefaceCreateFromFile(file.getPath())
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The temp file is deleted on every path, including after a successful load.
            file.delete()
        }
    }

    constructor(unused: Int)
}
