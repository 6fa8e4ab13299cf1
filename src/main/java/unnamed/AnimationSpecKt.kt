/*
 * Builds animation spec objects from caller arguments and a defaults bit mask: each set bit
 * replaces the matching argument with a fixed default before the spec is built. spring gives a
 * SpringAnimationSpec from a damping ratio, a stiffness and a visibility threshold. tween gives a
 * TweenAnimationSpec from a duration and an easing curve. infiniteRepeatable wraps a DurationSpec
 * in a RepeatingSpec. The functions hold no state, share nothing and need no order of calls; each
 * call returns a new spec built only from its arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.BadParcelableException
import android.os.Build
import android.os.Debug
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewAnimationUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import com.fullstory.FS
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FormDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MatrixDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.TextDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyLogicMatrixCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.Scanner
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Library twin, kept out of the build: Compose animation-core's spring, tween and infiniteRepeatable builders (companion statics), moved word for word out of the
 * union class unnamed/AnalyticsMapper.kt (companion statics). No app code calls them.
 */
class AnimationSpecKt {
    companion object {
        // Bits of defaults: 1 = damping ratio, 2 = stiffness, 4 = visibility threshold.
        @JvmStatic
        fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, defaults: Int): SpringAnimationSpec {
            // For example, defaults 3 gives ratio 1.0 and stiffness 1500 with the passed
            // threshold.
            val ratio = if ((defaults and 1) != 0) 1.0f else dampingRatio
            // Each bit is tested on its own, so any mix is allowed; for example, defaults 4 keeps
            // the passed damping ratio and stiffness and only drops the threshold.
            val springStiffness = if ((defaults and 2) != 0) 1500.0f else stiffness
            // Bit 4 gives no default value: it sets the threshold to null, so whatever threshold
            // the caller passed is ignored.
            val threshold = if ((defaults and 4) != 0) null else visibilityThreshold
            return SpringAnimationSpec(ratio, springStiffness, threshold)
        }

        // Bits of defaults: 1 = duration, 4 = easing.
        @JvmStatic
        fun tween(durationMillis: Int, easing: EasingCurve?, defaults: Int): TweenAnimationSpec {
            // For example, defaults 5 gives 300 ms with Easings.defaultEasing.
            val duration = if ((defaults and 1) != 0) 300 else durationMillis
            // Bit 2 is not used here, so duration and easing are chosen independently; with bit 4
            // clear the passed easing goes into the spec as it is, null included, and defaults 1
            // gives 300 ms with the caller's easing.
            val curve = if ((defaults and 4) != 0) Easings.defaultEasing else easing
            return TweenAnimationSpec(duration, curve)
        }

        /**
         * The passed animation goes into the result unchanged and is not copied or checked, so a
         * null-free DurationSpec is all the caller has to supply.
         */
        @JvmStatic
        fun infiniteRepeatable(animation: DurationSpec, defaults: Int): RepeatingSpec {
            // The repeat mode is always Restart.
            val repeatMode = RepeatBehavior.Restart
            return RepeatingSpec(animation, repeatMode)
        }
    }
}
