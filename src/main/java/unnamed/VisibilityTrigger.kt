package unnamed

/** A condition under which the global status bar may appear. */
interface VisibilityTrigger {
    fun isActive(): Boolean
}
