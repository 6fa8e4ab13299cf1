package unnamed

import kotlinx.coroutines.CoroutineScope


import androidx.compose.runtime.internal.composableLambdaInstance

import com.solvirel.api.models.legacy.CollectionLegacy



import kotlin.Unit

import okhttp3.internal.cache.DiskLruCache

// One Function1 shared by several captured lambdas; caseIndex picks the body to run.
class MultiCaseLambda(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : Function1<Any?, Any?> {

    /**
     * caseIndex picks the body, and each body casts the captured values to its own types. A
     * caseIndex that does not match the captured values fails with ClassCastException. The cases no
     * file builds (the DiskLruCache one that took every other index among them) are in
     * MultiCaseLambdaUnbuiltCases, as is case 25 (ComposeInvokeLambda, left out, builds it with a
     * PlaceholderItemContent that no file holds).
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        24 -> run {
            val source = capturedFirst as TypedHolder3
            val loader = capturedSecond as Callback4

            // Both tasks receive the same array instance.
            val sourceTask = CollectionWorkTask(0, source, value as Array<CollectionLegacy>)
            val loaderTask = RunnableTask4(0, loader, value as Array<CollectionLegacy>)

            DatabaseWorker.postDatabaseTask(sourceTask, loaderTask)
            null
        }
        // The cases no file builds are kept in MultiCaseLambdaUnbuiltCases; any other
        // case reports unreachable code.
        else -> ErrorReporter.unreachable()
    }
}
