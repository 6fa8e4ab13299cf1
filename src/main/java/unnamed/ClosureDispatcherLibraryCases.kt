/*
 * A function object that picks a branch by switchId each time it is invoked. The two values fixed
 * at construction (f1, f2) and the call argument p1 are cast to the types that branch expects, and
 * a mismatch throws ClassCastException at the cast. Branches either change the state they were
 * given and return Unit, run database statements on the SQLiteConnection passed in, or register
 * something and return a handle for undoing it. Any switchId without a branch of its own falls
 * through to the final statement after the when.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.view.View
import androidx.collection.ArrayMap
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.DisposableEffectScope
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.collection.LruCache
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment

/**
 * Library twin, kept out of the build: the cases of the merged switch class
 * ClosureDispatcher (unnamed/ClosureDispatcher.kt) that copy library code, moved here word for
 * word: 1 (Compose float-state value change), 3 and 22 to 26 (androidx.work Room DAO statements on
 * the workspec tables), 4 (Compose lazy-list item content), 6 and 7 (Compose text layout measure
 * and draw), 8 and 16 (Compose disposable registrations), 9 (close-after-use helper), 12 (Compose
 * text drawing node), 21 (Compose foundation WindowInsetsHolder accessors). No file of the tree
 * constructs these kinds (7 is built only by case 6). Also moved here: 5 (Compose material
 * text-field label scale, built by TextFieldImpl), 10 and 11 (Compose TextLinkScope styles and
 * clip path, built by AnnotatedTextLayout), 15, 17 and 18 (Compose Transition, built by ActionOwner
 * and TransitionKt), 20 (Compose animated float frame, built by AnimatedFloat), and the
 * four-argument constructor (called only by AnnotatedTextLayout and TextFieldImpl); 13 and 14
 * (androidx.lifecycle distinctUntilChanged and map, built only by the twin unnamed/Transformations.kt);
 * 19 (Compose TypefaceRequestCache completion, built only by the library copy FontResolver) and the
 * fallback after the switch (androidx.work workspec statement on a SQLiteConnection; no file builds it).
 */
