/*
 * Builds Typeface objects from font data. The static findClosestFont picks the FontInfo that best
 * matches a requested style. The default createFromResourcesFontFile copies a raw font resource
 * into a temporary file and loads it from there. Subclasses must supply createFromFontInfoArray
 * and createFromFamily, and createFromFontInfo throws unless a subclass overrides it.
 * findClosestFont needs no instance.
 */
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
 * Library twin, left out of the build: androidx.core.graphics.TypefaceCompatBaseImpl (its font-family cache constructor, findBestInfo
 * and the create* hooks).
 * Moved word for word out of the union class ViewThemeHelper; no app code calls these members.
 */
abstract class TypefaceCompatBaseImpl {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * The default rejects every call with IllegalStateException, so this call yields a typeface
     * only when a subclass overrides it.
     */
    open fun createFromFontInfo(context: Context, fonts: List<*>, style: Int): Typeface {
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
        // Each failure path returns null instead of throwing: no temp file, a failed copy, or a
        // RuntimeException while loading.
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
            // This runs on every path once the file exists, including the successful return, so
            // the temporary copy never outlives the call.
            file.delete()
        }
    }

    companion object {
        @JvmStatic
        fun findClosestFont(fonts: Array<FontsContractCompat.FontInfo>, style: Int): FontsContractCompat.FontInfo? {
            // Only the BOLD and ITALIC bits of style count: the wanted weight is 700 when BOLD is
            // set and 400 otherwise.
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
                // Doubling the weight distance makes any weight difference (at least 2) outrank an
                // italic mismatch (1). For a BOLD|ITALIC request, an upright 700 font scores 1, an
                // italic 600 font scores 200 and an italic 400 font scores 600.
                val dist = weightDist * 2 + baseDist
                // Strict > keeps the earliest font among equal scores, and an empty array leaves
                // bestFont null, which is returned.
                if (bestFont == null || bestDist > dist) {
                    bestFont = font
                    bestDist = dist
                }
                i++
            }
            return bestFont
        }
    }
}
