/*
 * A callable that copies mode, tag, kind, value and args into a ValueHolder3. If the mode or tag
 * changed and a listener is attached, it removes that listener, clears it and calls refresh.
 */
package unnamed

class StateUpdater(
    private val target: ValueHolder3,
    private val kind: Mapper2,
    private val mode: FollowingRepository,
    private val tag: String,
    private val value: Any?,
    private val args: Array<Any?>,
) : () -> Unit {
    override fun invoke() {
        var needsRefresh = true
        // Mode is compared by identity, while tag below is compared by equality.
        if (target.mode !== mode) {
            target.mode = mode
        } else {
            needsRefresh = false
        }
        if (target.tag != tag) {
            target.tag = tag
            needsRefresh = true
        }
        target.kind = kind
        target.value = value
        target.args = args
        val listener = target.listener
        // Changes to kind, value or args alone never trigger a refresh.
        if (listener != null && needsRefresh) {
            (listener as ListenerEntry).removeListener()
            target.listener = null
            target.refresh()
        }
    }
}
