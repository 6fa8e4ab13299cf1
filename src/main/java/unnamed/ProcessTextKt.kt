/*
 * Adds one context-menu entry for each activity that can process the selected text. The menu gets
 * these entries only when the selection is not collapsed, the text is not empty and RESOLVE_QUERY
 * returns at least one activity. Each activity becomes a ContextMenuEntry keyed by its position,
 * labelled with the activity's own label, and given a ProcessTextAction that carries the context,
 * the resolved activity, the editable flag, the text and the selection. The code keeps no state of
 * its own and appends the entries in place to the list the MenuBuilder passes in.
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
 * Library twin, kept out of the build: Compose foundation's text context-menu process-text items, moved word for word out of the
 * union class unnamed/AnalyticsMapper.kt (companion statics). No app code calls them.
 */
class ProcessTextKt {
    companion object {
        @JvmStatic
        fun addProcessTextItems(builder: MenuBuilder, context: Context, editable: Boolean, text: String, selection: Long) {
            // Nothing is added for a collapsed selection or empty text.
            if (!TextRanges.isCollapsed(selection) && text.length != 0) {
                // The package manager is looked up once and reused to load each activity's label.
                val packageManager = context.packageManager
                // RESOLVE_QUERY is called with the context, and its result is taken as a list;
                // each element is cast to ResolveInfo only when it is read below.
                val activities = RESOLVE_QUERY.invoke(context) as List<*>
                // Separators bracket the entries only when at least one activity resolves. Entry
                // keys are the list indices 0 to size - 1.
                if (!activities.isEmpty()) {
                    // Items are appended to the builder's existing list, after anything already in
                    // it.
                    val items = builder.items
                    // One separator object is added both before and after the entries.
                    val separator = MenuSeparator.instance
                    items.add(separator)
                    val size = activities.size
                    for (index in 0 until size) {
                        val info = activities[index] as ResolveInfo
                        // Keys follow resolve order. Example: three activities give keys 0, 1 and
                        // 2, so the list grows by five items: separator, three entries, separator.
                        val key = EntryKey(index)
                        // The label is whatever the activity reports to the package manager,
                        // turned into a plain String.
                        val label = info.loadLabel(packageManager).toString()
                        // The action gets the current text, selection and editable flag, so each
                        // entry stays bound to the selection the menu was built for.
                        val action = ProcessTextAction(context, info, editable, text, selection)
                        items.add(ContextMenuEntry(key, label, 0, action))
                    }
                    // The closing separator sets the process-text entries apart from any items
                    // added after them.
                    items.add(separator)
                }
            }
        }
    }
}