class ClosureDispatcherLibraryCases(val switchId: Int,
                        val f1: Any?,
                        val f2: Any?) : Function1<Any?, Any> {

    /**
     * Uses the last argument as switchId and shifts the middle two into f1 and f2; the first
     * argument is not stored.
     */
    constructor(f1: Any?,f2: Any?,f3: Any?, value: Int): this(value,f2,f3){
    }

    override fun invoke(p1: Any?): Any {
        when (switchId){
            // Case 1 hands the new float to the state's i first and only then calls onValueChange
            // with the same value.
            1 -> {
                val onValueChange = f1 as Function1<Float, Unit>
                val floatState = f2 as xhc
                val newValue = (p1 as Float)
                floatState.i(newValue)
                onValueChange.invoke(newValue)
                return Unit
            }
            3 -> {
                val sp1 = f1 as PagerController
                val sp2 = f2 as wfg
                val sp3 = p1 as SQLiteConnection

                // Cases 3, 22, 23 and the fallback share one shape: the captured object's delegate
                // executes on the connection given in p1, with f2 as its second argument.
                sp1.delegate.execute(sp3, sp2)
                return Unit
            }
            4 -> {
                val sp1 = f1 as ListContentHolder
                val sp2 = f2 as Function1<Any?, Any>?
                val sp3 = p1 as a6a

                // Case 4 gives the scope's b the size of the items list, an hn0 built over the
                // same list, and a composable content lambda that captures the list, its holder
                // and the optional callback.
                sp3.b(sp1.items.size,null, hn0(7,sp1.items), composableLambdaInstance(802480018, true, OptionItemContent(sp1.items,sp1,sp2,2)))

                return Unit
            }
            6 -> {
                val sp1 = f1 as LayoutMeasurer
                val sp2 = f2 as ProviderKey
                val sp3 = p1 as ContentDrawScope2
                // Case 6 measures with the draw scope's current size and layout direction. It then
                // draws through a case-7 dispatcher carrying that layout result, so the
                // measurement is redone on every draw.
                val layoutResult = sp1.measure(sp3.drawScope.getSize(), sp3.drawScope.getLayoutDirection(), sp3)
                return sp3.drawWith(DrawCallback(9, ClosureDispatcher(7,layoutResult,sp2)))
            }
            7 -> {
                // Case 7 draws the stored layout result, using the timestamp from the provider
                // key.
                CoroutineLauncher.drawLayoutResult(p1 as DrawScope,f1 as LayoutResult,(f2 as ProviderKey).timestamp)
                return Unit
            }
            8 -> {
                val sp1 = f1 as OffsetState
                val sp2 = f2 as ColorScheme2
                val sp3 = p1 as CoroutineResult

                // Case 8 only casts p1 and returns a kind-4 handle holding the offset state and
                // the colour scheme.
                return DisposableHandle2(4,sp1,sp2)
            }
            9 -> {
                val a = f1 as Function0<*>
                val b = f2 as Function0<*>?
                val c = p1 as ClosableResource
                // Case 9 always runs a first. The resource is then closed if there is no condition
                // or the condition returns true, so a condition returning false leaves it open. If
                // a throws, close is skipped.
                a.invoke()
                if (b == null || (b.invoke() as Boolean)) {
                    c.close()
                }
                return Unit
            }
            12 -> {
                val maps1 = f1 as List<Pair<MeasuredSize,ColorOffset>>?
                val maps2 = f2 as List<Pair<MeasuredSize,Function0<ColorOffset>?>>?
                val sp3 = p1 as TextDrawingNode
                // Case 12 draws entries from the first list at their stored offsets. Entries from
                // the second list call their getter on every invoke, and a null getter draws at
                // packed 0L, meaning offset (0,0).
                maps1?.forEach{
                    TextDrawingNode.drawAtPackedOffset(sp3, it.first, it.second.packedValue)
                }
                maps2?.forEach{
                    val sp1 = it.first
                    val sp2 = it.second
                    TextDrawingNode.drawAtPackedOffset(sp3,sp1,sp2?.let{ getter ->
                        val packedValue = getter.invoke().packedValue
                        packedValue
                    } ?: 0L)

                }
                return Unit
            }
            16 -> {
                val sp1 = f1 as w2h<*>
                val sp2 = f2 as w2h<*>
                val a = p1 as CoroutineResult
                // Case 16 adds sp2 to sp1's j before returning the kind-6 handle that carries both
                // objects.
                sp1.j.add(sp2)
                return DisposableHandle2(6,sp1,sp2)
            }
            21 -> {
                val a = f1 as WindowInsetsHolder
                val b = f2 as View
                val c = p1 as DisposableEffectScope
                // The increment happens when the effect starts; onDispose decrements with the same
                // view, so each entry is matched by exactly one exit.
                a.incrementAccessors(b)
                return c.onDispose { a.decrementAccessors(b) }
            }
            22 -> {
                val sp1 = f1 as QueueDispatcher
                val sp2 = f2 as WorkSpecRequest
                val sp3 = p1 as SQLiteConnection

                sp1.delegate.execute(sp3, sp2)
                return Unit
            }
            23 -> {
                val sp1 = f1 as WorkSpecScheduler
                val sp2 = f2 as WorkSpecCallback
                val sp3 = p1 as SQLiteConnection

                sp1.delegate.execute(sp3, sp2)
                return Unit
            }
            24 -> {
                val sp1 = f1 as DownloadStatus2
                val sp2 = f2 as String
                val sp3 = p1 as SQLiteConnection
                // Case 24 binds parameters by 1-based index, state first and id second. It returns
                // the connection's change count, and the finally block closes the statement even
                // when step throws.
                val sp4 = sp3.prepare("UPDATE workspec SET state=? WHERE id=?");
                try {
                    sp4.bindLong(1, ViewFinder.toDbValue(sp1))
                    sp4.bindText(2, sp2)
                    sp4.step()
                    return SemanticsUtils.getChangeCount(sp3);
                } finally {
                    sp4.close();
                }
            }
            25 -> {
                val sp1 = f1 as String
                val sp2 = f2 as WorkSpecQuery
                val sp3 = p1 as SQLiteConnection
                // Case 25 reads the matching rows twice: once to collect ids and once to build the
                // results.
                val sp4 = sp3.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                val list = ArrayList<m5i>()
                try {
                    sp4.bindText(1, sp1)
                    val arrayMap = ArrayMap<String, ArrayList<String>>(0)
                    val arrayMap2 = ArrayMap<String, ArrayList<Data>>(0)
                    while (sp4.step()) {
                        val string = sp4.getText(0)
                        // The first pass creates one empty tag list and one empty progress list
                        // per id; a repeated id keeps its single entry.
                        if (!arrayMap.containsKey(string)) {
                            arrayMap[string]= ArrayList()
                        }
                        val string2 = sp4.getText(0)
                        if (!arrayMap2.containsKey(string2)) {
                            arrayMap2[string2] = ArrayList()
                        }
                    }
                    // Rewinds the statement so the second loop walks the same rows from the start.
                    sp4.reset()
                    // The maps must be filled before the second pass, because that pass looks up
                    // each row's tags and progress by id.
                    sp2.fillTagMap(sp3, arrayMap)
                    sp2.fillProgressMap(sp3, arrayMap2)
                    while (sp4.step()) {
                        val string3 = sp4.getText(0)
                        // Columns are read out of SELECT order (14 to 22 before 5 to 13); each
                        // index still names its column in the SELECT list.
                        val state = ViewFinder.toDownloadStatus(sp4.getLong(1).toInt())
                        val output = Data.fromByteArray(sp4.getBlob(2))
                        val runAttemptCount = sp4.getLong(3).toInt()
                        val generation = sp4.getLong(4).toInt()
                        val initialDelay = sp4.getLong(14)
                        val intervalDuration = sp4.getLong(15)
                        val flexDuration = sp4.getLong(16)
                        val backoffPolicy = ViewFinder.toBackoffPolicy(sp4.getLong(17).toInt())
                        val backoffDelayDuration = sp4.getLong(18)
                        // Per the SELECT list, column 19 is last_enqueue_time, 20 is period_count
                        // and 21 is next_schedule_time_override.
                        val periodStartTime = sp4.getLong(19)
                        val minimumRetentionDuration = sp4.getLong(20).toInt()
                        val scheduleRequestedAt = sp4.getLong(21)
                        val stopReason = sp4.getLong(22).toInt()
                        val networkType = ViewFinder.toNetworkType(sp4.getLong(5).toInt())
                        val networkRequest = ViewFinder.toNetworkRequest(sp4.getBlob(6))
                        // Integer flag columns become true for any non-zero value.
                        val requiresCharging = sp4.getLong(7).toInt() != 0
                        val requiresDeviceIdle = sp4.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = sp4.getLong(9).toInt() != 0
                        val requiresStorageNotLow = sp4.getLong(10).toInt() != 0
                        val triggerContentUpdateDelay = sp4.getLong(11)
                        val triggerMaxContentDelay = sp4.getLong(12)
                        val contentUriTriggers = ViewFinder.toContentUriTriggers(sp4.getBlob(13))
                        val constraints = ComponentTag(
                            networkRequest,
                            networkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers
                        )
                        // Both lookups find an entry for every id, since the first pass created
                        // one for each row.
                        val tags = MapUtils.lookup(arrayMap, sp4.getText(0)) as List<String>
                        val progress = MapUtils.lookup(arrayMap2, sp4.getText(0)) as List<Data>
                        list.add(
                            m5i(
                                string3,
                                state,
                                output,
                                initialDelay,
                                intervalDuration,
                                flexDuration,
                                constraints,
                                runAttemptCount,
                                backoffPolicy,
                                backoffDelayDuration,
                                periodStartTime,
                                minimumRetentionDuration,
                                generation,
                                scheduleRequestedAt,
                                stopReason,
                                tags,
                                progress
                            )
                        )
                    }
                    // Rows are returned in the order they were stepped; if no name matches, the
                    // list is empty.
                    return list
                } finally {
                    sp4.close();
                }
            }
            26 -> {
                val sp1 = f1 as Data
                val sp2 = f2 as String
                val sp3 = p1 as SQLiteConnection
                val sp4 = sp3.prepare("UPDATE workspec SET output=? WHERE id=?")
                try{
                    // Case 26 serialises the Data to a blob, which is stored in output for the
                    // given id.
                    sp4.bindBlob(1, Data.toByteArrayInternal(sp1))
                    sp4.bindText(2,sp2)
                    sp4.step()
                } finally {
                    sp4.close()
                }
                return Unit
            }
            5 -> {
                val sp1 = f1 as AnimatedFloatValue
                val sp2 = f2 as OffsetState
                val sp3 = p1 as PackedSize2

                // both components are floats packed into one Long: high 32 bits and low 32 bits
                val value = (sp1.value as Number).toFloat()
                // Case 5 scales both halves of the packed size. For example, 100 by 40 with a
                // value of 0.5 gives 50 by 20, and the state is written only when the new pair
                // differs from the stored one.
                val width = Float.fromBits((sp3.packedValue shr 32).toInt()) * value
                val height = Float.fromBits((sp3.packedValue and 0xffffffffL).toInt()) * value
                if (Float.fromBits(((sp2.value as PackedSize2).packedValue shr 32).toInt()) != width
                    || Float.fromBits(((sp2.value as PackedSize2).packedValue and 0xffffffffL).toInt()) != height) {
                    val fr = width.toRawBits().toLong() shl 32
                    // The mask keeps the sign-extended raw bits of a negative height from
                    // overwriting the width in the high half.
                    val sc = height.toRawBits().toLong() and 4294967295
                    sp2.value = PackedSize2(fr or sc)
                }

                return Unit
            }
            10 -> {
                val sp1 = f1 as TaggedRange
                val sp2 = f2 as WorkerConfig
                val resolver = p1 as StateHolderValue

                val provider = sp1.item as ProviderBase
                // Case 10 starts from the first style. The second, third and fourth are included
                // only when flag bits 1, 2 and 4 are set, and each is merged onto the style built
                // so far. With bits 6, for example, the second is skipped. If nothing precedes the
                // fourth, the fourth is used alone.
                val flags = sp2.flags
                val result: SpanStyle2? = provider.request?.first
                var span2: SpanStyle2? = if (flags.bits and 1 != 0) provider.request?.second else null
                if (result != null) {
                    span2 = result.merge(span2)
                }
                var span4: SpanStyle2? = if (flags.bits and 2 != 0) provider.request?.third else null
                if (span2 != null) {
                    span4 = span2.merge(span4)
                }
                val span5: SpanStyle2? = if (flags.bits and 4 != 0) provider.request?.fourth else null
                val span5Result = if (span4 != null) span4.merge(span5) else span5
                val wrapper = FlagHolder3(0)
                // The merged style goes into a ResultBlock together with the range; whatever the
                // holder resolves it to is stored on the resolver.
                resolver.result = resolver.holder.resolve(ResultBlock(wrapper,sp1,span5Result,0))
                return Unit;
            }
            11 -> {
                val sp1 = f1 as AnnotatedTextLayout
                val sp2 = f2 as TaggedRange
                val sp3 = p1 as GraphicsLayer2
                val currentText = sp1.text
                val paragraph = (sp1.selectionState.value as ItemEventState?)?.intrinsics?.annotatedString
                // Case 11 builds a clip only when the laid-out annotated string is equal to the
                // current text; stale layouts give no clip.
                val finalTappedIndex = if(currentText==paragraph) {
                    val p = sp1.selectionState.value as ItemEventState?
                    p?.let{
                        val tappedItem = it.paragraph
                        val clippedIndex = AnnotatedTextLayout.clipToLength(sp2, it)
                        if(clippedIndex!=null) {
                            var start = clippedIndex.start
                            var end = clippedIndex.end
                            val path = it.pathFor(start,end)
                            val startBounds = it.getBounds(start)
                            val endBounds = it.getBounds(end-1)
                            // When both ends of the range share a line direction, left is the
                            // smaller of their left edges; mixed directions use 0.
                            var left = if (tappedItem.getLineDirection(start) == tappedItem.getLineDirection(end - 1))
                                java.lang.Math.min(endBounds.left, startBounds.left)
                            else
                                0F
                            val l = left.toRawBits().toLong()
                            // flipping the sign bit of both packed floats negates the offset
                            path.setPacked(((startBounds.top.toRawBits().toLong() and 0xffffffffL) or (l shl 32)) xor -0x7fffffff80000000L)
                            path
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                val wrapper = finalTappedIndex?.let { SelectionWrapper(it) }
                // Without a path the graphics layer is left exactly as it was.
                if(wrapper != null) {
                    sp3.setSelection(wrapper)
                    sp3.clip = true
                }
                return Unit
            }
            15 -> {
                val context = f1 as CoroutineScope

                val scrim = f2 as w2h<*>
                val scrimState = p1 as CoroutineResult
                // Case 15 starts the block undispatched in the given scope and immediately returns
                // SignalHandler(2).
                CoroutineLauncher.launch(context,null,zt4.UNDISPATCHED, SuspendBlock(scrim,null),1)
                return SignalHandler(2)
            }
            17 -> {
                val sp1 = f1 as w2h<*>
                val sp2 = f2 as LazyResolver
                val sp3 = p1 as CoroutineResult
                // Case 17 does nothing besides casting; it returns a kind-7 handle holding both
                // captured objects.
                return DisposableHandle2(7,sp1,sp2)
            }
            18 -> {
                val tr = f1 as w2h<*>
                val t = f2 as ObserverRegistration
                val s = p1 as CoroutineResult
                // Case 18 adds t to tr's i, then returns a kind-8 handle holding the two.
                tr.i.add(t)
                return DisposableHandle2(8,tr,t)
            }
            20 -> {
                val sp1 = f1 as AnimatedFloat
                val sp2 = f2 as Function1<Any,Any>
                val sp3 = p1 as Long
                // Case 20 clears the velocity before calling the callback, so the callback
                // receives each velocity once and a later frame reads 0 unless it was set again.
                val v0 = sp1.velocity
                sp1.velocity = 0.0f
                sp2.invoke(v0)
                return Unit
            }
            13 -> {
                val sp1 = f1 as kjf<Any?>
                val sp2 = f2 as FlagHolder3
                val a = p1
                val b = sp1.d()
                // Case 13 passes a value on when the dirty flag is set, or when p1 differs by
                // equality from the value d() returns (in either direction between null and
                // non-null). Clearing the flag makes later equal values skip the call.
                if(sp2.dirty || b==null && a!=null || b!=null && b!=a) {
                    sp2.dirty = false
                    sp1.j(a)
                }
                return Unit
            }
            14 -> {
                val liveData = f1 as kjf<Any?>
                val mapper = f2 as Function1<Any?,Any?>
                // Case 14 maps every incoming value and passes it to j, with no check for repeated
                // values.
                liveData.j(mapper.invoke(p1))
                return Unit
            }
            19 -> {
                val sp1 = f1 as SharedStateHolder
                val sp2 = f2 as m9h
                val sp3 = p1 as CacheValue
                // Case 19 locks on the primary object, so cache writes are serialised with any
                // other code holding that lock. A cacheable value is stored; otherwise any earlier
                // entry under the same key is removed.
                synchronized(sp1.primary as SharedUtilityHost) {
                    val cacheable = sp3.isCacheable()
                    val cacheLru = sp1.secondary as LruCache<m9h,CacheValue>
                    if (cacheable) {
                        cacheLru.put(sp2,sp3)
                    } else {
                        cacheLru.remove(sp2)
                    }
                    return Unit
                }
            }
        }
        // Reached by any switchId that no branch returns from, including unlisted values such as
        // 2.
        val sp1 = f1 as WorkSpecRunner
        val sp2 = f2 as StringPair5
        val sp3 = p1 as SQLiteConnection
        sp1.delegate.execute(sp3,sp2)
        return Unit
    }
}
