package unnamed

class StateObserver(
    val target: kjf<Any?>,
    val owner: EpubReaderFragmentViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as ContentState?
                val nightMode = owner.nightModeLive.d() as VisibilityState2?
                target.j(nightMode != null && nightMode.isVisible && state != null)
            }
            1 -> {
                target.j((value as VisibilityState2).isVisible && owner.chapterLive.d() != null)
            }
            2 -> {
                val loading = value as DictionaryState?
                if (owner.pendingSelection == null || owner.loadingLive.d() != true) {
                    target.j(DictionaryEvent(false))
                } else {
                    target.j(loading)
                }
            }
            else -> {
                // Any kind other than 0 to 2 expects a non-null Boolean; another value throws
                // here.
                val show = value as Boolean
                if (owner.pendingSelection == null || !show) {
                    target.j(DictionaryEvent(false))
                } else {
                    target.j(owner.toastLive.d() as DictionaryState?)
                }
            }
        }
    }
}
