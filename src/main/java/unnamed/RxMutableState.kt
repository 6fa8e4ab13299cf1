package unnamed

import io.reactivex.subjects.BehaviorSubject

/**
 * A value that can be set; it is kept in a BehaviorSubject, which replays the latest value to
 * whoever subscribes.
 */
class RxMutableState<T : Any> {
    private val subject: BehaviorSubject<T> = BehaviorSubject.create()

    fun set(value: T) {
        subject.onNext(value)
    }
}
