/*
 * Runs one zero-argument callback chosen by the id given at construction, casting target to the
 * type that branch expects and acting only through it. Most ids pass a survey-point fragment's
 * activity to g on the object its i() returns. Ids 9 and 15 find the row of the selected option in
 * a survey list view and act on its comment field. The remaining ids move files between
 * directories, format a message, read node fields, or configure a tracer builder. A target of any
 * other type than the branch expects makes invoke throw ClassCastException, and results are Unit,
 * a Boolean, a String or whatever the called member returns.
 */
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
 * Library twin, left out of the build: the library callbacks the merged switch class
 * LambdaDispatcher5 also carried, moved word for word (ids 2-5, 7, 9-13, 15-18: Talsano survey SDK
 * micro-survey screens; 23: Compose NodeCoordinator; 28: Datadog RUM fragment lifecycle;
 * 8 and 14 (library not identified),
 * 19 and 22 (Datadog file mover / SDK registration message), 20 and 21 (Compose node element
 * qvb's pvb/tvb), and the former else branch, the Datadog tracer builder). No app file constructs
 * these ids.
 */
class LambdaDispatcher5LibraryTwin(
    val id: Int,
    val target: Any?,
) : Function0<Any?> {

    /**
     * Each branch casts target afresh on every call, and nothing is cached in this object between
     * calls.
     */
    override fun invoke(): Any? {
        return when (id) {
            // Ids 2, 3, 4, 5, 7, 10, 11, 12, 13, 16, 17 and 18 share this shape and differ only in
            // the fragment class; activity is read at call time, so it is null if the fragment is
            // detached when invoked.
            2 -> {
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
            // Acts only when an option is selected; with nothing selected the branch returns Unit
            // and touches no view.
            9 -> {
                val view = target as MicroSurveyPointMultipleContentView
                val selectedOption = view.I
                if (selectedOption != null) {
                    // The list has a leading item, hence the offset of one
                    val position = view.d.indexOf(selectedOption) + 1
                    // indexOf yields -1 for an option not in d, so position becomes 0, the leading
                    // item. Example: the option at index 2 of d maps to row position 3.
                    val holder = view.i.I(position)
                    // The safe cast makes a missing holder, or a holder of another type, end the
                    // branch quietly instead of throwing.
                    val optionHolder = holder as? neb
                    val commentField: MicroTalsanoCommentField? = optionHolder?.i
                    // The field is acted on only while attached to a window; an absent or detached
                    // field is skipped.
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
            // Same flow as id 9, reading L, d and w of the single-choice view and expecting hfb
            // holders.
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
            // S is nullable; when it is null nothing is called and the branch still returns Unit.
            23 -> {
                (target as NodeCoordinator).S?.j1()
                Unit
            }
            28 -> (target as odc).f.l("rum-fragment-lifecycle")
            // Ids 8 and 14 run the same code: A is cast to a nullable udb and invoked only when
            // present.
            8 -> {
                ((target as ieb).A as udb?)?.invoke()
                Unit
            }
            14 -> {
                ((target as ieb).A as udb?)?.invoke()
                Unit
            }
            19 -> {
                // Moves every file of the source directory into the destination directory
                val args = target as cya
                val owner = args.v as ge5
                val source = args.e as File
                val destination = args.i as File
                val logger = owner.a
                // moved stays false unless a path below sets it, and this Boolean is the branch's
                // result.
                var moved = false
                // When this first check on source fails, the else branch calls vic.A with 3 and
                // returns true with nothing moved; when the second check on source fails, vic.B is
                // called with 5 and false is returned.
                if (i8i.p(source, logger)) {
                    if (!i8i.C(source, logger)) {
                        vic.B(owner.a, 5, listOf(v99.MAINTAINER, v99.TELEMETRY), jc1(source, 9), null, 56)
                    } else {
                        // If the first check fails on the destination, i8i.J is tried and its
                        // failure returns false; if the check passes, i8i.C must also pass, else
                        // false.
                        if (!i8i.p(destination, logger)) {
                            if (!i8i.J(destination, logger)) {
                                vic.B(owner.a, 5, listOf(v99.MAINTAINER, v99.TELEMETRY), jc1(destination, 10), null, 56)
                                // A return here leaves invoke itself, so the caller gets false
                                // directly.
                                return false
                            }
                        } else if (!i8i.C(destination, logger)) {
                            vic.B(owner.a, 5, listOf(v99.MAINTAINER, v99.TELEMETRY), jc1(destination, 11), null, 56)
                            return false
                        }
                        // A null listing is treated as empty, so the branch still ends with moved
                        // set to true.
                        val files: Array<File> = i8i.I(source, logger) ?: arrayOf()
                        for (file in files) {
                            val newFile = File(destination, file.name)
                            // Files are handled in listing order and the first failure returns
                            // false at once; files handled before it are not rolled back.
                            if (!(i8i.Q(file, false, logger, bl(19, newFile)) as Boolean)) {
                                return false
                            }
                        }
                        moved = true
                    }
                } else {
                    vic.A(logger, 3, v99.MAINTAINER, jc1(source, 8), null, false, 56)
                    moved = true
                }
                moved
            }
            20 -> (target as pvb).d
            21 -> (target as tvb).T0()
            // Locale.US fixes the formatting locale; target's name fills the single %s
            // placeholder.
            22 -> String.format(
                Locale.US,
                "Feature \"%s\" is being registered, but no SDK instance is available. Make sure the SDK is properly initialized.",
                (target as tk7).name
            )
            else -> {
                // Every id not matched above, negative ones included, lands here and needs an lda
                // target.
                val args = target as lda
                val core = args.i as ol7
                val feature = core.getFeature("tracing")
                // core.e runs only when the feature exists and its c is also a vzg; a missing
                // feature or a c of another type skips it.
                val tracingFeature: tk7? = if (feature != null) (feature as jqe).c else null
                val tracing = tracingFeature as? vzg
                if (tracingFeature != null && tracing != null) {
                    core.e("tracing", false, y07.U)
                }
                val builder = args.v as fh5
                // An empty argument is replaced by core.q(); if that is empty too, vic.A is called
                // with 5 and u68.c0 and the empty name is still passed on. Example: "" with
                // core.q() returning "app" builds with "app".
                var serviceName = args.e as String
                if (serviceName.length == 0) {
                    serviceName = core.q()
                    if (serviceName.length == 0) {
                        vic.A(core.v(), 5, v99.USER, u68.c0, null, false, 56)
                    }
                }
                val configured = builder.k(serviceName)
                // w is set only when the builder returned by k is an hh5.
                val tracerBuilder = configured as? hh5
                if (tracerBuilder != null) {
                    tracerBuilder.w = true
                }
                configured.build()
                val tracer = xdc()
                LinkedHashMap<Any?, Any?>()
                tracer
            }
        }
    }
}
