/*
 * Builds, by type, a follow state, a box state wrapping the lazy follow state, or a call-to-action
 * state.
 */
package unnamed

class LibraryStateProvider(val owner: LibraryViewModel, val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> FollowState(owner.caseToViewLibraryFollowing, Unit)
            1 -> BoxState(owner.followStateLazy.value)
            else -> CallToAction.createState(owner.boxStateLazy.value.current)
        }
    }
}
