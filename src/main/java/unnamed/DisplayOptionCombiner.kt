package unnamed

import com.solvirel.presentationia.document.ReaderDisplayOption
import kotlin.coroutines.Continuation

/**
 * The combine steps of the reader display options menu (CaseToViewReaderDisplayOptionsMenuImpl,
 * ViewCaseHandler 11): each stage joins the options gathered so far with one more option, in the
 * order the stages run, into the list the display menu shows ([arity] and [completion] are the
 * compiled form's: 3 and null). Kind 7 starts the list from the first two options; 8 and 9 add one
 * option to it.
 */
class DisplayOptionCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(gathered: Any?, option: Any?): Any? = when (kind) {
        7 -> listOf(gathered as ReaderDisplayOption, option as ReaderDisplayOption)
        8, 9 -> appendOption(gathered, option)
        else -> ErrorReporter.unreachable()
    }
}

/**
 * The other combine steps of the reader display options menu (kinds 0, 1 and 2): each adds one
 * more option to the list gathered so far (see [DisplayOptionCombiner]).
 */
class DisplayOptionMerger(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(gathered: Any?, option: Any?): Any? = when (kind) {
        0, 1, 2 -> appendOption(gathered, option)
        else -> ErrorReporter.unreachable()
    }
}

/** The options gathered so far, then [option]. */
@Suppress("UNCHECKED_CAST")
private fun appendOption(gathered: Any?, option: Any?): List<ReaderDisplayOption> =
    (gathered as List<ReaderDisplayOption>) + (option as ReaderDisplayOption)
