package unnamed

import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Unbuilt cases, kept out of every build like a twin: the ids of the
 * zero-argument dispatcher LambdaDispatcher5 (unnamed/LambdaDispatcher5.kt) that no file builds, moved
 * here word for word: ids 0 and 24 to 27 (viewModels() owner producers no fragment uses) and 6, built
 * only by the survey SDK's MatrixAnswerAdapter, which no file constructs. The files build id 1
 * (SearchSection). A case comes back when the job it holds is worked on and its constructor found.
 */
class LambdaDispatcher5UnbuiltCases(
    val id: Int,
    val target: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (id) {
            0 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            6 -> {
                (target as ydb).A?.invoke()
                Unit
            }
            24 -> target as NoteEditorFragment
            // Ids 25 and 27 run a nested dispatcher and cast its result to ViewModelStoreOwner.
            25 -> (target as LambdaDispatcher5).invoke() as ViewModelStoreOwner
            26 -> target as NotesBookmarksFragment
            27 -> (target as LambdaDispatcher5).invoke() as ViewModelStoreOwner
            else -> Unit
        }
    }
}
