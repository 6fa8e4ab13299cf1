package unnamed

import kotlin.jvm.internal.Lambda

/**
 * One lambda type whose behaviour is picked by kind; first and second hold the captured values,
 * and their types depend on kind.
 */
public class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1),
    (Any?) -> Any? {

    /**
     * p1 and the captured values are cast to the types the chosen kind expects, so a mismatched
     * argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            11 -> {
                // Stores the answer and notifies the listener; unless the row keeps focus, it
                // collapses and the next unanswered row is expanded.
                val selection = p1 as RecentItem
                val adapter = first as ActivePromo
                val data = adapter.items
                val item = second as MatrixRow
                item.answer = selection.answer
                adapter.onSelectionChanged?.invoke()
                if (!item.keepsFocus) {
                    // Move the expanded state on to the next row that has no answer yet
                    val childIndex = data.indexOf(item)
                    val size = data.size
                    var newChildIndex = childIndex + 1
                    var firstChild: MatrixRow? = null
                    while (newChildIndex < size) {
                        val temp = data[newChildIndex] as MatrixRow
                        if (temp.selectedAnswer() == null) {
                            firstChild = temp
                            break
                        }
                        newChildIndex++
                    }
                    if (firstChild != null) {
                        val parentIndex = data.indexOf(item)
                        item.expanded = false
                        adapter.notifyItemChanged(parentIndex)
                        val newParentIndex = data.indexOf(firstChild)
                        firstChild.expanded = true
                        adapter.notifyItemChanged(newParentIndex)
                        adapter.onRowActivated?.invoke(newParentIndex)
                        // Posted, so it runs after the current message, once the expand changes
                        // are queued.
                        adapter.recyclerView?.post(RetryRunnable(28, adapter, firstChild))
                    } else {
                        // No unanswered row follows, so the row is collapsed and completed.
                        val parentIndex2 = data.indexOf(item)
                        item.expanded = false
                        adapter.notifyItemChanged(parentIndex2)
                        adapter.completeRow(item)
                    }
                } else {
                    // A row that keeps focus stays expanded and is only redrawn.
                    adapter.notifyItemChanged(data.indexOf(item))
                }
                Unit
            }
            13 -> {
                val s = p1 as String
                (first as RecentItem).comment = s
                (second as ChangeListener).invoke()
                Unit
            }
            17 -> {
                val it = p1 as String
                val question = first as TextQuestion
                val container = question.answer
                container.text = it
                (second as UpdateAction).invoke()
                Unit
            }
            // Kinds 0-10, 18-20, 23, 24 and the former else kind copy library code (Room, Compose,
            // Datadog) and were moved to the library twin DispatchLambdaLibraryCases.kt (decision 16).
            else -> null
        }
}
