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
 * Library twin, left out of the build: library hooks with no app caller whose library is not identified yet (a quad copy and the
 * abstract layout/divider hooks with their int constructor); kept word for word until they are placed.
 * Moved word for word out of the union class ViewThemeHelper; no app code calls these members.
 */
abstract class ViewThemeHelperUnplaced {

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

    constructor(unused: Int)

    companion object {
        @JvmStatic
        fun toQuad(values: MutableQuad): Quad {
            return Quad(values.first, values.second, values.third, values.fourth)
        }
    }
}
