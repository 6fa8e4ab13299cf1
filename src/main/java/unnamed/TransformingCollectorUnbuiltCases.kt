package unnamed

import java.util.ArrayList

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unbuilt cases (rule 6), kept out of every build: TransformingCollector's two first-commit
 * constructors (mode 0: a NameProvider and label -> DownloadItem2; mode 1: an executor and
 * transform -> GeneralUtils.resolve), moved here word for word. No file builds them in these forms:
 * the class's one caller, WrappedFlow, builds it as (collector, mode) (the callers'
 * form), now in TransformingCollector.kt.
 *
 * Fields mean different things by mode: the first constructor sets mode 0 with a NameProvider and
 * label, the second mode 1 with an executor and transform.
 */
class TransformingCollectorUnbuiltCases : FlowCollector<Any?> {

    val downstream: FlowCollector<Any?>
    val payload: Any?
    val extra: Any?
    val flag: Boolean
    val mode: Int

    constructor(downstream: FlowCollector<Any?>, source: NameProvider?, label: String, flag: Boolean) {
        mode = 0
        this.downstream = downstream
        payload = source
        extra = label
        this.flag = flag
    }

    constructor(downstream: FlowCollector<Any?>, executor: TaskExecutor, flag: Boolean, transform: Function1<*, *>) {
        mode = 1
        this.downstream = downstream
        payload = executor
        this.flag = flag
        extra = transform
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val ds = payload as NameProvider?
                val event = value as ListItem
                // The emitted value always comes first, then the source's items; a null source
                // gives a one-item list and a null name.
                val itemList = ArrayList<Any?>()
                itemList.add(event)
                itemList.addAll(ds?.getItems() ?: emptyList())
                downstream.emit(
                    DownloadItem2(itemList, ds?.name, extra as String, flag)
                )
            }
            else -> {
                // The set's contents are not read; every emission resolves again with the same
                // stored arguments.
                val event = value as Set<*>
                downstream.emit(
                    GeneralUtils.resolve(payload as TaskExecutor, true, flag, extra as Function1<*, *>)
                )
            }
        }
    }
}
