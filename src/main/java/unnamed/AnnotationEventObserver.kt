package unnamed

import androidx.lifecycle.Observer

/**
 * LibraryAnnotationsFragment's observer of its view model's dataChangedLiveData: it only keeps
 * that live data active while the view is up; the reload on each change is the view model's.
 */
class AnnotationEventObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
