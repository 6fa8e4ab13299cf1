/*
 * Reports whether a layout node is in a lookahead pass, collects per-child values for a measure
 * scope's node, and asks a modifier node's owner to refresh. isInLookaheadPass reads the ordinal
 * of node.i0.d and, for ordinal 4, climbs the parent chain until another ordinal settles the
 * answer. childMeasurables calls it once for the scope's own node, then uses that single answer to
 * choose between k() and l() for every child. requestRefresh only finds the owner through
 * NodeOwners and calls its refresh. The members keep no state between calls.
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
 * Library twin, kept out of the build: Compose UI's layout-node helpers (lookahead pass check, child measurables, node refresh), moved word for word out of the
 * union class unnamed/AnalyticsMapper.kt (companion statics). No app code calls them.
 */
class LayoutNodeKt {
    companion object {
        @JvmStatic
        fun isInLookaheadPass(node: LayoutNode): Boolean {
            // Ordinals 1 and 3 count as lookahead, and 0 and 2 do not. Ordinal 4 takes the answer
            // from the parent, recursing until an ancestor has another ordinal. A node with
            // ordinal 4 and no parent goes to Errors.fail.
            return when (node.i0.d.ordinal) {
                0 -> false
                1 -> true
                2 -> false
                3 -> true
                // For example, a node with ordinal 4 whose parent also has ordinal 4 and whose
                // grandparent has ordinal 1 returns true after two recursive calls. A long chain
                // of ordinal-4 ancestors adds one stack frame per level.
                4 -> {
                    val parent = node.parent
                    if (parent != null) {
                        return isInLookaheadPass(parent)
                    }
                    // The false on the next line is reached only if Errors.fail returns instead of
                    // throwing.
                    Errors.fail("no parent for idle node")
                    false
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun childMeasurables(scope: NodeOwnerScope): ArrayList<Any?> {
            // Any scope that is not a NodeCoordinator fails here with a ClassCastException before
            // anything is read.
            val node = (scope as NodeCoordinator).getLayoutNode()
            // The parent's lookahead answer decides which of the two child accessors is used. The
            // list is sized to the child count up front.
            val lookahead = isInLookaheadPass(node)
            val children = node.o() as NodeVectorList
            val vector = children.vector as NodeVector
            val result = ArrayList<Any?>(vector.size)
            // The count is read once from the vector, while each child is fetched from the list
            // that wraps it.
            val count = vector.size
            for (index in 0 until count) {
                val child = children.get(index) as LayoutNode
                // For example, with lookahead true and three children, the result is [c0.k(),
                // c1.k(), c2.k()], one entry per child index. With lookahead false, each entry
                // comes from l().
                result.add(if (lookahead) child.k() else child.l())
            }
            // A node with no children gives an empty list, and the entries keep the children's
            // index order.
            return result
        }

        @JvmStatic
        fun requestRefresh(node: NodeModifier) {
            // The owner is looked up on every call and nothing is cached, so each call performs
            // the lookup again and triggers one refresh.
            NodeOwners.ownerOf(node).refresh()
        }
    }
}
