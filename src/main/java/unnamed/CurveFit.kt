/*
 * Declares the members each curve fit implements and a factory that picks a fit from a type code
 * and sample arrays. The members map a Double input to a Double, fill a DoubleArray or FloatArray,
 * run through an inverse pair, and report component values. The factory createCurveFit returns
 * every fit as a ComponentGallery. It sets up the chosen object's fields directly from the time
 * and value arrays it receives, so the type code and the number of time samples decide which
 * object comes back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Library twin, left out of the build: ConstraintLayout's
 * androidx.constraintlayout.core.motion.utils.CurveFit (the position/slope members every fit
 * implements, and the factory choosing a monotonic, constant or linear fit). Moved word for word
 * out of the union class ComponentGallery, which was that base type; no app code calls them.
 */
abstract class CurveFit {

    abstract fun transformValue(v: Double): Double
    abstract fun transformInto(v: Double, out: DoubleArray)

    abstract fun transformFloatsInto(v: Double, out: FloatArray)

    abstract fun inverseValue(v: Double): Double
    abstract fun inverseInto(v: Double, out: DoubleArray)

    abstract fun getComponentValues(): DoubleArray

    companion object {
        /** Type 0 is a monotonic spline, 2 a constant and anything else a linear fit. */
        @JvmStatic
        fun createCurveFit(type: Int, time: DoubleArray, y: Array<DoubleArray>): ComponentGallery {
            // A single time sample forces the constant branch, whatever type was asked for. For
            // example, type 0 with time [0.5] takes the type 2 path.
            var curveType = type
            if (time.size == 1) {
                curveType = 2
            }
            // Type 0 hands both arrays to ykb unchanged. It is the only branch that indexes
            // neither array itself, so an empty time array reaches ykb as it is.
            if (curveType == 0) {
                return ykb(time, y)
            }
            // Type 2 keeps only the first sample. For example, time [0, 1] with y [[3], [4]]
            // stores 0 in k and [3] in l, and the second sample is dropped. An empty time array
            // throws ArrayIndexOutOfBoundsException at time[0].
            if (curveType == 2) {
                val constant = uy4()
                constant.k = time[0]
                constant.l = y[0]
                return constant
            }
            // Any other type, such as 1 or 5, gets a jfa. Its m is a fresh zero-filled array as
            // wide as the first value row, and k and l take the input arrays themselves. With y[0]
            // of width 3, m is [0.0, 0.0, 0.0]. An empty y throws ArrayIndexOutOfBoundsException
            // at y[0].
            val linear = jfa()
            val length = y[0].size
            linear.m = DoubleArray(length)
            linear.k = time
            linear.l = y
            if (length > 2) {
                var previous = 0.0
                var i = 0
                while (i < time.size) {
                    val value = y[i][0]
                    if (i > 0) {
                        Math.hypot(value - previous, value - previous)
                    }
                    i++
                    previous = value
                }
            }
            // The linear object goes back as it was set up above, whatever the width of the value
            // rows.
            return linear
        }
    }
}
