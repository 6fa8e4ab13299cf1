package unnamed

import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/** Zero-argument function that runs one of several small actions, chosen by [id], on [target]. */
class LambdaDispatcher5(
    val id: Int,
    val target: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * id picks the branch, and target must be the type that branch casts it to. Id 1 (SearchSection,
     * the one id a file builds) gives the ViewModelStoreOwner of a viewModels() owner producer.
     */
    override fun invoke(): Any? {
        return when (id) {
            1 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            // Ids 0, 24 to 27 (built by no file) and 6 (built only by the survey SDK's MatrixAnswerAdapter, which no
            // file constructs) are in LambdaDispatcher5UnbuiltCases.
            // Ids 8, 14, 19-22 and the former else branch (library callbacks) are in LambdaDispatcher5LibraryTwin.
            else -> Unit
        }
    }
}
