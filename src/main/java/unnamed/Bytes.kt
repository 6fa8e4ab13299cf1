/*
 * Joins byte arrays end to end into one new array in two passes: the first sums their lengths, the
 * second copies each array in argument order at a running offset. With no arguments the result is
 * an empty array.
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
 * Library twin, left out of the build: com.google.crypto.tink.subtle.Bytes.concat.
 * Moved word for word out of the union class ViewThemeHelper; no app code calls these members.
 */
abstract class Bytes {

    companion object {
        @JvmStatic
        fun concat(vararg arrays: ByteArray): ByteArray {
            // Example: arrays of sizes 2, 0 and 3 give a total of 5, and their copies start at
            // offsets 0, 2 and 2.
            var total = 0
            for (array in arrays) {
                total += array.size
            }
            // Allocated once at the final size, so the copy loop never has to grow it.
            val result = ByteArray(total)
            var offset = 0
            for (array in arrays) {
                // Each source is copied whole; an empty array copies nothing and leaves the offset
                // unchanged.
                System.arraycopy(array, 0, result, offset, array.size)
                offset += array.size
            }
            return result
        }
    }
}
