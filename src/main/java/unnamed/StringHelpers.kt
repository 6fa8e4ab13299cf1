/*
 * Finds the bounds of the line holding a character offset by scanning the text for '\n':
 * findLineEnd walks forward and findLineStart walks backward. Together they give the half-open
 * range [start, end) of that line, with the newline left out.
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
 * Library twin, left out of the build: androidx.compose.foundation.text StringHelpers (findParagraphStart / findParagraphEnd).
 * Moved word for word out of the union class ViewThemeHelper; no app code calls these members.
 */
abstract class StringHelpers {

    companion object {
        /**
         * Returns the index of the first '\n' at or after offset, or the text length when there is
         * none. In "ab\ncd", offset 1 gives 2 and offset 3 gives 5.
         */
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

        /**
         * Reads the character before offset, so an offset just past a '\n' returns itself. In
         * "ab\ncd", offset 4 gives 3 and offset 2 gives 0.
         */
        @JvmStatic
        fun findLineStart(offset: Int, text: String): Int {
            var offset = offset
            // An offset of 0 or below returns 0 without reading the text.
            while (offset > 0) {
                val char = text.get(offset - 1)
                if (char == '\n') {
                    return offset
                }

                offset--
            }
            return 0
        }
    }
}
