/*
 * Joins byte arrays with a separator, and copies bytes between arrays with bounds checks that log
 * instead of throwing. join first measures the items and separators, allocates the result once,
 * then places every piece through safeArrayCopy at a running offset, passing its logger along. The
 * result is sized from the same arrays that are copied, so every copy join makes fits and none of
 * the guard logs fires for it.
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
 * Library twin, kept out of the build: Datadog's ByteArrayExt (join, safe array copy), moved word for word out of the
 * union class unnamed/AnalyticsMapper.kt (companion statics). No app code calls them.
 */
class ByteArrayExtKt {
    companion object {
        /**
         * Returns a newly allocated array. The list items and the separator are only read, and
         * logger is used only by the copy guards.
         */
        @JvmStatic
        fun join(list: List<ByteArray>, separator: ByteArray, logger: Logger): ByteArray {
            // Prefix and suffix are empty, so the layout is item, separator, item and so on. Items
            // of 2, 3 and 4 bytes with a 1-byte separator give 9 + 2 × 1 = 11 bytes. An empty list
            // yields an empty array.
            val prefix = ByteArray(0)
            // The empty prefix and suffix add 0 to the total, and their copies move no bytes.
            val suffix = ByteArray(0)
            var dataSize = 0
            for (item in list) {
                dataSize += item.size
            }
            // Without the isNotEmpty check, an empty list would give (0 − 1) × separator.size, a
            // negative size, and allocating the result would throw.
            val separatorsSize = if (list.isNotEmpty()) (list.size - 1) * separator.size else 0
            // The total is exact: two 3-byte items with a 2-byte separator give 0 + 6 + 2 + 0 = 8
            // bytes.
            val result = ByteArray(prefix.size + dataSize + separatorsSize + suffix.size)
            safeArrayCopy(prefix, result, 0, prefix.size, logger)
            var offset = prefix.size
            for ((index, item) in list.withIndex()) {
                safeArrayCopy(item, result, offset, item.size, logger)
                offset += item.size
                // No separator follows the last item.
                if (index != list.size - 1) {
                    safeArrayCopy(separator, result, offset, separator.size, logger)
                    offset += separator.size
                }
            }
            // Here offset equals result.size. A zero-length copy at that position passes both
            // guards, because destPos + 0 > size and 0 > 0 are both false.
            safeArrayCopy(suffix, result, offset, suffix.size, logger)
            return result
        }

        /**
         * dest is checked before src, so when both are too small only destinationTooSmall is
         * logged. With a 4-byte dest, destPos 2 and length 3, the sum 5 > 4 and nothing is copied.
         */
        @JvmStatic
        fun safeArrayCopy(src: ByteArray, dest: ByteArray, destPos: Int, length: Int, logger: Logger) {
            // Copies always start at src index 0. When the range fits neither array, the call is
            // logged at level 4 and dest is left untouched, with no exception.
            val destSize = dest.size
            // Both guard messages go to the MAINTAINER target at level 4.
            val target = LogTarget.MAINTAINER
            if (destPos + length > destSize) {
                LogHelpers.log(logger, 4, target, LogMessages.destinationTooSmall, null, false, 56)
                return
            }
            // A 2-byte src with length 3 is refused even when dest has room for it.
            if (length > src.size) {
                LogHelpers.log(logger, 4, target, LogMessages.sourceTooSmall, null, false, 56)
                return
            }
            // Copies the first length bytes of src; any bytes of src beyond length are ignored.
            System.arraycopy(src, 0, dest, destPos, length)
        }
    }
}
