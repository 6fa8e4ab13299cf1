package qd0

import java.util.concurrent.CopyOnWriteArrayList

/** A value published to listeners; a listener added later is handed the last value at once. */
class j_2<T> {
    fun interface a_2<T> {
        fun a(value: T)
    }

    private val listeners = CopyOnWriteArrayList<a_2<T>>()

    @Volatile
    private var last: Any? = NONE

    /** Adds [listener] and hands it the last value, if any. */
    fun a(listener: a_2<T>) {
        listeners.add(listener)
        val value = last
        if (value !== NONE) {
            @Suppress("UNCHECKED_CAST")
            listener.a(value as T)
        }
    }

    /** Publishes [value] to every listener. */
    fun b(value: T) {
        last = value
        listeners.forEach { it.a(value) }
    }

    /** Removes [listener]. */
    fun c(listener: a_2<T>) {
        listeners.remove(listener)
    }

    private companion object {
        val NONE = Any()
    }
}
