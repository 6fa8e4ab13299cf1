package unnamed

import android.graphics.Typeface
import com.fullstory.FS

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (Compose ui-text androidx.compose.ui.text.font.PlatformTypefacesApi). It stays out of the build.
 */
class PlatformTypefacesApi(@JvmField val kind: Int) :
    TypefaceProvider,
    FontLoaderImpl {
    override fun createSystemTypeface(baseline: Color3, weight: FontWeight, style: Int): Typeface {
        // Groups weights by hundreds, e.g. 450 gives 4 and "sans-serif". 600 and 700 use the plain
        // family, and weights of 1100 and above fall to the default.
        val mappedFamily = when (weight.weight / 100) {
            0, 1 -> "sans-serif-thin"
            2, 3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            6, 7 -> "sans-serif"
            8, 9, 10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        var typeface: Typeface? = null
        // Every branch above yields a non-empty name, so this check always passes.
        if (mappedFamily.length != 0) {
            val candidate = createTypeface(mappedFamily, weight, style)
            // a family the system does not know falls back to the default typeface
            if (candidate != FS.typefaceCreateDerived(Typeface.DEFAULT, computeFlags(weight, style)) &&
                candidate != createTypeface(null, weight, style)
            ) {
                typeface = candidate
            }
        }
        return typeface ?: createTypeface("sans-serif", weight, style)
    }

    override fun createTypefaceForStyle(weight: FontWeight, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    companion object {
        @JvmStatic
        fun createTypeface(
            fontFamilyName: String?,
            weight: FontWeight,
            style: Int
        ): Typeface {
            // A normal style and weight with no family name returns Typeface.DEFAULT directly,
            // without computing flags.
            if (style == Typeface.NORMAL && weight == FontWeight.Normal &&
                (fontFamilyName == null || fontFamilyName.length == 0)
            ) {
                return Typeface.DEFAULT
            }
            val flags = computeFlags(weight, style)
            if (fontFamilyName != null && fontFamilyName.length != 0) {
                return Typeface.create(fontFamilyName, flags)
            }
            return Typeface.defaultFromStyle(flags)
        }
    }
}

// Moved word for word out of unnamed/AppUtils.kt: Compose ui-text's Typeface style
// of a font weight and style; only this twin calls it.
fun computeFlags(weight: d28, style: Int): Int {
    // The weight counts as bold when it compares at or above d28.v, and only style 1 counts as
    // italic.
    val isBold = weight.a(d28.v) >= 0
    val isItalic = style == 1

    return when {
        isBold && isItalic -> Typeface.BOLD_ITALIC
        isBold -> Typeface.BOLD
        isItalic -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
}
