package unnamed

import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import java.io.File
import java.util.Locale

/** Zero-argument function that runs one of several small actions, chosen by [id], on [target]. */
class LambdaDispatcher5(
    val id: Int,
    val target: Any?,
) : rz9(0), Function0<Any?> {

    /**
     * id picks the branch, and target must be the type that branch casts it to. Any id above 28
     * goes to the last branch.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> (target as gz7).invoke() as eth
            1 -> (target as s5).invoke() as eth
            6 -> {
                (target as ydb).A?.invoke()
                Unit
            }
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
                var moved = false
                // When i8i.p is false for the source, only a level-3 log is written and the branch
                // returns true with nothing moved.
                if (i8i.p(source, logger)) {
                    // A failed i8i.C check on the source logs code 9 and returns false. Codes 10
                    // and 11 mark the two destination failures below.
                    if (!i8i.C(source, logger)) {
                        vic.B(owner.a, 5, listOf(v99.MAINTAINER, v99.TELEMETRY), jc1(source, 9), null, 56)
                    } else {
                        // A destination where i8i.p is false is created with i8i.J. Otherwise the
                        // destination must pass i8i.C.
                        if (!i8i.p(destination, logger)) {
                            if (!i8i.J(destination, logger)) {
                                vic.B(owner.a, 5, listOf(v99.MAINTAINER, v99.TELEMETRY), jc1(source, 10), null, 56)
                                return false
                            }
                        } else if (!i8i.C(destination, logger)) {
                            vic.B(owner.a, 5, listOf(v99.MAINTAINER, v99.TELEMETRY), jc1(destination, 11), null, 56)
                            return false
                        }
                        // A null listing counts as empty, so the branch still returns true.
                        val files: Array<File> = i8i.I(source, logger) ?: arrayOf()
                        for (file in files) {
                            val newFile = File(destination, file.name)
                            // Returns false at the first file for which i8i.Q fails, and later
                            // files are not tried.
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
            // Locale.US keeps the message the same whatever the device locale.
            22 -> String.format(
                Locale.US,
                "Feature \"%s\" is being registered, but no SDK instance is available. Make sure the SDK is properly initialized.",
                (target as tk7).name
            )
            24 -> target as NoteEditorFragment
            // Ids 25 and 27 run a nested dispatcher and cast its result to eth.
            25 -> (target as LambdaDispatcher5).invoke() as eth
            26 -> target as NotesBookmarksFragment
            27 -> (target as LambdaDispatcher5).invoke() as eth
            else -> {
                val args = target as lda
                val core = args.i as ol7
                val feature = core.getFeature("tracing")
                val tracingFeature: tk7? = if (feature != null) (feature as jqe).c else null
                val tracing = tracingFeature as? vzg
                // core.e is called only when a tracing feature is registered and its c is a vzg.
                if (tracingFeature != null && tracing != null) {
                    core.e("tracing", false, y07.U)
                }
                val builder = args.v as fh5
                var serviceName = args.e as String
                // An empty service name falls back to core.q(). If that is empty too, a level-5
                // log is written and the empty name is still used.
                if (serviceName.length == 0) {
                    serviceName = core.q()
                    if (serviceName.length == 0) {
                        vic.A(core.v(), 5, v99.USER, u68.c0, null, false, 56)
                    }
                }
                val configured = builder.k(serviceName)
                val tracerBuilder = configured as? hh5
                // The w flag is set only when the configured builder is an hh5; other builders are
                // built unchanged.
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
