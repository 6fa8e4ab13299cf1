/*
 * Runs one job per kind on its captured first and second values and the argument p1. Kinds 11 and
 * 14 update list rows and notify an adapter, and 12 launches an auto-scroll. Kinds 13, 15, 16 and
 * 17 store a text and fire a listener, 21 hands the argument to a visitor, and 22 turns a
 * placeholder match into text. Every other kind returns null without touching its arguments. Each
 * branch casts its inputs to fixed types, so a wrong pairing throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixContentView
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the
 * merged lambda DispatchLambda (unnamed/DispatchLambda.kt) that no file builds, moved here word for
 * word: kinds 12, 14, 15, 16, 21 and 22; then kinds 11 and 13 (MatrixAnswerAdapter)
 * and 17 (MixedListAdapter), built only by survey SDK adapters that no file constructs. The files
 * build kind 10 (ActivityLifecycleObserver; it takes the else branch); the library kinds are in
 * DispatchLambdaLibraryCases. A case comes back when
 * the job it holds is worked on and its constructor found.
 */
public class DispatchLambdaUnbuiltCases(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1),
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kind 11 stores the chosen answer on the row and notifies the selection listener
            // before any change to which row is expanded.
            11 -> {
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
                    // If a next row is found, the current row collapses and the found row expands,
                    // both are notified, and then the activation callback and a posted
                    // RetryRunnable receive its position. If none is found, the row collapses and
                    // completeRow is called.
                    if (firstChild != null) {
                        val parentIndex = data.indexOf(item)
                        item.expanded = false
                        adapter.notifyItemChanged(parentIndex)
                        val newParentIndex = data.indexOf(firstChild)
                        firstChild.expanded = true
                        adapter.notifyItemChanged(newParentIndex)
                        adapter.onRowActivated?.invoke(newParentIndex)
                        adapter.recyclerView?.post(RetryRunnable(28, adapter, firstChild))
                    } else {
                        val parentIndex2 = data.indexOf(item)
                        item.expanded = false
                        adapter.notifyItemChanged(parentIndex2)
                        adapter.completeRow(item)
                    }
                } else {
                    // A row with keepsFocus keeps its expanded state and is only redrawn.
                    adapter.notifyItemChanged(data.indexOf(item))
                }
                Unit
            }
            12 -> {
                val lastStartedItemPosition = (p1 as Number).toInt()
                val view: View = first as MicroSurveyPointMatrixContentView
                val layoutManager = second as LinearLayoutManager
                val context: Context? = view.context
                // The scroll task launches only when the view has a context, the context does not
                // ask to skip auto-scroll, and a lifecycle owner is found. Otherwise the call does
                // nothing.
                if (context != null && !ContextChecks.shouldSkipAutoScroll(context)) {
                    val lifecycleOwner = ViewTrees.findLifecycleOwner(view)
                    if (lifecycleOwner != null) {
                        CoroutineLauncher.launch(
                            lifecycleOwner.lifecycleScope,
                            null,
                            null,
                            ScrollToRowTask(context, lastStartedItemPosition, layoutManager, null),
                            3,
                        )
                    }
                }
                Unit
            }
            13 -> {
                val s = p1 as String
                (first as RecentItem).comment = s
                (second as ChangeListener).invoke()
                Unit
            }
            14 -> {
                val mutableUpdate: ItemState = p1 as ItemState
                val thiz: MicroSurveyPointMultipleContentView = first as MicroSurveyPointMultipleContentView
                val lastModifiedOption = thiz.I
                // If a comment field was the last one edited, its holder sits one position after
                // its option. b is called on it and the marker is cleared, but only when that
                // holder is an OptionViewHolder with a field.
                lastModifiedOption?.let {
                    val optionPosition: Int = thiz.d.indexOf(it)
                    val commentPosition: Int = optionPosition + 1
                    val optionHolder = thiz.i.I(commentPosition) as? OptionViewHolder
                    val commentField: MicroTalsanoCommentField? = optionHolder?.commentField
                    commentField?.let { field ->
                        field.b()
                        thiz.I = null
                    }
                }
                // The toggle is applied before the adapter check, so it has already happened by
                // the time the missing-adapter exception is thrown.
                mutableUpdate.selected = mutableUpdate.selected.not()
                val recyclerAdapter = thiz.v
                if (recyclerAdapter != null) {
                    // Adapter positions are one past the list index, so an option at index 2 is
                    // redrawn at position 3.
                    recyclerAdapter.notifyItemChanged((second as List<*>).indexOf(mutableUpdate) + 1)
                    thiz.e?.invoke()
                    Unit
                } else {
                    throw UninitializedPropertyAccessException("lateinit property recyclerAdapter has not been initialized")
                }
            }
            15 -> {
                val text = p1 as String
                val state = first as ItemState
                // Kinds 13, 15, 16 and 17 store the text first and then fire the listener, so the
                // listener runs after the new value is in place.
                state.comment = text
                (second as ChangeListener).invoke()
                Unit
            }
            16 -> {
                val bt = p1 as String
                val target = first as ParcelableRecord
                target.comment = bt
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
            21 -> {
                val it = p1 as ItemMatcher
                (first as Visitor).visit(it, second, 0b11)
                Unit
            }
            22 -> run {
                // Resolves a placeholder; group 1 is the lookup key, group 2 the fallback text
                val matchResult = p1 as MatchResult
                val context = first as TemplateContext
                val type = second as PlaceholderType
                // A missing group 2 gives an empty fallback. A missing group 1 skips the lookup
                // and returns that fallback.
                val fallback: String = matchResult.groups[2]?.value ?: ""
                val key = matchResult.groups[1]?.value
                if (key != null) {
                    // Type ordinal 0 reads a named field and ordinal 1 reads an id entry; any
                    // other ordinal throws.
                    when (type.ordinal) {
                        0 -> {
                            val store = (context.fieldLookup as FieldLookup).store
                            val field = store.fields().firstOrNull { it.key == key }
                            // A missing or blank field value falls through to the fallback.
                            val value = field?.value?.takeIf { !it.isBlank() }
                            if (value != null) {
                                // Only a value that DateParsing accepts is reformatted. parse
                                // reads from the start and ignores trailing text, so a day
                                // followed by a time comes back as the day alone in yyyy-MM-dd
                                // form, read and written in UTC.
                                if (DateParsing.parse(value) != null) {
                                    var formatted: String? = null
                                    try {
                                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                        format.timeZone = TimeZone.getTimeZone("UTC")
                                        val date: Date? = format.parse(value)
                                        if (date != null) {
                                            formatted = format.format(date)
                                        }
                                    } catch (e: ParseException) {
                                        // not a valid date; the raw value is used
                                    }
                                    // If the reformat fails, the raw value is returned instead.
                                    if (formatted != null) {
                                        return@run formatted
                                    }
                                }
                                return@run value
                            }
                        }
                        1 -> {
                            val idLookup = context.idLookup as IdLookup
                            // The key must be numeric; otherwise toLong throws
                            // NumberFormatException, which is not caught here.
                            val id = key.toLong()
                            val entry = (idLookup.entries as List<*>).firstOrNull { (it as IdEntry).id == id } as IdEntry?
                            val names = entry?.names?.joinToString(", ")
                            // The first entry with this id supplies its names, joined by a comma
                            // and a space. No entry, or blank names, falls through to the
                            // fallback.
                            if (names != null && !names.isBlank()) {
                                return@run names
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Reached when the key is null or the lookup found nothing usable.
                fallback
            }
            else -> null
        }
}
