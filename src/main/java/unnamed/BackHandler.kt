package unnamed

/**
 * A page that handles the action bar's Up itself: it pops its own back stack, or finishes its
 * activity when nothing is left to pop.
 */
interface BackHandler {
    fun popBackStackOrFinish()
}
