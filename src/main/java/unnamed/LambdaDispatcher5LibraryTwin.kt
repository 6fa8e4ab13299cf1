package unnamed

import androidx.compose.ui.node.NodeCoordinator
import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.talsano.surveys.presentation.csat.micro.MicroSurveyPointCsatFragment
import com.talsano.surveys.presentation.cta.micro.MicroSurveyPointCtaFragment
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateFragment
import com.talsano.surveys.presentation.form.micro.MicroSurveyPointFormFragment
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixFragment
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleFragment
import com.talsano.surveys.presentation.nps.micro.MicroSurveyPointNpsFragment
import com.talsano.surveys.presentation.numerical.micro.MicroSurveyPointNumericalFragment
import com.talsano.surveys.presentation.shape.micro.MicroSurveyPointShapeFragment
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleContentView
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleFragment
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleFragment
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextFragment
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import java.io.File
import java.util.Locale

/**
 * Library twin (decision 16), left out of the build: the library callbacks the merged switch class
 * LambdaDispatcher5 also carried, moved word for word (ids 2-5, 7, 9-13, 15-18: Talsano survey SDK
 * micro-survey screens; 23: Compose NodeCoordinator; 28: Datadog RUM fragment lifecycle). No app
 * file constructs these ids.
 */
class LambdaDispatcher5LibraryTwin(
    val id: Int,
    val target: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (id) {
            2 -> {
                // Ids 2-5, 7, 10-13 and 16-18 all call i().g with the fragment's activity, which
                // may be null, and return Unit.
                val fragment = target as MicroSurveyPointCsatFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            3 -> {
                val fragment = target as MicroSurveyPointCtaFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            4 -> {
                val fragment = target as MicroSurveyPointDateFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            5 -> {
                val fragment = target as MicroSurveyPointFormFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            7 -> {
                val fragment = target as MicroSurveyPointMatrixFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            9 -> {
                val view = target as MicroSurveyPointMultipleContentView
                val selectedOption = view.I
                if (selectedOption != null) {
                    // The list has a leading item, hence the offset of one
                    val position = view.d.indexOf(selectedOption) + 1
                    // If the selected option is not in d, indexOf gives -1 and the position
                    // becomes 0. An option at index 2 maps to position 3.
                    val holder = view.i.I(position)
                    // A holder that is null or of another type is skipped, with no error.
                    val optionHolder = holder as? neb
                    val commentField: MicroTalsanoCommentField? = optionHolder?.i
                    // d() is only called on a comment field that is attached to a window.
                    if (commentField != null && commentField.isAttachedToWindow) {
                        commentField.d()
                    }
                }
                Unit
            }
            10 -> {
                val fragment = target as MicroSurveyPointMultipleFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            11 -> {
                val fragment = target as MicroSurveyPointNpsFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            12 -> {
                val fragment = target as MicroSurveyPointNumericalFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            13 -> {
                val fragment = target as MicroSurveyPointShapeFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            15 -> {
                val view = target as MicroSurveyPointSingleContentView
                val selectedOption = view.L
                if (selectedOption != null) {
                    // The list has a leading item, hence the offset of one
                    val position = view.d.indexOf(selectedOption) + 1
                    val holder = view.w.I(position)
                    val optionHolder = holder as? hfb
                    val commentField: MicroTalsanoCommentField? = optionHolder?.i
                    if (commentField != null && commentField.isAttachedToWindow) {
                        commentField.d()
                    }
                }
                Unit
            }
            16 -> {
                val fragment = target as MicroSurveyPointSingleFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            17 -> {
                val fragment = target as MicroSurveyPointSmileyScaleFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            18 -> {
                val fragment = target as MicroSurveyPointTextFragment
                fragment.i().g(fragment.activity)
                Unit
            }
            23 -> {
                (target as NodeCoordinator).S?.j1()
                Unit
            }
            28 -> (target as odc).f.l("rum-fragment-lifecycle")
            else -> Unit
        }
    }
}
