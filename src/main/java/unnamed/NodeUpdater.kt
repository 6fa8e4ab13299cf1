package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * Static access to compose's node [Updater] for the expanded layout code: its members are
 * value-class functions that Java code cannot name. Each call works on the node the composer is
 * currently emitting; the setters come untyped from the layout code, so they are applied as
 * functions of (node, value).
 */
@Suppress("UNCHECKED_CAST")
object NodeUpdater {
    /** Applies [block] when inserting or when [value] differs from the remembered one. */
    @JvmStatic
    fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) {
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
    }

    /** Remembers [value] when it changed, applying [block] only to an existing node. */
    @JvmStatic
    fun update(composer: Composer, value: Any?, block: Function2<*, *, *>) {
        Updater<Any?>(composer).update(value, block as Any?.(Any?) -> Unit)
    }

    /** Runs [block] on the node on every pass (the reconcile step of the layout node setup). */
    @JvmStatic
    fun update(composer: Composer, block: Function1<*, *>) {
        Updater<Any?>(composer).reconcile(block as Any?.() -> Unit)
    }

    /** Runs [block] once, when the node is inserted. */
    @JvmStatic
    fun init(composer: Composer, block: Function1<*, *>) {
        Updater<Any?>(composer).init(block as Any?.() -> Unit)
    }

    /** Applies [block] with [value] once, when the node is inserted. */
    @JvmStatic
    fun init(composer: Composer, value: Any?, block: Function2<*, *, *>) {
        Updater<Any?>(composer).init(value, block as Any?.(Any?) -> Unit)
    }

    /** Runs [block] on the node on every pass. */
    @JvmStatic
    fun reconcile(composer: Composer, block: Function1<*, *>) {
        Updater<Any?>(composer).reconcile(block as Any?.() -> Unit)
    }
}
