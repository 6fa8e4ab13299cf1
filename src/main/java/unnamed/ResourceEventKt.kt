/*
 * Turns a Gson JSON object into a ResourceInfo, with no state kept between calls. The fields are
 * read in a fixed order ("method", "status_code", "url", then the optional "provider"). Within the
 * caught exception types, the first field that fails decides which catch runs, and no partial
 * result is ever returned.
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
 * Library twin, kept out of the build: Datadog RUM's ResourceEvent resource fromJson, moved word for word out of the
 * union class unnamed/AnalyticsMapper.kt (companion statics). No app code calls them.
 */
class ResourceEventKt {
    companion object {
        @JvmStatic
        fun resourceFromJson(json: JsonObject): ResourceInfo? {
            // The three caught exception types are reported through Failures.jsonParse and give
            // null. provider may be absent.
            try {
                // If "method" is absent, get gives null and reading asString on it throws
                // NullPointerException, which the last catch turns into null.
                val methodName = json.get("method").asString
                // The method is the first candidate whose JSON form from HttpMethods.toJson equals
                // the text exactly, so the case and spelling must match what toJson produces.
                val method = UnboxedEnums.ordinals(9).first { HttpMethods.toJson(it) == methodName }
                // Gson parses a string primitive here as well. For example, "status_code": "404"
                // gives 404, while "status_code": "abc" throws NumberFormatException and the
                // result is null.
                val statusCode = json.get("status_code").asLong
                val url = json.get("url").asString
                // An absent key gives null here, which is the only case that leaves providerInfo
                // null.
                val provider = json.get("provider")
                // A "provider" that is present but not an object makes asJsonObject throw
                // IllegalStateException. That discards the whole resource, not just the provider.
                val providerInfo = if (provider != null) ProviderParsing.fromJson(provider.asJsonObject) else null
                return ResourceInfo(method, statusCode, Objects.requireNonNull(url), providerInfo)
            } catch (e: IllegalStateException) {
                // Covers wrong JSON shapes, such as a non-object "provider" or an array given
                // where a single value is read.
                Failures.jsonParse("Unable to parse json into type Resource", e)
                return null
            } catch (e: NumberFormatException) {
                // Covers numeric text that cannot be parsed, as in "status_code" above.
                Failures.jsonParse("Unable to parse json into type Resource", e)
                return null
            } catch (e: NullPointerException) {
                // Covers required keys that are missing, because their get returns null before the
                // value is read.
                Failures.jsonParse("Unable to parse json into type Resource", e)
                return null
            }
        }
    }
}
