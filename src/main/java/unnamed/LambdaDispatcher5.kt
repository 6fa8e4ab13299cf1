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
     * id picks the branch, and target must be the type that branch casts it to. Ids 0, 1, 25 and
     * 27 give the ViewModelStoreOwner of a viewModels() owner producer.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            1 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            6 -> {
                (target as ydb).A?.invoke()
                Unit
            }
            24 -> target as NoteEditorFragment
            // Ids 25 and 27 run a nested dispatcher and cast its result to ViewModelStoreOwner.
            25 -> (target as LambdaDispatcher5).invoke() as ViewModelStoreOwner
            26 -> target as NotesBookmarksFragment
            27 -> (target as LambdaDispatcher5).invoke() as ViewModelStoreOwner
            // Ids 8, 14, 19-22 and the former else branch (library callbacks) are in LambdaDispatcher5LibraryTwin.
            else -> Unit
        }
    }
}
