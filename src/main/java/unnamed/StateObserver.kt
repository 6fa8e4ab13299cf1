/*
 * One callback class serves four LiveData sources. The kind chooses how the incoming value
 * combines with the owner's other live values before the result is written to target.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** The source observers of EpubReaderFragmentViewModel's two mediators (kinds 0/1: the end-of-reading banner's visibility, 2/3: the dictionary state). */
class StateObserver(
    target: MutableLiveData<*>,
    val owner: EpubReaderFragmentViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    val target = target as MutableLiveData<Any?>

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 yields true only when the night-mode state is present and visible and a
                // content state has arrived.
                val state = value as ContentState?
                val nightMode = owner.nightModeLive.value as VisibilityState2?
                target.setValue(nightMode != null && nightMode.isVisible && state != null)
            }
            1 -> {
                // Kind 1 yields true when the incoming state is visible and a chapter value is
                // loaded.
                target.setValue((value as VisibilityState2).isVisible && owner.chapterLive.value != null)
            }
            2 -> {
                val loading = value as DictionaryState?
                if (owner.pendingSelection == null || owner.loadingLive.value != true) {
                    target.setValue(DictionaryEvent(false))
                } else {
                    target.setValue(loading)
                }
            }
            else -> {
                val show = value as Boolean
                if (owner.pendingSelection == null || !show) {
                    target.setValue(DictionaryEvent(false))
                } else {
                    // Kind 3 uses the incoming Boolean only as a gate and publishes the state held
                    // in toastLive.
                    target.setValue(owner.toastLive.value as DictionaryState?)
                }
            }
        }
    }
}
