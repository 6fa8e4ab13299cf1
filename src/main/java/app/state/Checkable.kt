package app.state

/**
 * Interface for objects which have a checkable state (e.g. `true` for checked/selected, and
 * `false` for unchecked/deselected).
 *
 * This interface is not related to Android's [android.widget.Checkable]
 */
interface Checkable {
    /**
     * It is read-only here, but an implementation may still override it with a var.
     */
    val isChecked: Boolean
}
